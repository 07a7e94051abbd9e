/*
 * Shows the user's return records in a pull-to-refresh list that is fetched eight at a time from
 * the return-list endpoint and parsed into the shared datas list. currentPage and isMore carry
 * state between initData, onRefresh and onLoadMore. A refresh resets the page to 1, so the next
 * response replaces the list. Load-more requests only when the last response set isMore to 1. Row
 * buttons open a details screen or an information form with the row's returnId, or show a phone
 * dialog that goes through the CALL_PHONE permission check before dialing.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.RefundAfterAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.RefundAfterBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.config.Constant;
import com.torrotix.glasses.kuaigou.util.DialogUtil;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.order.RefundDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onRefresh and onLoadMore are called by the SmartRefreshLayout, which init registers this
 * activity with.
 */
public class RefundAfterActivity extends BasesActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Built over datas, so the screen changes only when datas is changed in place and
     * notifyDataSetChanged is called.
     */
    private RefundAfterAdapter mAdapter;

    /**
     * This is the same list instance the adapter holds; it is only cleared and appended to, never
     * reassigned, so the adapter keeps seeing it.
     */
    private List<RefundAfterBean.DataBean.ItemsBean> datas = new ArrayList<>();

    /**
     * Copied from the last parsed response, and 1 lets onLoadMore fetch. It starts at 0, so a
     * load-more before any response only shows the toast.
     */
    private int isMore;
    /**
     * The page the next request asks for: it starts at 1, rises after each parsed response and is
     * reset by onRefresh. For example, after page 1 is parsed it is 2, so a load-more asks for
     * page 2.
     */
    private int currentPage = 1;



    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_refund_after;
    }

    @Override
    protected void init() {
        // Binding has to run first, because titleText and the other view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        titleText.setText("退款售后");



        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new RefundAfterAdapter(R.layout.order_result_item_layout, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // position indexes datas directly, which lines up with the adapter because both hold the
        // same list. Clicks on other child ids fetch returnId and do nothing else.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String returnId = datas.get(position).getReturnId();
                if (view.getId()== R.id.see_order){
                    Intent intent = new Intent(RefundAfterActivity.this,RefundDetailsActivity.class);
                    intent.putExtra("returnId",returnId);
                    startActivity(intent);
                }else if (view.getId()==R.id.fill_in_information){
                    Intent intent = new Intent(RefundAfterActivity.this,FillInformationActivity.class);
                    intent.putExtra("returnId",returnId);
                    startActivity(intent);
                }else if (view.getId()==R.id.service_phone){
                    // The callback starts the permission flow from onButtonClicked without
                    // checking action, and onCancelDialog does nothing.
                    DialogUtil.showRedSureDialog(context, "", "客服电话：4000-000-000", "取消", "拨打", new DialogUtil.DialogCallBack() {
                        @Override
                        public void onButtonClicked(Dialog dialog, int action, Object bundle) {
                            DialLicensing();
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object mData) {

                        }
                    }, "");


                }
            }
        });
    }

    @Override
    protected void initData() {
        // The request body is the current page number plus a fixed page size of 8.
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage",currentPage);
        map.put("pageSize",8);
        ApiConstant.getpostUpNetData(ApiConstant.ORDERRETURN_RETURNLIST, this, JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String response) {
                if (response != null) {
                    // If the response has no data object, the exception is caught and printed,
                    // leaving datas, currentPage and isMore as they were.
                    try {
                        RefundAfterBean refundAfterBean = GsonUtils.fromJson(response, RefundAfterBean.class);
                        isMore = refundAfterBean.getData().getIsMore();
                        List<RefundAfterBean.DataBean.ItemsBean> items = refundAfterBean.getData().getItems();
                        // Page 1 replaces the visible items, and later pages are added below
                        // them.
                        if (currentPage == 1){
                            datas.clear();
                        }
                        // The page advances even when items comes back empty, so a later load-more
                        // asks for the page after it.
                        currentPage++;

                        // Null or empty items add nothing, so page 1 leaves the list empty.
                        if (items!= null && items.size()>0){
                            datas.addAll(items);
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * CallPhone dials this field, while the dialog text is a separate literal, so each must be
     * changed on its own.
     */
    private String phone = "4000-000-000";

    /**
     * 打电话调用权限
     */
    private void DialLicensing() {
        // Three outcomes: not granted with rationale opens settings, not granted without rationale
        // asks for the permission, and granted calls at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Rationale is true after an earlier denial, and then the user is sent to this app's
            // system settings page instead of being asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权!", Toast.LENGTH_SHORT).show();//跳转到系统设置进行授权
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The answer comes back through onRequestPermissionsResult under
                // MY_PERMISSIONS_REQUEST_CALL_PHONE.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }
    }

    /**
     * 调用拨打电话
     */
    private void CallPhone() {
        // ACTION_CALL places the call without a dialer confirmation step, which is why CALL_PHONE
        // must be granted before this runs.
        Intent intent = new Intent();
        //为intent设置Action属性
        intent.setAction(Intent.ACTION_CALL);
        //为intent设置data属性 开头用tel:表示给电话打电话
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // An empty grantResults, as when the request is interrupted, counts as a failure.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CallPhone();
            } else {
                ToastMaker.showShortToast("授权失败！");
            }
        }
    }

    @OnClick(R.id.title_leftimageview)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isMore holds the answer from the last response, so this reflects the page fetched before
        // the one now being asked for.
        if (1 == isMore){
            initData();
        }else {
            ToastMaker.showShortToast("已经没有下一页了");
        }
        // The spinner is stopped after Constant.REFRESH_TIME whether or not the request has
        // finished or succeeded.
        refreshLayout.finishLoadMore(Constant.REFRESH_TIME);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset must come before initData so that the request asks for page 1 and its response
        // clears the list before adding.
        currentPage = 1;
        initData();
        refreshLayout.finishRefresh(Constant.REFRESH_TIME);
    }
}
