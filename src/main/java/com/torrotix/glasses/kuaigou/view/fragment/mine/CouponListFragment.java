/*
 * Shows a paged, pull-to-refresh list of the user's coupons, filtered by the "type" argument that
 * newInstance stores. init connects the refresh layout and the adapter to the shared datas list,
 * then requests page 1. onRefresh goes back to page 1, and onLoadMore moves to the next page only
 * when the last response set isMore to 1. Each request posts currentPage, the type as "overdue"
 * and a page size of 8. The success callback clears datas on page 1 before appending the returned
 * items, so the adapter keeps rendering the same list instance.
 */
package com.torrotix.glasses.kuaigou.view.fragment.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.CouponListAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.mine.CouponListBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
* 包名称：com.torrotix.glasses.kuaigou.view.fragment.mine
* 类描述：优惠券列表
*/
@SuppressLint("ValidFragment")
public class CouponListFragment extends BasesFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CouponListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private List<CouponListBean.DataBean.ItemsBean> datas = new ArrayList<>();
    /**
     * Filter read back from the arguments in init; sent to the server as "overdue" and also passed
     * to the adapter.
     */
    private int type;
    /**
     * One-based page index; onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int currentPage = 1;
    /**
     * Paging flag from the last successful response; onLoadMore treats only 1 as a next page, and
     * it stays 0 until the first response arrives.
     */
    private int isMore;

    /**
     * Puts type in the argument bundle, where init reads it again when the view is built.
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void init() {
        // With no arguments, type keeps its default of 0.
        if(getArguments()!=null)
            type = getArguments().getInt("type");
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new CouponListAdapter(R.layout.item_coupon_list,datas,type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is attached to the RecyclerView's parent and shown by the adapter while
        // datas is empty.
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(mAdapter);
        // Loads page 1 right away, without waiting for a pull gesture.
        initData();
    }

    private void initData() {
        HashMap map = new HashMap();
        map.put("currentPage",currentPage);
        map.put("overdue",type);
        map.put("pageSize",8);
        OkGo.<String>post(ApiConstant.COUPON_USERCOUPON)
                .tag(this)
                .upJson(JSONObjectUtil.ObjectUtil(map))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            CouponListBean couponListBean = GsonUtils.fromJson(body, CouponListBean.class);
                            // A nonzero code is ignored, leaving both the list and isMore as they
                            // were.
                            if (couponListBean.getCode() == 0) {
                                isMore = couponListBean.getData().getIsMore();
                                // Page 1 replaces the rows, for example after a refresh; later
                                // pages append, so a second page of 8 items brings the list to 16.
                                if (currentPage == 1 && datas != null){
                                    datas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                List<CouponListBean.DataBean.ItemsBean> items = couponListBean.getData().getItems();
                                if(items != null && items.size() > 0){
                                    datas.addAll(items);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage advances before the request is sent, so the callback sees the new page
        // number.
        if(1 == isMore){
            currentPage ++ ;
            initData();
        }else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // Closes the load-more indicator after a fixed delay, whether or not the request has
        // finished.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With currentPage back at 1, the next response clears datas before it adds rows.
        currentPage = 1 ;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }
}
