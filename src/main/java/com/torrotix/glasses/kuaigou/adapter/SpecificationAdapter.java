/*
 * Lists the degree options of one product, each with its price, its stock and the quantity chosen
 * so far, and reports taps on the minus, plus and quantity controls to the child click listener.
 */
package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.ProductTypeBean;

import java.util.List;

public class SpecificationAdapter extends BaseQuickAdapter<ProductTypeBean.DataBean.DegreesBean,BaseViewHolder> {


    public SpecificationAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTypeBean.DataBean.DegreesBean degreesBean) {
        helper.setText(R.id.text_type,degreesBean.getDegrees()).addOnClickListener(R.id.sub).addOnClickListener(R.id.add).addOnClickListener(R.id.num);
        helper.setText(R.id.text_price,String.valueOf(degreesBean.getPrice()));
        helper.setText(R.id.text_num,String.valueOf(degreesBean.getStock()));
        // The quantity shown is read from the bean, so a change appears on screen only after the
        // bean is updated and the row is rebound.
        helper.setText(R.id.num,String.valueOf(degreesBean.getProductNum()));

    }
}
