package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 退款申请商品列表: the items of the order a return is asked for, shown as the refund detail shows them.
 */
public class DrawbackAdapter extends RefundDetailsAdapter {

    public DrawbackAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
}
