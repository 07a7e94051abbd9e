/*
 * Shows special-offer activities in a pull-to-refresh list that loads eight items per page.
 * Tapping a row's entrance button sets that row's status to 1, redraws the row, opens
 * SpecialActivity with the row's activityUrl, and reports the visit through viewLog. viewLog posts
 * the activity id. When the reply has code 0 and data.status is false, it posts
 * InformationEvent(true) on the default EventBus. Paging uses currentPage and isMore: refresh goes
 * back to page 1, which clears the list when the reply arrives, and load-more only advances while
 * the last reply had isMore == 1.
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
import com.torrotix.glasses.kuaigou.adapter.SpecialOfferAdapter;
import com.torrotix.glasses.kuaigou.base.BasesFragment;
import com.torrotix.glasses.kuaigou.bean.home.SpecialOfferBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.eventbus.InformationEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProMoreStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.home.SpecialActivity;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特惠信息
 */
public class SpecialOfferFragment extends BasesFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter renders this list, and the click callback uses its positions to index into it.
     */
    private List<SpecialOfferBean.DataBean.ItemsBean> datas = new ArrayList<>();
    private SpecialOfferAdapter mAdapter;
    private int currentPage = 1;
    /**
     * Starts at 1, so the first init always requests page 1. After that it holds the value from
     * the last reply.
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
        mAdapter = new SpecialOfferAdapter(R.layout.item_special_offer, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());
        //设置响应子控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both values are read before the switch, so they are read on any child click, but
                // only entrance_tv does anything with them.
                String activityUrl = datas.get(position).getActivityUrl();
                int id = datas.get(position).getId();
                switch (view.getId()) {
                    case R.id.entrance_tv://进入活动
                        // The status is set to 1 locally and the row is redrawn immediately,
                        // without waiting for the server. How status 1 looks on screen depends on
                        // the adapter.
                        datas.get(position).setStatus(1);
                        mAdapter.notifyItemChanged(position);
                        Intent intent = new Intent(getContext(), SpecialActivity.class);
                        intent.putExtra("activityUrl", activityUrl);
                        startActivity(intent);
                        // The visit report is sent after the activity starts, and its result does
                        // not affect navigation.
                        viewLog(id);
                        break;
                }
            }
        });
        // On the first call isMore is 1. If init runs again after a reply reported no more pages,
        // no request is made.
        if (1 == isMore) {
            initData();
        }
    }

    //浏览记录
    private void viewLog(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        ApiConstant.getFraPostNetData(ApiConstant.OPEN_ACTIVITY, this, params, new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a reply with code 0 is examined. Any other code is ignored without
                        // notice.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // getBoolean throws JSONException if status is missing or not a
                            // boolean. The exception is caught and printed, and no event is
                            // posted.
                            boolean status = dataObject.getBoolean("status");
                            if (!status) {
                                // The event is posted only when status is false. What its
                                // subscribers do is outside this class.
                                EventBus.getDefault().post(new InformationEvent(true));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //特惠信息列表
    private void initData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The body is {currentPage, pageSize: 8} as JSON. For example, page 1 after a refresh, or
        // page 2 after one load-more.
        map.put("currentPage", currentPage);
        map.put("pageSize", 8);
        ApiConstant.getFraPostUpNetData(ApiConstant.QUERY_ACTIVITY_LIST, this, JSONObjectUtil.ObjectUtil(map), new NetProMoreStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String result) {
                if (result != null) {
                    try {
                        SpecialOfferBean offerBean = GsonUtils.fromJson(result, SpecialOfferBean.class);
                        // isMore is stored before the list changes, so the next onLoadMore uses
                        // this reply's value.
                        isMore = offerBean.getData().getIsMore();
                        // A page-1 reply replaces the list; later pages are appended after the
                        // existing rows.
                        if (1 == currentPage) {
                            if (null != datas) {
                                datas.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        List<SpecialOfferBean.DataBean.ItemsBean> items = offerBean.getData().getItems();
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
        // Advances only when the last reply said more pages exist. For example, page 2 with isMore
        // 1 requests page 3.
        if (1 == isMore) {
            currentPage = currentPage + 1;
            initData();
        } else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // The load-more animation ends after Constant.REFRESH_TIME, regardless of when the reply
        // arrives.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the page first makes the reply handler clear the list before adding rows.
        currentPage = 1;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }
}
