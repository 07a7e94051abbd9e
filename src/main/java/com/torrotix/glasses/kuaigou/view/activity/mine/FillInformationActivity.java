/*
 * Lets the user pick a logistics company from a list fetched from the server, type a tracking
 * number, and post both along with the return id from the launching intent. initData fills the
 * shared datas list. Tapping the company row opens a popup whose adapter reads that same list, and
 * choosing a row stores the company's id and name. The submit click checks both of these before
 * addlogistics sends them, and a successful reply closes the screen. The popup and its inflated
 * view are built on the first open and reused on every later open.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.RefundReasonAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.FillInformationBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FillInformationActivity extends BasesActivity {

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
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.logistics_company_tv)
    TextView logisticsCompanyTv;
    @BindView(R.id.choose_platform_layout)
    RelativeLayout choosePlatformLayout;
    @BindView(R.id.tracking_number_et)
    EditText trackingNumberEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * Server id of the chosen company, sent as ecId; it stays 0 until a popup row is picked.
     */
    private int id;
    private PopupWindow popupWindow;
    private View inflate;
    /**
     * Parsed company beans; popup positions index into this list, and datas holds the names in the
     * same order because it is built by walking this list front to back.
     */
    private List<FillInformationBean.DataBean.LogisticsCompanyBean> logisticsCompany;
    /**
     * Company names shown in the popup; the adapter holds this same instance, so new entries need
     * only a notify, not a new adapter.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Name of the chosen company; while it is null or empty, submit is blocked with a prompt.
     */
    private String expressageCompany;
    /**
     * Null if the launching intent has no returnId extra; it is sent unchanged with the submit
     * request.
     */
    private String returnId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            returnId = intent.getStringExtra("returnId");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fill_formation;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        titleText.setText("填写物流单号");
    }

    @Override
    protected void initData() {
        // Fills datas, the same list instance the popup adapter is given; a popup built before
        // the answer is told of the change.
        OkGo.<String>post(ApiConstant.LOGISTICSCOMPANYLIS)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // A malformed body or a missing data object throws inside this block and
                        // is only printed, so datas stays empty and the popup shows no rows.
                        try {
                            FillInformationBean fillInformationBean = GsonUtils.fromJson(body, FillInformationBean.class);
                            logisticsCompany = fillInformationBean.getData().getLogisticsCompany();
                            // A null or empty company list adds nothing, so the popup opens with
                            // no rows.
                            if (logisticsCompany != null && logisticsCompany.size() > 0) {
                                for (int i = 0; i < logisticsCompany.size(); i++) {
                                    datas.add(logisticsCompany.get(i).getExpressageCompany());
                                }
                                // inflate is non-null only after the popup has been opened once;
                                // before that, the adapter is created later over the already
                                // filled list.
                                if (inflate != null) {
                                    ((RecyclerView) inflate.findViewById(R.id.mRecyclerView)).getAdapter().notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One handler serves three views and picks its action by the clicked view's id.
     */
    @OnClick({R.id.title_leftimageview, R.id.choose_platform_layout, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.choose_platform_layout:
                showPopupWindow();
                break;
            case R.id.submit_tv:
                // Trimming makes input of only spaces count as empty.
                String trim = trackingNumberEt.getText().toString().trim();
                // The company is checked first, so when neither field is filled only the company
                // prompt is shown.
                if (!TextUtils.isEmpty(expressageCompany)) {
                    if (!TextUtils.isEmpty(trim)) {
                        addlogistics(trim);
                    } else {
                        ToastMaker.showShortToast("请输入物流单号");
                    }
                } else {
                    ToastMaker.showShortToast("请选择物流公司");
                }
                break;
        }
    }

    /**
     * Sends ecId, logisticsNo and returnId as a JSON body built by JSONObjectUtil.ObjectUtil. The
     * success handler does not read the response; it closes the screen and shows a toast.
     */
    private void addlogistics(String trim) {
        Map<String, Object> map = new HashMap<>();
        map.put("ecId", id);
        map.put("logisticsNo", trim);
        map.put("returnId", returnId);
        new JSONObject(map);
        ApiConstant.getpostUpNetData(ApiConstant.ADDLOGISTICS, this, JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String json) {
                finish();
                ToastMaker.showShortToast("提交成功");
            }
        });
    }

    /**
     * The first call inflates the layout, wires the list and close button, and creates the popup.
     * Later calls only show the existing popup again, so the adapter keeps its selected position
     * between opens.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            inflate = View.inflate(this, R.layout.drawback_layout, null);
            TextView hintTv = inflate.findViewById(R.id.hint_tv);
            RecyclerView mRecyclerView = inflate.findViewById(R.id.mRecyclerView);
            TextView close_tv = inflate.findViewById(R.id.close_tv);
            hintTv.setText("物流公司");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            RefundReasonAdapter mAdapter = new RefundReasonAdapter(R.layout.item_refund_reason, datas);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.reason_layout:
                            // position comes from the adapter over datas and is used directly on
                            // logisticsCompany, which relies on both lists having the same order
                            // and length.
                            id = logisticsCompany.get(position).getId();
                            expressageCompany = logisticsCompany.get(position).getExpressageCompany();
                            logisticsCompanyTv.setText(expressageCompany);
                            // Passes the chosen row to the adapter before the popup closes.
                            mAdapter.setPosition(position);
                            popupWindow.dismiss();
                            break;
                    }
                }
            });
            close_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The popup fills the whole screen. Making it focusable lets it take key events such
            // as back while it is shown.
            popupWindow = new PopupWindow(inflate,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(choosePlatformLayout, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(choosePlatformLayout, Gravity.CENTER, 0, 0);
        }
    }
}
