/*
 * Lists the cart lines of the order being confirmed, each with its icon, name, spec and quantity.
 * A line subtotal is computed here from the unit price and the count.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.shopping.OrderConfirmBean;
import com.torrotix.glasses.kuaigou.util.OperationUtil;

import java.util.List;

/**
 * 确认订单商品适配器
 */
public class OrderConfirmAdapter extends BaseQuickAdapter<OrderConfirmBean.DataBean.CartVoListBean,BaseViewHolder> {

    public OrderConfirmAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean.DataBean.CartVoListBean cartVoListBean) {
        Glide.with(mContext).load(cartVoListBean.getProductIcon()).into((ImageView) helper.getView(R.id.image_view));
        helper.setText(R.id.product_name,cartVoListBean.getProductName());
        int num = cartVoListBean.getProductNum();
        double price = cartVoListBean.getProductPrice();
        helper.setText(R.id.total_num,"数量：共"+num+"件");
        // The subtotal comes from OperationUtil.mul(price, num) rather than price * num, and
        // doubleToString then formats it; for example, 19.9 and 3 are passed to mul.
        helper.setText(R.id.total_price,"小计：￥"+OperationUtil.doubleToString(OperationUtil.mul(price,num)));
        // The spec joins degrees and colour with "|", e.g. "-2.00|black".
        helper.setText(R.id.specification_tv,cartVoListBean.getDegrees()+"|"+cartVoListBean.getColor());
        // The unit price is concatenated raw, so 19.9 and 3 read "19.9X3" without the formatter
        // used for the subtotal.
        helper.setText(R.id.number_tv,price+"X"+num);
    }
}
