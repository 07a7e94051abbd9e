/*
 * Binds each recommended product to a cell. Glide loads the thumbnail, and the text views take the
 * name, the price with a ￥ prefix, the sales count and the agent name.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.HomeRecommendBean;

import java.util.List;

/**
 * The home page's recommended products, two to a row; a tap on a cell (R.id.view) opens it.
 */
public class HomeRecommendedAdapter extends BaseQuickAdapter<HomeRecommendBean.DataBean.ItemsBean, BaseViewHolder> {

    public HomeRecommendedAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean.DataBean.ItemsBean itemsBean) {
        Glide.with(mContext).load(itemsBean.getThumbnail()).into((ImageView) helper.getView(R.id.image_view));
        // This registers R.id.view as a child-click target, so the screen's
        // OnItemChildClickListener receives the tap with the row position.
        helper.setText(R.id.text_title, itemsBean.getName()).addOnClickListener(R.id.view);
        // The double is concatenated directly, so 128.5 shows as ￥128.5 and 128.0 as ￥128.0.
        helper.setText(R.id.text_price, "￥" + itemsBean.getPriceRight());
        helper.setText(R.id.text_buy, itemsBean.getSales() + "人购买");
        helper.setText(R.id.autotrophy_tv, itemsBean.getAgentName());
    }
}
