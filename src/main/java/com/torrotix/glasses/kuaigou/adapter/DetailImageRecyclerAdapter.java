/*
 * Shows a product's detail pictures as a vertical run of images, with one URL string per item
 * loaded by Glide into R.id.image_view.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;

import java.util.List;

/**
 * 图文详情: one detail picture a row.
 */
public class DetailImageRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * data is a raw List, and its elements must be String URLs for convert's typed parameter to
     * receive them at bind time.
     */
    public DetailImageRecyclerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.image_view));
    }
}
