/*
 * Shows the points history one record per row, with the reason, the creation time and the signed
 * change in points.
 */
package com.torrotix.glasses.kuaigou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.IntegralBean;

import java.util.List;

/**
 * 积分记录: what the points came from or went to, when, and how many (used points are negative)
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.DataBean.ItemsBean, BaseViewHolder> {

    public IntegralAdapter(int layoutResId, List<IntegralBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.DataBean.ItemsBean item) {
        // A plus sign is added only for positive values: 20 shows as "+20", -15 keeps its own
        // minus as "-15", and 0 shows as "0".
        int integral = item.getIntegral();
        helper.setText(R.id.remark_tv, item.getRemark())
                .setText(R.id.time_tv, item.getGmtCreate())
                .setText(R.id.integral_tv, (integral > 0 ? "+" : "") + integral);
    }
}
