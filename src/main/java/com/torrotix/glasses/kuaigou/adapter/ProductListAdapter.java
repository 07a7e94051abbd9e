/*
 * Fills a product row with the thumbnail loaded through Glide, the name, the price, the sales
 * count and the seller name. Taps on the row's view container go to the item-child click listener.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.ProductListBean;

import java.util.List;

/**
 * 商品列表
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductListBean.DataBean.ItemsBean,BaseViewHolder> {


    public ProductListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.DataBean.ItemsBean itemsBean) {
        Glide.with(mContext).load(itemsBean.getThumbnail()).into((ImageView) helper.getView(R.id.image_view));
        helper.setText(R.id.text_title,itemsBean.getName()).addOnClickListener(R.id.view);
        helper.setText(R.id.text_price,String.valueOf(itemsBean.getPriceRight()));
        helper.setText(R.id.text_buy,itemsBean.getSales()+"人购买");
        // autotrophy_tv is made visible on every bind before its text is set to the agent name, so
        // no reused row keeps it hidden.
        helper.getView(R.id.autotrophy_tv).setVisibility(View.VISIBLE);
        helper.setText(R.id.autotrophy_tv,itemsBean.getAgentName());
    }
}
