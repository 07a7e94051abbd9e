/*
 * Shows system messages in a pull-to-refresh list, read-only with no row clicks, loaded from the
 * server eight per page. init connects the refresh layout and adapter, then requests page 1.
 * Refresh resets currentPage to 1, and load-more only advances it while the last reply reported
 * isMore == 1. Each reply replaces datas when currentPage is 1 and appends to it otherwise, and
 * the adapter is notified each time.
 */
package com.torrotix.glasses.kuaigou.view.fragment.information;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.SystemMessagesAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.home.SystemMessagesBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessagesFragment extends BasesFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter was built on this list, so rows added or removed here show up after a notify
     * call.
     */
    private List<SystemMessagesBean.DataBean.ItemsBean> datas = new ArrayList<>();
    private SystemMessagesAdapter mAdapter;
    private int currentPage = 1;
    /**
     * Starts at 1, so the first init always loads page 1. After that it holds each reply's value.
     */
    private int isMore = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void init() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        //列表先设置一个布局管理器
        mAdapter = new SystemMessagesAdapter(R.layout.item_system_messages, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The blank-page layout is shown in the RecyclerView's parent while datas is empty.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());
        // On the first call isMore is 1. A later init after a reply reported no more pages makes
        // no request.
        if (1 == isMore) {
            initData();
        }
    }

    //系统消息列表
    private void initData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("currentPage", currentPage);
        map.put("pageSize", 8);
        // The body is {currentPage, pageSize: 8} as JSON. For example, page 3 after a refresh and
        // two load-mores.
        ApiConstant.getFraPostUpNetData(ApiConstant.QUERY_SYSTEM_MESSAGE, this, JSONObjectUtil.ObjectUtil(map), new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String result) {
                if (result != null) {
                    try {
                        SystemMessagesBean messagesBean = GsonUtils.fromJson(result, SystemMessagesBean.class);
                        // isMore is stored before the list changes, so the next onLoadMore sees
                        // this reply's value.
                        isMore = messagesBean.getData().getIsMore();
                        if (null != datas) {
                            // Page 1 means a fresh load, so old rows are removed before the
                            // reply's items are added.
                            if (1 == currentPage) {
                                if (null != datas) {
                                    datas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        List<SystemMessagesBean.DataBean.ItemsBean> items = messagesBean.getData().getItems();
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
        // For example, with page 2 loaded and isMore 1, currentPage becomes 3 and that page is
        // requested. Otherwise a toast says there is no next page.
        if (1 == isMore) {
            currentPage = currentPage + 1;
            initData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // The load-more animation ends after Constant.REFRESH_TIME, independent of the request.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the request, so the reply clears the list first.
        currentPage = 1;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }
}
