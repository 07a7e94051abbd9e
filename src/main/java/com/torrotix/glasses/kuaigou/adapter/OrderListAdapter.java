/*
 * Binds each order from an order-list response to one row, showing the order number, the amount
 * due, the item count, a state label and the action buttons that the state allows. The order's
 * status code drives the label and the button visibility through one switch, which runs only after
 * every button has been hidden. Taps on the order, logistics, pay, confirm-receipt and return
 * buttons are not handled here. They are registered as child clicks and go to whatever item-child
 * click listener the screen sets on this adapter.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.OrderListBean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ItemsBean,BaseViewHolder> {


    /**
     * The row layout must contain every view id used in convert, because each lookup and text set
     * targets a view in that layout.
     */
    public OrderListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.ItemsBean itemsBean) {
        // check_logistics is registered for clicks even when it ends up hidden below, which does
        // no harm because a GONE view receives no taps.
        helper.setText(R.id.order_id_tv,"订单号："+itemsBean.getOrderId()).addOnClickListener(R.id.see_order).addOnClickListener(R.id.check_logistics);
        // getTotalAmount is appended after the currency sign exactly as the bean returns it, so
        // its formatting comes from the bean's value.
        helper.setText(R.id.total_acoount,"应付款￥"+itemsBean.getTotalAmount()).addOnClickListener(R.id.pay_order).addOnClickListener(R.id.confirm_receipt);

        // status picks the state label and which action buttons show. A recycled row may still
        // show another order's buttons, so all are hidden first.
        int status = itemsBean.getStatus();
        helper.setText(R.id.number,"共"+itemsBean.getNum()+"件商品").addOnClickListener(R.id.return_goods);
        helper.getView(R.id.return_goods).setVisibility(View.GONE);
        helper.getView(R.id.check_logistics).setVisibility(View.GONE);
        helper.getView(R.id.pay_order).setVisibility(View.GONE);
        helper.getView(R.id.cancel_order).setVisibility(View.GONE);
        helper.getView(R.id.confirm_receipt).setVisibility(View.GONE);

        switch (status){
            // Cancelled (-2) and the refund and timeout states (6 to 10) set only the label and
            // show no button.
            case -2:
                //取消
                helper.setText(R.id.order_state,"已取消");
                break;
            case 0:
                //待付款
                helper.setText(R.id.order_state,"待付款");
                // All five buttons are already hidden above, so the only real change in this case
                // is making pay_order visible.
                helper.getView(R.id.return_goods).setVisibility(View.GONE);
                helper.getView(R.id.check_logistics).setVisibility(View.GONE);
                helper.getView(R.id.pay_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.confirm_receipt).setVisibility(View.GONE);
                break;
            case 1:
                //待发货
                helper.setText(R.id.order_state,"待发货");
                // return_goods gets its text only in the waiting-to-ship and waiting-to-receive
                // states, which are the only states that show it.
                helper.setText(R.id.return_goods,"退货/退款");
                helper.getView(R.id.return_goods).setVisibility(View.VISIBLE);
                helper.getView(R.id.check_logistics).setVisibility(View.VISIBLE);
                helper.getView(R.id.pay_order).setVisibility(View.GONE);
                helper.getView(R.id.cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.confirm_receipt).setVisibility(View.GONE);
                break;
            case 3:
                //待收货
                helper.setText(R.id.order_state,"待收货");
                helper.setText(R.id.return_goods,"退货/退款");

                // Waiting for receipt shows the same two buttons as waiting to ship, plus
                // confirm_receipt; this is the only state that offers confirm_receipt.
                helper.getView(R.id.return_goods).setVisibility(View.VISIBLE);
                helper.getView(R.id.check_logistics).setVisibility(View.VISIBLE);
                helper.getView(R.id.pay_order).setVisibility(View.GONE);
                helper.getView(R.id.cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.confirm_receipt).setVisibility(View.VISIBLE);
                break;
            case 4:
                //已完成
                helper.setText(R.id.order_state,"已完成");
                helper.getView(R.id.return_goods).setVisibility(View.GONE);
                // A completed order keeps only the logistics button.
                helper.getView(R.id.check_logistics).setVisibility(View.VISIBLE);
                helper.getView(R.id.pay_order).setVisibility(View.GONE);
                helper.getView(R.id.cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.confirm_receipt).setVisibility(View.GONE);
                break;
            case 5:
                //退货中
                helper.setText(R.id.order_state,"退货中");
                // A return in progress shows no action, just like the later refund states.
                helper.getView(R.id.return_goods).setVisibility(View.GONE);
                helper.getView(R.id.check_logistics).setVisibility(View.GONE);
                helper.getView(R.id.pay_order).setVisibility(View.GONE);
                helper.getView(R.id.cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.confirm_receipt).setVisibility(View.GONE);
                break;
            case 6:
                //退款中
                helper.setText(R.id.order_state,"退款中");
                break;
            case 7:
                //退款成功
                helper.setText(R.id.order_state,"退款成功");
                break;
            case 8:
                //已同意退款申请
                helper.setText(R.id.order_state,"已同意退款申请");
                break;
            case 9:
                //已同意退款申请
                helper.setText(R.id.order_state,"已同意退款申请");
                break;
            case 10:
                helper.setText(R.id.order_state,"支付超时");
                break;
            // Any other status sets no label and shows no button.
            default:
                break;

        }
    }
}
