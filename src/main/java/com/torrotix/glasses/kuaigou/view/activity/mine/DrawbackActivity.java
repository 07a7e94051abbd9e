/*
 * Runs a refund application for one order. The order id comes from the intent, and a load request
 * fills the order item list, the list of refund reasons and the total amount. The user picks a
 * reason from a lazily built popup and may add up to three photos. Each photo is uploaded as soon
 * as it is chosen, and the server path it returns is stored in its slot. Submitting sends the
 * order id, the instruction text, the reason and the uploaded paths, then closes this screen,
 * opens RefundAfterActivity and posts a ReturnApplicationEvent. The field imageType carries the
 * tapped slot from the click handler to the photo callback, and permission request codes 10001 and
 * 10002 route to taking or selecting a photo.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.adapter.DrawbackAdapter;
import com.torrotix.glasses.kuaigou.adapter.RefundReasonAdapter;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.DrawbackBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.dialog.TakePhotosDialog;
import com.torrotix.glasses.kuaigou.eventbus.ReturnApplicationEvent;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.LQRPhotoSelectUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 申请退款
 */
public class DrawbackActivity extends BasesActivity {
    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_layout)
    RelativeLayout refundLayout;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.refund_instructions_et)
    EditText refundInstructionsEt;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * Read from the intent extra; both the load request and the submit request send it, and it
     * stays null if the extra is absent.
     */
    private String orderId;
    private DrawbackAdapter mAdapter;
    /**
     * The same list instance is handed to DrawbackAdapter, so filling it and notifying refreshes
     * the order rows.
     */
    private List<DrawbackBean.DataBean.OrderItemVosBean> datas = new ArrayList<>();
    /**
     * Shared with the popup's RefundReasonAdapter, so reasons that arrive after the popup was
     * built still appear once the adapter is notified.
     */
    private List<String> reasonDatas = new ArrayList<>();
    private TakePhotosDialog photosDialog;
    /**
     * 获取图片
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Holds 0, 1 or 2, which picks both the ImageView for the preview and the file field filled by
     * the upload.
     */
    private int imageType = 0;//选择图片的类型
    /**
     * Server path for the first photo slot; stays null until an upload returns code 0, and a later
     * successful upload for the same slot overwrites it.
     */
    private String file1;
    private String file2;
    private String file3;
    /**
     * Set only when a row in the reason popup is chosen; submit refuses while it is empty.
     */
    private String returnReason;
    /**
     * Rebuilt on each submit in slot order, skipping empty slots; with only slots one and three
     * uploaded it holds [file1, file3].
     */
    private List<String> files = new ArrayList<>();
    /**
     * Created on the first tap of the reason row and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Root view of the popup content; initData checks it so it can refresh the popup's list if the
     * reasons load after the popup exists.
     */
    private View inflate;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_drawback;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent!=null){
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    protected void init() {
        // Binding must come first, because titleText and the other bound fields are null until it
        // runs.
        ButterKnife.bind(this);
        titleText.setText("退款申请");
        photosDialog = new TakePhotosDialog(this);
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                final String absolutePath = outputFile.getAbsolutePath();
                // imageType still holds the slot tapped before the picker opened, so the result
                // lands in that slot.
                switch (imageType){
                    case 0:
                        // The upload starts before the preview loads, and the local URI is shown
                        // whatever the upload's outcome.
                        upImage(absolutePath, 0);
                        Glide.with(DrawbackActivity.this).load(outputUri).into(image1);
                        break;
                    case 1:
                        upImage(absolutePath, 1);
                        Glide.with(DrawbackActivity.this).load(outputUri).into(image2);
                        break;
                    case 2:
                        upImage(absolutePath, 2);
                        Glide.with(DrawbackActivity.this).load(outputUri).into(image3);
                        break;
                }
            }
        }, false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DrawbackAdapter(R.layout.order_recycler_item_layout,datas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The loading dialog is closed only inside dealdata.
        showDialog("加载中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        ApiConstant.getpostUpNetData(ApiConstant.SHOWAPPLICATIONAFTER, this, JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context,progressHUD) {
            @Override
            protected void dealdata(String data) {
                closeDialog();
                if (data != null){
                    try {
                        // Any exception from parsing or from a missing data object is caught and
                        // logged, which leaves the lists and the amount unchanged.
                        DrawbackBean bean = GsonUtils.fromJson(data, DrawbackBean.class);
                        List<DrawbackBean.DataBean.OrderItemVosBean> orderItemVos = bean.getData().getOrderItemVos();
                        if (orderItemVos != null && orderItemVos.size()>0){
                            // The rows are appended to the list the adapter already holds, so a
                            // notify is enough to show them.
                            datas.addAll(orderItemVos);
                            mAdapter.notifyDataSetChanged();
                        }
                        List<String> reasons = bean.getData().getReasons();
                        if (reasons !=null && reasons.size()>0){
                            reasonDatas.addAll(reasons);
                            // The popup builds its own adapter over reasonDatas, so its list is
                            // found through inflate and refreshed in place.
                            if (inflate != null) {
                                ((RecyclerView) inflate.findViewById(R.id.mRecyclerView)).getAdapter().notifyDataSetChanged();
                            }
                        }
                        double totalAmount = bean.getData().getTotalAmount();
                        // String.valueOf on a double always prints a decimal part, for example 59
                        // becomes "59.0".
                        moneyTv.setText(String.valueOf(totalAmount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the photo helper finish a camera or album pick and call
        // onFinish.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen dispatches to the @PermissionSuccess or @PermissionFail method that
        // carries the same request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.title_leftimageview, R.id.refund_layout, R.id.image1, R.id.image2, R.id.image3, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.refund_layout: //退款原因
                showPopupWindow();
                break;
            case R.id.image1:
                imageType = 0;
                chooseImage();
                break;
            case R.id.image2:
                imageType = 1;
                chooseImage();
                break;
            case R.id.image3:
                imageType = 2;
                chooseImage();
                break;
            case R.id.submit_tv:
                // Cleared first so that repeated submits do not collect duplicate paths.
                files.clear();
                if (file1 != null){
                    files.add(file1);
                }
                if (file2 != null){
                    files.add(file2);
                }
                if (file3 != null){
                    files.add(file3);
                }
                String s = refundInstructionsEt.getText().toString().trim();
                // Only the reason is required; the instruction may be empty, and the photos are
                // optional.
                if (!TextUtils.isEmpty(returnReason)){
                    submitApplications(s);
                }else {
                    ToastMaker.showShortToast("请选择退款原因");
                }
                break;
        }
    }

    private void submitApplications(String instruction) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("refundInstruction",instruction);
        map.put("returnReason",returnReason);
        // The paths go as a list; it is empty when no upload succeeded.
        map.put("returnPic",files);
        ApiConstant.getpostUpNetData(ApiConstant.SUBMITRETURNSAPPLICATION, this, JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context,progressHUD) {
            @Override
            protected void dealdata(String data) {
                ToastMaker.showShortToast("提交成功");
                // Finishing before starting RefundAfterActivity keeps this form out of the back
                // stack; the event tells any EventBus subscribers that an application was sent.
                finish();
                startActivity(new Intent(DrawbackActivity.this,RefundAfterActivity.class));
                EventBus.getDefault().post(new ReturnApplicationEvent(true));
            }
        });
    }

    /**
     * 上传图像
     * @param file 图片路径
     * @param imgType 图片位置
     */
    private void upImage(String file, final int imgType) {
        // Sends one file under the multipart field "file". A response with code 0 stores its
        // "data" string in the slot that imgType selects; any other code marks that slot's
        // background with the uploading icon and keeps the earlier path.
        File imageFile = new File(file);
        List<File> fis = new ArrayList<>();
        fis.add(imageFile);
        OkGo.<String>post(ApiConstant.FILE_UPLOAD)
                .tag(this)//添加tag标示
                .isMultipart(true)//强制使用
                .addFileParams("file",fis)//添加图片集合
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.getString("data");
                            // On a code other than 0 the slot keeps its previous path, and the
                            // Glide preview already loaded is not cleared.
                            if (code == 0 ){
                                switch (imgType){
                                    case 0:
                                        file1 = data;
                                        break;
                                    case 1:
                                        file2 = data;
                                        break;
                                    case 2:
                                        file3 = data;
                                        break;
                                }
                            }else {
                                switch (imgType){
                                    case 0:
                                        image1.setBackgroundResource(R.mipmap.icon_commodity_uploading);
                                        break;
                                    case 1:
                                        image2.setBackgroundResource(R.mipmap.icon_commodity_uploading);
                                        break;
                                    case 2:
                                        image3.setBackgroundResource(R.mipmap.icon_commodity_uploading);
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures only show a toast; the slot keeps its previous
                        // path.
                        ToastMaker.showShortToast("图片，请重新上传");
                    }
                });
    }

    /**
     * 选择图片
     */
    private void chooseImage(){
        // Each call replaces the three listeners, so the latest tapped slot is the one used
        // through imageType.
        photosDialog.show();
        photosDialog.setOnChooseAnAlbumListener(new TakePhotosDialog.OnChooseAnAlbumListener() {
            @Override
            public void pay() {
                photosDialog.dismiss();
                //选择照片
                PermissionGen.needPermission(DrawbackActivity.this, 10002, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                });
            }
        });
        photosDialog.setOnChoosePhotosListener(new TakePhotosDialog.OnChoosePhotosListener() {
            @Override
            public void pay() {
                photosDialog.dismiss();
                //拍照
                PermissionGen.with(DrawbackActivity.this)
                        .addRequestCode(10001)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .request();
            }
        });
        photosDialog.setOnCancelListener(new TakePhotosDialog.OnCancelListener() {
            @Override
            public void pay() {
                photosDialog.dismiss();
            }
        });
    }

    /**
     * 退款原因
     */
    private void showPopupWindow(){
        // The popup is built once. The local mRecyclerView and mAdapter below shadow the fields
        // and belong to the popup only.
        if (popupWindow == null){
            inflate = View.inflate(this, R.layout.drawback_layout, null);
            TextView hint = inflate.findViewById(R.id.hint_tv);
            RecyclerView mRecyclerView = inflate.findViewById(R.id.mRecyclerView);
            TextView close = inflate.findViewById(R.id.close_tv);

            hint.setText("退款原因");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            final RefundReasonAdapter mAdapter = new RefundReasonAdapter(R.layout.item_refund_reason,reasonDatas);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.reason_layout:
                            // Stores the trimmed reason, passes the chosen position to the
                            // adapter, shows the reason on the form and closes the popup.
                            returnReason = reasonDatas.get(position).trim();
                            mAdapter.setPosition(position);
                            refundReasonTv.setText(returnReason);
                            popupWindow.dismiss();
                            break;
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Full-screen size; the popup content is laid out over the whole window.
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Being focusable and touchable outside lets a tap outside the content or the back key
            // close the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(refundLayout, Gravity.CENTER,0,0);
        }else{
            // The reason row gives the popup this screen's window.
            popupWindow.showAtLocation(refundLayout, Gravity.CENTER,0,0);
        }
    }

    //成功拍照
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        // Runs only after PermissionGen reports the camera and storage grant for code 10001.
        mLqrPhotoSelectUtils.takePhoto();
    }

    //成功选择照片
    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        // Runs only after the storage grant for code 10002.
        mLqrPhotoSelectUtils.selectPhoto();
    }

    //拍照被拒
    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        // Both denial paths show the same settings prompt.
        showDialog();
    }

    //选择照片被拒
    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    /**
     * This overload takes no argument and differs from the loading dialog that showDialog(String)
     * shows in initData.
     */
    public void showDialog() {
        /*    android.R.drawable.ic_dialog_alert 是安卓系统内置图标*/
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(android.R.drawable.ic_dialog_alert);
        normalDialog.setTitle("权限申请");
        normalDialog.setMessage("在设置-应用-UB_pay-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        normalDialog.setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // NEW_TASK starts the settings screen in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

        // The cancel handler is empty, so the button only closes the dialog.
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.create().show();
    }
}
