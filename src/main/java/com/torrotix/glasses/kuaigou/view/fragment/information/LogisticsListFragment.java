/*
 * Shows a list of logistics messages in a pull-to-refresh RecyclerView and loads it from the
 * server eight items at a time. Tapping a row opens the logistics details screen for that row's
 * order id. init connects the refresh layout, adapter and click handler, then requests page 1.
 * Refresh resets currentPage to 1, and load-more only advances it while the last reply reported
 * isMore == 1. Each reply replaces the list when currentPage is 1 and appends to it otherwise.
 * datas is the same list the adapter displays.
 */
package com.torrotix.glasses.kuaigou.view.fragment.information;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.LogisticsListAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.home.LogisticsListBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.mine.LogisticsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物流
 */
public class LogisticsListFragment extends BasesFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter displays this list directly, so every change here is followed by a notify call
     * before it appears on screen.
     */
    private List<LogisticsListBean.DataBean.ItemsBean> datas = new ArrayList<>();
    private LogisticsListAdapter mAdapter;
    /**
     * A 1-based page number, sent as currentPage. Refresh resets it and load-more increments it.
     */
    private int currentPage = 1;
    /**
     * Copied from each reply. It stays 0 until the first reply arrives, so a load-more before then
     * only shows the no-next-page toast.
     */
    private int isMore;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void init() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        //列表先设置一个布局管理器
        mAdapter = new LogisticsListAdapter(R.layout.item_logistics_list, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is placed in the RecyclerView's parent and appears while datas has no
        // rows.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());
        //设置响应子控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly because the adapter was built on this list.
                String orderId = datas.get(position).getOrderId();
                switch (view.getId()) {
                    case R.id.item_layout:
                        Intent intent = new Intent(getContext(), LogisticsDetailsActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        break;
                }
            }
        });
        initData();
    }

    //物流消息列表
    private void initData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("currentPage", currentPage);
        map.put("pageSize", 8);
        // The body is the map {currentPage, pageSize: 8} as JSON. For example, after a refresh and
        // two load-mores, page 3 is requested. The reply string is handled in dealdata.
        ApiConstant.getFraPostUpNetData(ApiConstant.QUERY_LOGISTICS_MESSAGE, this, JSONObjectUtil.ObjectUtil(map), new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String result) {
                if (result != null) {
                    try {
                        LogisticsListBean listBean = GsonUtils.fromJson(result, LogisticsListBean.class);
                        // isMore is updated before the list changes, so the next onLoadMore
                        // decides from the latest reply.
                        isMore = listBean.getData().getIsMore();
                        if (null != datas) {
                            // Page 1 means a fresh load (the first init or a refresh), so the old
                            // rows are dropped before the new ones are appended.
                            if (1 == currentPage) {
                                if (null != datas) {
                                    datas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        List<LogisticsListBean.DataBean.ItemsBean> items = listBean.getData().getItems();
                        // 请求成功后的数据处理
                        if (items != null && items.size() > 0) {
                            datas.addAll(items);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page only advances when the previous reply allowed it. For example, with page 2
        // loaded and isMore 1, page 3 is requested.
        if (1 == isMore) {
            currentPage = currentPage + 1;
            initData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // finishLoadMore is called at once with Constant.REFRESH_TIME as its delay, not when the
        // reply arrives.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // currentPage is reset before initData, so the reply handler treats the reply as page 1
        // and clears the list.
        currentPage = 1;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }
}
