/*
 * Fills each logistics-message row from one shipped order. Glide loads the product picture into
 * R.id.product_iv, and the text views take the order number, the product name, and the carrier
 * with its tracking number.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.LogisticsListBean;

import java.util.List;

/**
 * 物流消息: a shipped order with its first product, carrier and tracking number; the row opens
 * the order's logistics.
 */
public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsListBean.DataBean.ItemsBean, BaseViewHolder> {

    public LogisticsListAdapter(int layoutResId, @Nullable List<LogisticsListBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsListBean.DataBean.ItemsBean item) {
        Glide.with(mContext).load(item.getPicUrl()).into((ImageView) helper.getView(R.id.product_iv));
        helper.setText(R.id.order_id_tv, "订单号：" + item.getOrderId());
        helper.setText(R.id.product_name_tv, item.getName());
        // Carrier and number are joined by one space, so a number "1234" follows the carrier name
        // after a blank. Java concatenation prints a null part as "null".
        helper.setText(R.id.logistics_tv, item.getExpressageCompany() + " " + item.getLogisticsNo());
        // The whole item layout is a child-click target, so the owning screen handles the tap
        // through its OnItemChildClickListener.
        helper.addOnClickListener(R.id.item_layout);
    }
}
