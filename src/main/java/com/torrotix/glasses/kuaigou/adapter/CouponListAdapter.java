/*
 * Renders one coupon per row from its amount, name, minimum spend and expiry. The single type
 * flag, fixed at construction, sets the opacity of every row alike.
 */
package com.torrotix.glasses.kuaigou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.CouponListBean;

import java.util.List;

/**
 * 优惠券列表; type 1 lists the coupons that can no longer be used, shown greyed out.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListBean.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * A value of 0 draws rows at full opacity; any other value, not only 1, halves it.
     */
    private int type;

    public CouponListAdapter(int layoutResId, List<CouponListBean.DataBean.ItemsBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.DataBean.ItemsBean item) {
        helper.setText(R.id.amount_tv, "￥" + item.getAmount())
                .setText(R.id.name_tv, item.getName())
                .setText(R.id.condition_tv, "满" + item.getMinAmount() + "元可用")
                .setText(R.id.end_time_tv, "有效期至：" + item.getEndTime());
        // For example, type 1 gives alpha 0.5f, so the whole row, text and background, fades as
        // one.
        helper.itemView.setAlpha(type == 0 ? 1f : 0.5f);
    }
}
