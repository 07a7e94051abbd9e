/*
 * Binds each after-sale return record to a row, showing the return id, the amount, the item count
 * and the state text supplied by the server. The numeric status then decides whether the
 * customer-service button and the fill-in-logistics button are shown. Taps on see_order,
 * fill_in_information and service_phone are passed as child clicks to the listener the screen
 * registers.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.RefundAfterBean;

import java.util.List;

/**
 * 申请售后
 */
public class RefundAfterAdapter extends BaseQuickAdapter<RefundAfterBean.DataBean.ItemsBean,BaseViewHolder>  {



    public RefundAfterAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundAfterBean.DataBean.ItemsBean itemsBean) {
        helper.setText(R.id.order_id_tv,"订单号："+itemsBean.getReturnId()).addOnClickListener(R.id.see_order);
        helper.setText(R.id.total_acoount,"应付款￥"+itemsBean.getTotalAmount()).addOnClickListener(R.id.fill_in_information);

        int status = itemsBean.getStatus();
        helper.setText(R.id.number,"共"+itemsBean.getNumber()+"件商品");
        // Unlike the order list, this adapter does not derive the label text from status; status
        // controls only the buttons.
        helper.setText(R.id.order_state,itemsBean.getStateDescription()).addOnClickListener(R.id.service_phone);
        // Only status 8 shows the logistics form button, and status 7 hides both buttons, while
        // every other listed status shows only customer service. Statuses with no case, such as 1
        // to 4, change neither button, so the row keeps whatever visibility it had when it was
        // last bound.
        switch (status){
            case 0:
                helper.getView(R.id.service_phone).setVisibility(View.VISIBLE);
                helper.getView(R.id.fill_in_information).setVisibility(View.GONE);
                break;
            case 5:
                helper.getView(R.id.service_phone).setVisibility(View.VISIBLE);
                helper.getView(R.id.fill_in_information).setVisibility(View.GONE);
                break;
                //显示联系客服 隐藏填写物流信息
            case 6:
                helper.getView(R.id.service_phone).setVisibility(View.VISIBLE);
                helper.getView(R.id.fill_in_information).setVisibility(View.GONE);
                break;
            case 7:
                helper.getView(R.id.service_phone).setVisibility(View.GONE);
                helper.getView(R.id.fill_in_information).setVisibility(View.GONE);
                break;
                //显示填写物流信息
            case 8:
                helper.getView(R.id.fill_in_information).setVisibility(View.VISIBLE);
                helper.getView(R.id.service_phone).setVisibility(View.VISIBLE);
                break;
            case 9:
                helper.getView(R.id.fill_in_information).setVisibility(View.GONE);
                helper.getView(R.id.service_phone).setVisibility(View.VISIBLE);
                break;
            case 10:
                helper.getView(R.id.fill_in_information).setVisibility(View.GONE);
                helper.getView(R.id.service_phone).setVisibility(View.VISIBLE);
                break;

        }

    }
}
