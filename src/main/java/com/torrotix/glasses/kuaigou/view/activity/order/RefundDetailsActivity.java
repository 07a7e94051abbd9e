/*
 * Shows one refund request. Its id arrives in the launching intent and is posted to the
 * return-detail endpoint, and the parsed reply fills a list of returned order items and a set of
 * summary text views. handleIntent must supply returnId before initData sends it, and init binds
 * the views and attaches the adapter to the datas list that the network callback later appends to.
 * The refund status decides which of two actions is visible. The service-phone action opens a
 * confirm dialog and then dials through the runtime CALL_PHONE permission flow, which finishes
 * either directly or in onRequestPermissionsResult.
 */
package com.torrotix.glasses.kuaigou.view.activity.order;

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

import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.RefundDetailsAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.RefundDetailsBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.DialogUtil;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.mine.FillInformationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundDetailsActivity extends BasesActivity {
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
    @BindView(R.id.application_progress_tv)
    TextView applicationProgressTv;
    @BindView(R.id.fill_in_information)
    TextView fillInInformation;
    @BindView(R.id.service_phone_tv)
    TextView servicePhoneTv;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R.id.goods_number_tv)
    TextView goodsNumberTv;
    @BindView(R.id.refund_time_tv)
    TextView refundTimeTv;
    @BindView(R.id.refund_order_number_tv)
    TextView refundOrderNumberTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter shares the datas list, so items added to datas appear on screen only after
     * notifyDataSetChanged.
     */
    private RefundDetailsAdapter mAdapter;
    private List<RefundDetailsBean.DataBean.OrderItemVosBean> datas = new ArrayList<>();


    //退货单号
    private String returnId;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_refund_details;
    }

    /**
     * A missing intent or extra leaves returnId null, and the request map then holds null for that
     * key.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            returnId = intent.getStringExtra("returnId");
        }
    }

    @Override
    protected void init() {
        // Views must be bound before the title is set and the adapter attached, because those
        // fields stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        titleText.setText("退款详情");
        mAdapter = new RefundDetailsAdapter(R.layout.order_recycler_item_layout, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("returnId", returnId);

        // The reply arrives in dealdata. Any exception while parsing or filling views, including a
        // null data object, is caught and only printed, so the screen keeps whatever was already
        // set before the failure.
        ApiConstant.getpostUpNetData(ApiConstant.SHOWRETURNDETAIL, RefundDetailsActivity.this,
                JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String body) {
                        if (body != null) {
                            try {
                                RefundDetailsBean refundDetailsBean = GsonUtils.fromJson(body, RefundDetailsBean.class);

                                List<RefundDetailsBean.DataBean.OrderItemVosBean> list = refundDetailsBean.getData().getOrderItemVos();
                                // A null or empty item list skips the adapter update, but setData
                                // still runs.
                                if (list != null && list.size() > 0) {
                                    datas.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                                setData(refundDetailsBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Every value is read from getData() of the parsed reply, so a null data object throws back to
     * the catch in dealdata.
     */
    private void setData(RefundDetailsBean refundDetailsBean) {
        //申请进度
        applicationProgressTv.setText(refundDetailsBean.getData().getStateDescription());
        //退款原因
        refundReasonTv.setText("退款原因：" + refundDetailsBean.getData().getReturnReason());
        //退款金额
        refundAmountTv.setText("退款金额：" + refundDetailsBean.getData().getTotalAmount());
        //退款商品数
        int size = refundDetailsBean.getData().getOrderItemVos().size();
        // size() is taken directly, so a null item list throws here and the later summary lines
        // and button visibility are never set. With three items, the number 3 is placed between
        // the label and the unit.
        goodsNumberTv.setText("退款商品数：" + size + "件");
        //退款申请时间
        refundTimeTv.setText("退款申请时间：" + refundDetailsBean.getData().getReturnTime());
        //退款订单编号
        refundOrderNumberTv.setText("退款订单编号：" + refundDetailsBean.getData().getReturnId());

        // 按退款状态切换按钮的显示
        switch (refundDetailsBean.getData().getStatus()) {
            // Only status 8 shows the fill-in action, and status 7 hides both actions. Statuses 0,
            // 5, 6, 9 and 10 show just the service-phone action, and any other status leaves both
            // views as the layout declared them.
            case 0:
                fillInInformation.setVisibility(View.GONE);
                servicePhoneTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                fillInInformation.setVisibility(View.GONE);
                servicePhoneTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                fillInInformation.setVisibility(View.GONE);
                servicePhoneTv.setVisibility(View.VISIBLE);
                break;
            case 7:
                fillInInformation.setVisibility(View.GONE);
                servicePhoneTv.setVisibility(View.GONE);
                break;
            case 8:
                fillInInformation.setVisibility(View.VISIBLE);
                servicePhoneTv.setVisibility(View.VISIBLE);
                break;
            case 9:
                fillInInformation.setVisibility(View.GONE);
                servicePhoneTv.setVisibility(View.VISIBLE);
                break;
            case 10:
                fillInInformation.setVisibility(View.GONE);
                servicePhoneTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One handler serves the three bound views and tells them apart by id; the fill-in screen
     * receives the same returnId that this screen was opened with.
     */
    @OnClick({R.id.title_leftimageview, R.id.fill_in_information, R.id.service_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.fill_in_information:
                Intent intent = new Intent(RefundDetailsActivity.this, FillInformationActivity.class);
                intent.putExtra("returnId", returnId);
                startActivity(intent);
                break;
            case R.id.service_phone_tv:
                // The dialog text repeats the number stored in the phone field, so both must
                // change together. The confirm callback hands over to DialLicensing, and
                // cancelling does nothing.
                DialogUtil.showRedSureDialog(context, "", "客服电话：400-555-0100", "取消", "拨打", new DialogUtil.DialogCallBack() {
                    @Override
                    public void onButtonClicked(Dialog dialog, int buttonIndex, Object object) {
                        DialLicensing();
                    }
                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {

                    }
                }, "");
                break;
        }
    }

    /**
     * Dials at once if CALL_PHONE is already granted. Otherwise, when the system says a rationale
     * should be shown, it opens this app's settings page for manual granting instead of asking
     * again. In the remaining case it requests the permission, and the outcome comes back to
     * onRequestPermissionsResult with request code 1.
     */
    private void DialLicensing() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//未开启权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权!", Toast.LENGTH_SHORT).show();
                //引导用户手动开启安全权限
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                i.setData(uri);
                this.startActivity(i);
            } else {
                //申请授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }
    }

    /**
     * Request code that ties requestPermissions to the check in onRequestPermissionsResult; the
     * two uses must stay equal.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//自定义的权限请求码
    private String phone = "400-555-0100";//要拨打的电话号码

    // 拨号
    private void CallPhone() {
        // ACTION_CALL places the call without another user confirmation and needs CALL_PHONE
        // granted, which is why it is reached only after the permission check.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        this.startActivity(intent);
    }

    /**
     * Only the first grant result is read, matching the single permission requested. An empty
     * result array, as when the request is interrupted, counts as a refusal and shows the failure
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CallPhone();
            } else {
                ToastMaker.showShortToast("授权失败！");
            }
        }
    }
}
