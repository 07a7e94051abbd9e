package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 订单详情商品列表: the order's items, shown as the refund detail shows them.
 */
public class OrderDeatailAdapter extends RefundDetailsAdapter {

    public OrderDeatailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
}
