/*
 * Lists the goods in one refund order, with each row showing the item picture, name, count,
 * subtotal, degree and colour, and the unit price times the count. The subtotal comes from
 * OperationUtil.mul applied to the bean's price and count.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.RefundDetailsBean;
import com.torrotix.glasses.kuaigou.util.OperationUtil;

import java.util.List;

/**
 * 退款售后详情适配器
 */
public class RefundDetailsAdapter extends BaseQuickAdapter<RefundDetailsBean.DataBean.OrderItemVosBean,BaseViewHolder> {

    public RefundDetailsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDetailsBean.DataBean.OrderItemVosBean orderItemVosBean) {
        Glide.with(mContext).load(orderItemVosBean.getPicUrl()).into((ImageView) helper.getView(R.id.image_view));
        helper.setText(R.id.product_name,orderItemVosBean.getName());
        int num = orderItemVosBean.getNum();
        helper.setText(R.id.total_num,"数量：共"+num+"件");
        // The subtotal, price times count, is printed as a raw double, so 12.5 shows as 12.5 and
        // 12 as 12.0.
        double price = orderItemVosBean.getPrice();
        helper.setText(R.id.total_price,"小计：￥"+OperationUtil.mul(price,num));
        // The spec line joins degree and colour with a bar; for example, a degree of 150 and the
        // colour red give 150|red.
        helper.setText(R.id.specification_tv,orderItemVosBean.getDegrees()+"|"+orderItemVosBean.getColor());
        // price is a double and num is an int, so a price of 12.5 and a count of 2 print as
        // 12.5X2.
        helper.setText(R.id.number_tv,price+"X"+num);
    }




}
