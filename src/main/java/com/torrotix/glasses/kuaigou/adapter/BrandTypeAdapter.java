/*
 * Binds each brand of the chosen category to one row. BaseQuickAdapter calls convert once per
 * bound item, and Glide fetches the brand picture asynchronously from its URL into R.id.icon_img.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.classification.ClassificationBean;

import java.util.List;

/**
 * 品牌列表: a brand's picture and name; a tap on view opens its products.
 */
public class BrandTypeAdapter extends BaseQuickAdapter<ClassificationBean.DataBean.BrandVoListBean.ItemsBean, BaseViewHolder> {

    public BrandTypeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationBean.DataBean.BrandVoListBean.ItemsBean itemsBean) {
        Glide.with(mContext).load(itemsBean.getPicUrl()).into((ImageView) helper.getView(R.id.icon_img));
        // This only registers R.id.view as a child-click target. The tap reaches whatever
        // OnItemChildClickListener the owning screen sets on this adapter, together with the row
        // position.
        helper.setText(R.id.title_text, itemsBean.getName()).addOnClickListener(R.id.view);
    }
}
