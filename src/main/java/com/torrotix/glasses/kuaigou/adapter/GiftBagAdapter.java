/*
 * Lists the gift-bag coupons as text-only rows. OperationUtil.doubleToString formats both the face
 * value and the minimum spend before they are joined with the fixed Chinese labels.
 */
package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.ReceiveCouponBean;
import com.torrotix.glasses.kuaigou.util.OperationUtil;

import java.util.List;

/**
 * The coupons of the home page's gift bag popup.
 */
public class GiftBagAdapter extends BaseQuickAdapter<ReceiveCouponBean.DataBean.CouponVoListBean, BaseViewHolder> {

    public GiftBagAdapter(int layoutResId, @Nullable List<ReceiveCouponBean.DataBean.CouponVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveCouponBean.DataBean.CouponVoListBean coupon) {
        // Amount and minimum spend go through the same formatter, so the two figures on a row
        // always appear in the same form.
        helper.setText(R.id.coupon_amount_tv, "￥" + OperationUtil.doubleToString(coupon.getAmount()));
        helper.setText(R.id.coupon_name_tv, coupon.getName());
        helper.setText(R.id.coupon_condition_tv, "满" + OperationUtil.doubleToString(coupon.getMinAmount()) + "可用");
        // endTime is shown as the server sent it, and no date parsing happens here.
        helper.setText(R.id.coupon_time_tv, "有效期至" + coupon.getEndTime());
    }
}
