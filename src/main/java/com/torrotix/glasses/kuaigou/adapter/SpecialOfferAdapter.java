/*
 * Binds each promotion to a card with a rounded picture, the title, the end date, the creation
 * date and a new badge; taps on the entry view go to the child click listener.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.SpecialOfferBean;

import java.util.List;

/**
 * 优惠活动
 */
public class SpecialOfferAdapter extends BaseQuickAdapter<SpecialOfferBean.DataBean.ItemsBean,BaseViewHolder> {

    public SpecialOfferAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialOfferBean.DataBean.ItemsBean itemsBean) {
        // RoundedCorners(10) rounds the image corners with a 10 pixel radius after Glide loads the
        // image.
        Glide.with(mContext).load(itemsBean.getActivityPic()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) helper.getView(R.id.activity_graph_iv));
        helper.setText(R.id.title_tv,itemsBean.getActivityTitle()).addOnClickListener(R.id.entrance_tv);
        helper.setText(R.id.period_validity_tv,"有效期至："+itemsBean.getActivityEndTime());
         helper.setText(R.id.date_tv,itemsBean.getGmtCreate());
         int status = itemsBean.getStatus();

         // Status 0 shows the badge and status 1 hides it, while any other value leaves the badge
         // as the reused row last had it.
         if(status == 0){
             helper.getView(R.id.new_iv).setVisibility(View.VISIBLE);
         }
         else if(1 == status){
             helper.getView(R.id.new_iv).setVisibility(View.GONE);
         }
    }
}
