/*
 * Fills each system-message row with its title, time and content text taken directly from the
 * bean, with no formatting, selection state or click handling of its own.
 */
package com.torrotix.glasses.kuaigou.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.bean.home.SystemMessagesBean;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessagesAdapter extends BaseQuickAdapter<SystemMessagesBean.DataBean.ItemsBean,BaseViewHolder> {


    public SystemMessagesAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SystemMessagesBean.DataBean.ItemsBean item) {
        helper.setText(R.id.activity_type_tv,item.getSystemTitle());
        helper.setText(R.id.date_tv,item.getSystemTime());
        helper.setText(R.id.message_content_tv,item.getContent());
    }
}
