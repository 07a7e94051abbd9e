/*
 * Shows one tab of the order list, filtered by a status code, and loads it from the server in
 * pages of 8. newInstance stores the tab index in the arguments. init reads it back, maps it to a
 * status through setState, wires the adapter and the refresh listener, then calls initData for the
 * first page. Each initData response either replaces or appends to datas, depending on type, and
 * then advances currentPage. Pull-to-refresh, a confirmed receipt and a successful payment event
 * all reload page 1, while load-more appends for as long as the server's isMore value is 1.
 */
package com.torrotix.glasses.kuaigou.view.fragment.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.OrderListAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.mine.OrderListBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.eventbus.PaymentSuccessEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.mine.DrawbackActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.LogisticsDetailsActivity;
import com.torrotix.glasses.kuaigou.view.activity.order.OrderDeatailActivity;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单展示列表
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BasesFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The status code sent with every request. setState overwrites it from the tab index, and it
     * stays at -1 for tab 0 or for any index outside 0 to 5.
     */
    private int state = -1;
    private OrderListAdapter mAdapter;
    /**
     * The list shared with mAdapter, which is built from it. It is cleared and filled in place,
     * never replaced, so each notifyDataSetChanged shows the current rows.
     */
    private List<OrderListBean.DataBean.ItemsBean> datas = new ArrayList();
    /**
     * Page number for the next request. It advances only after a response parses, and onRefresh
     * and the reloads after a receipt or a payment reset it to 1.
     */
    private int currentPage = 1;
    /**
     * 1 means the next response replaces the list, 0 means it appends. onLoadMore sets 0; onRefresh
     * and the reloads after a receipt or a payment set 1.
     */
    private int type = 1;
    /**
     * The last isMore value from the server, where 1 lets onLoadMore request another page. It
     * starts at 1, so a load-more before any response still sends a request.
     */
    private int isMore = 1;
    /**
     * The tab index from the arguments. It stays 0, the "all orders" tab, when no arguments were
     * set.
     */
    private int position;

    /**
     * Pass the tab index. init later maps it to a status filter through setState.
     */
    public static OrderListFragment newInstance(int position) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {
        // The check avoids registering twice, because EventBus throws when an already registered
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new OrderListAdapter(R.layout.order_result_item_layout, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) recyclerView.getParent());
        // This listener's position parameter is the adapter index of the tapped row. It hides the
        // tab-index field of the same name and is used to index datas directly.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String orderId = datas.get(position).getOrderId();
                int orderTye = datas.get(position).getStatus();
                // see_order and pay_order both open the same order detail screen, passing only the
                // order id.
                if (view.getId() == R.id.see_order) {//查看订单
                    Intent intent = new Intent(getContext(), OrderDeatailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (view.getId() == R.id.pay_order) {//去支付
                    Intent intent = new Intent(getContext(), OrderDeatailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (view.getId() == R.id.check_logistics) {//查看物流
                    Intent intent = new Intent(getContext(), LogisticsDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (view.getId() == R.id.confirm_receipt) {
                    confirmationReceipt(orderId);
                }else if (view.getId() == R.id.return_goods) {
                    Intent intent = new Intent(getContext(), DrawbackActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });
        setState(position);
        initData();
    }


    // 确认收货
    private void confirmationReceipt(String id) {
        showDialog("刷新中...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("orderId", id);
        ApiConstant.getFraPostNetData(ApiConstant.CONFIRMATIONRECEIPT, this, httpParams,
                new NetProMoreStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String response) {
                        // type  是1 加载第一页   是0 不是加载第一页
                        type = 1;
                        // Resetting both type and currentPage makes initData fetch page 1 and
                        // replace the whole list, instead of appending to it.
                        currentPage = 1;
                        initData();
                    }
                });
    }


    /**
     * Sends the status filter and page number as JSON. The callback reads type and currentPage
     * when the response arrives, not when the request was sent, so a reset made in between changes
     * how that response is applied.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", state);
        map.put("currentPage", currentPage);
        // The page size is sent as the string "8", while status and currentPage are sent as ints.
        map.put("pageSize", String.valueOf(8));

        ApiConstant.getFraPostUpNetData(ApiConstant.ORDER_SHOWORDERSTATUS, this,
                JSONObjectUtil.ObjectUtil(map),
                new NetProMoreStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String response) {
                        if (response != null) {
                            // If an exception is thrown before the clear, datas and currentPage
                            // stay as they were, and the error is only printed.
                            try {
                                OrderListBean orderListBean = GsonUtils.fromJson(response, OrderListBean.class);
                                isMore = orderListBean.getData().getIsMore();
                                List<OrderListBean.DataBean.ItemsBean> items = orderListBean.getData().getItems();
                                // A type of 1 clears the list first, so the response replaces it;
                                // 0 appends to it. Example: after pages 1 and 2 have shown 16
                                // rows, a refresh whose page 1 holds 8 rows leaves exactly 8.
                                if (1 == type) {
                                    if (datas != null) {
                                        datas.clear();
                                    }
                                }
                                // currentPage advances on every parsed response, empty pages
                                // included. Example: a refresh that parses moves it from 1 to 2,
                                // ready for the next load-more.
                                currentPage++;
                                if (items != null && items.size() > 0) {
                                    datas.addAll(items);
                                }
                                // This runs even when nothing was added, so a list that was just
                                // cleared redraws as empty and shows the blank page set in init.
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    // 标签页位置对应的订单状态
    private void setState(int position) {
        // Maps the tab index to a server status: 0→-1, 1→0, 2→1, 3→3, 4→4, 5→-2. No tab maps to
        // status 2.
        switch (position) {
            case 0://全部订单
                state = -1;
                break;
            case 1://待付款
                state = 0;
                break;
            case 2://待发货
                state = 1;
                break;
            case 3://待收货
                state = 3;
                break;
            case 4://已完成
                state = 4;
                break;
            case 5://退款
                state = -2;
                break;
        }
    }


    /**
     * Delivered on the main thread, because the handler changes fields and starts a request that
     * updates the adapter. Only a successful event reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEven(PaymentSuccessEvent event) {
        if (event.isSuccessfu()) {
            type = 1;
            currentPage = 1;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the destroyed fragment stops receiving payment
        // events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // type is set to 0 before isMore is checked. A later response is therefore appended unless
        // onRefresh or a reload sets type back to 1.
        type = 0;
        if (1 == isMore) {
            initData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // The footer's loading state ends after a 2000 ms delay, whether or not the request has
        // returned.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        type = 1;
        currentPage = 1;
        initData();
        // The header's refreshing state ends after 2000 ms, independent of when initData's
        // response arrives.
        refreshLayout.finishRefresh(2000);
    }

}
