/*
 * Shows a parcel's tracking trace, one row per trace entry with the station text and its time, in
 * the order the list holds them.
 */
package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.mine.LogisticsDetailsBean;

import java.util.List;

/**
 * 物流跟踪: one row per step of the parcel's trace.
 */
public class LogisticsDetailsAdapter extends BaseQuickAdapter<LogisticsDetailsBean.DataBean.ForthwithGetTracesBean, BaseViewHolder> {

    public LogisticsDetailsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsDetailsBean.DataBean.ForthwithGetTracesBean trace) {
        // Station and time are shown exactly as received; nothing here formats, filters or
        // reorders the trace.
        helper.setText(R.id.accept_station_tv, trace.getAcceptStation());
        helper.setText(R.id.accept_time_tv, trace.getAcceptTime());
    }
}
