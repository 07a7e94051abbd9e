/*
 * Shows the refund reasons as a single-choice list, where the row at the stored position shows the
 * chosen icon and every other row shows the unchosen one. setPosition stores the pick and rebinds
 * every row, which clears the previous choice.
 */
package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;

import java.util.List;

/**
 * 退款原因列表
 */
public class RefundReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no reason has been chosen yet.
     */
    private  int position = -1 ;

    public RefundReasonAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String reason) {
        if(helper.getLayoutPosition() == position){
            helper.getView(R.id.reason_iv).setBackgroundResource(R.mipmap.cart_choose);
        }
        else{
            helper.getView(R.id.reason_iv).setBackgroundResource(R.mipmap.cart_unchoose);
        }
        helper.setText(R.id.reason_tv,reason.toString()).addOnClickListener(R.id.reason_layout);
    }
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();

    }
}
