/*
 * Loads the tracking events of an order whose id comes from the intent and lists them under labels
 * showing the company name and tracking number. init binds the views and attaches the adapter over
 * datas with a blank-page view, which shows until the response adds events. initData shows a
 * progress dialog and posts orderId. Its dealdata callback closes the dialog, parses the JSON,
 * appends the events and fills both labels.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.LogisticsDetailsAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.LogisticsDetailsBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsActivity extends BasesActivity {

    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.logistics_company_tv)
    TextView logisticsCompanyTv;
    @BindView(R.id.tracking_number_tv)
    TextView trackingNumberTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Wraps datas, so new events are appended to that list and then announced with
     * notifyDataSetChanged.
     */
    private LogisticsDetailsAdapter mAdapter;
    private List<LogisticsDetailsBean.DataBean.ForthwithGetTracesBean> datas=new ArrayList<>();
    /**
     * Null if the intent has no orderId extra; it is posted unchanged as the orderId parameter.
     */
    private String orderId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent!=null){
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_logistics_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mAdapter = new LogisticsDetailsAdapter(R.layout.item_logistics, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
         // The blank layout is attached to the RecyclerView's parent and shows while datas is
         // empty, for example when the order has no events.
         mAdapter.setEmptyView(R.layout.blank_page_layout, (ViewGroup) mRecyclerView.getParent());
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed at the start of dealdata.
        showDialog("");
        HttpParams httpParams = new HttpParams();
        httpParams.put("orderId",orderId);
        ApiConstant.getpostNetData(ApiConstant.ORDER_LOGISTICS, this, httpParams, new NetProStringCallback(context,progressHUD) {
            @Override
            protected void dealdata(String json) {
                closeDialog();
                // An empty response skips parsing, so the list stays empty and both labels keep
                // their layout text.
                if (!TextUtils.isEmpty(json)){
                    try {
                        LogisticsDetailsBean logisticsDetailsBean = GsonUtils.fromJson(json, LogisticsDetailsBean.class);
                        List<LogisticsDetailsBean.DataBean.ForthwithGetTracesBean> forthwithGetTraces = logisticsDetailsBean.getData().getForthwithGetTraces();
                        // A null or empty event list leaves the blank view showing, but the
                        // company and tracking-number labels below are still filled.
                        if (forthwithGetTraces!=null&&forthwithGetTraces.size()>0){
                            datas.addAll(forthwithGetTraces);
                            mAdapter.notifyDataSetChanged();
                        }
                        String expressageCompany = logisticsDetailsBean.getData().getExpressageCompany();
                        logisticsCompanyTv.setText("物流公司："+expressageCompany);
                        String logisticsNo = logisticsDetailsBean.getData().getLogisticsNo();
                        trackingNumberTv.setText("物流单号："+logisticsNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }
}
