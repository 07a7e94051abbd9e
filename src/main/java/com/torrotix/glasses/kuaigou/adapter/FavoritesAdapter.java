/*
 * Fills each favourites row from one FavoritesBean.DataBean. The thumbnail goes through Glide, and
 * the name, price, sales count and agent name are set as text.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.FavoritesBean;

import java.util.List;

/**
 * 收藏列表, in the product list's row
 */
public class FavoritesAdapter extends BaseQuickAdapter<FavoritesBean.DataBean, BaseViewHolder> {

    public FavoritesAdapter(int layoutResId, List<FavoritesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoritesBean.DataBean item) {
        Glide.with(mContext).load(item.getThumbnail()).into((ImageView) helper.getView(R.id.image_view));
        // String.valueOf prints the double in Java's form, so 59.0 shows as "59.0", with no
        // currency sign in front.
        helper.setText(R.id.text_title, item.getName())
                .setText(R.id.text_price, String.valueOf(item.getPriceRight()))
                .setText(R.id.text_buy, item.getSales() + "人购买")
                .setText(R.id.autotrophy_tv, item.getAgentName());
    }
}
