/*
 * Binds each cart entry to a row showing the icon, name, count, unit price, degree and colour, the
 * entry total, the stock and the seller, plus two check icons driven by the entry's flag. The
 * adapter only renders state: the check boxes and the minus, plus and count controls report taps
 * to the child click listener. Any change appears only after the bean is updated and the row is
 * rebound.
 */
package com.torrotix.glasses.kuaigou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.shopping.ShoppingCartBean;
import com.torrotix.glasses.kuaigou.util.OperationUtil;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean.DataBean.CartVoListBean,BaseViewHolder> {

    public ShoppingCartAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.DataBean.CartVoListBean cartVoListBean) {
        Glide.with(mContext).load(cartVoListBean.getProductIcon()).into((ImageView) helper.getView(R.id.image_view));
        helper.setText(R.id.product_name,cartVoListBean.getProductName()).addOnClickListener(R.id.bg_checkbox).addOnClickListener(R.id.bg_check_box);
        int productNum = cartVoListBean.getProductNum();
        helper.setText(R.id.total_num,"数量：共"+productNum+"件").addOnClickListener(R.id.sub).addOnClickListener(R.id.add);
        double productPrice = cartVoListBean.getProductPrice();
        helper.setText(R.id.total_price,"单价:¥"+productPrice).addOnClickListener(R.id.num);


        helper.setText(R.id.text_type,cartVoListBean.getDegrees()+" | "+cartVoListBean.getColor());
        helper.setText(R.id.num,String.valueOf(productNum));

        // The entry total is the count times the unit price. The count is turned into a double by
        // parsing its string form, and the product is then formatted by
        // OperationUtil.doubleToString; for 3 items at 12.5 the product is 37.5.
        String mul = OperationUtil.doubleToString(OperationUtil.mul(Double.parseDouble("" + productNum),productPrice));
         helper.setText(R.id.amount_price,mul);

        helper.setText(R.id.inventory_tv,"库存："+cartVoListBean.getProductStock()+"件");
         helper.setText(R.id.autotrophy_tv,cartVoListBean.getAgentName());

        if(cartVoListBean.isFlag()){
            helper.getView(R.id.checkbox).setBackgroundResource(R.mipmap.cart_choose);
            helper.getView(R.id.check_box).setBackgroundResource(R.mipmap.cart_choose);
        }
        else{
            helper.getView(R.id.checkbox).setBackgroundResource(R.mipmap.cart_unchoose);
            helper.getView(R.id.check_box).setBackgroundResource(R.mipmap.cart_unchoose);

        }
    }

}
