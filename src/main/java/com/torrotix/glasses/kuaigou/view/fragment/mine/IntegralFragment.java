/*
 * Shows a paged, pull-to-refresh list of points records, filtered by the "type" argument, and
 * reuses the coupon list layout. init sets up the adapter over datas and loads page 1. onRefresh
 * restarts at page 1, and onLoadMore advances only when the last response set isMore to 1.
 * Requests go through ApiConstant.getFraPostUpNetData with currentPage, pageSize 8 and type.
 * dealdata replaces datas on page 1 and appends on later pages, without checking a response code
 * first.
 */
package com.torrotix.glasses.kuaigou.view.fragment.mine;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.IntegralAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.mine.IntegralBean;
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
* 文件名：IntegralFragment
* 描 述：积分列表
*/
public class IntegralFragment extends BasesFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private IntegralAdapter mAdapter;
    /**
     * Same list instance given to the adapter; it is only cleared and appended in place.
     */
    private List<IntegralBean.DataBean.ItemsBean> datas = new ArrayList<>();
    private int type;
    private int currentPage = 1;
    /**
     * 1 means the server reported another page; it stays 0 until a response is parsed.
     */
    private int isMore;

    public static IntegralFragment newInstance(int type) {
        IntegralFragment integralFragment = new IntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        integralFragment.setArguments(bundle);
        return integralFragment;
    }
    @Override
    protected int getLayoutResourceId() {
        // The coupon list layout supplies the same mRecyclerView and mSmartRefreshLayout ids that
        // the bindings expect.
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void init() {
        if(getArguments()!=null)
            type = getArguments().getInt("type");
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // type is not passed to this adapter; it only affects the request.
        mAdapter = new IntegralAdapter(R.layout.item_integral,datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        HashMap map = new HashMap();
        map.put("currentPage",currentPage);
        map.put("pageSize",8);
        map.put("type",type);
        // The callback gets the fragment's context and progressHUD, and the request is tagged with
        // this fragment.
        ApiConstant.getFraPostUpNetData(ApiConstant.USERINTEGRALLIST, this, JSONObjectUtil.ObjectUtil(map), new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String response) {
                if(response !=null){
                    try {
                        IntegralBean integralBean = GsonUtils.fromJson(response, IntegralBean.class);
                        // If data is missing, the exception is caught below and the list stays
                        // unchanged.
                        isMore = integralBean.getData().getIsMore();
                        // On page 1, for example after pull-to-refresh, the old rows are dropped
                        // before the new page is added.
                        if (currentPage == 1 && datas != null){
                            datas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        List<IntegralBean.DataBean.ItemsBean> items = integralBean.getData().getItems();
                        if(items != null && items.size() > 0){
                            datas.addAll(items);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // When isMore is 0, a toast is shown and currentPage stays the same.
        if(1 == isMore){
            currentPage ++ ;
            initData();
        }else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // Finishes the load-more animation after a fixed delay, independent of the request.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The next response will clear datas, because currentPage is 1 again.
        currentPage = 1 ;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }
}
