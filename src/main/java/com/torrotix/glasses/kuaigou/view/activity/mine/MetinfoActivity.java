/*
 * Shows the signed-in user's profile and lets the picture be replaced with a camera shot or a
 * picked image. A tap on head_layout opens TakePhotosDialog, whose choices ask PermissionGen for
 * request 10001 or 10002. On a grant, takePhoto or selectPhoto runs, and the result comes back
 * through onActivityResult to LQRPhotoSelectUtils. From there upImage uploads the file and passes
 * the returned address to updateHeader. Both permission callbacks depend on
 * onRequestPermissionsResult forwarding to PermissionGen.
 */
package com.torrotix.glasses.kuaigou.view.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.MineBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.dialog.TakePhotosDialog;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.LQRPhotoSelectUtils;
import com.torrotix.glasses.kuaigou.util.NetProStringCallback;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.util.ToastMaker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 个人信息: the profile, and a new picture taken or picked, uploaded (FILE_UPLOAD) and made the
 * user's (USER_UPDATEUSERHEADER).
 */
public class MetinfoActivity extends BasesActivity {
    private ImageView headImg;
    private TakePhotosDialog photosDialog;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_metinfo;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_text)).setText("个人信息");
        findViewById(R.id.title_leftimageview).setOnClickListener(v -> finish());
        headImg = findViewById(R.id.head_img);
        // Only the output file from the callback is used; the uri is ignored.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, (outputFile, outputUri) -> upImage(outputFile), false);
        photosDialog = new TakePhotosDialog(this);
        // Request code 10001 pairs with takePhoto and takePhotoRefused below; it asks for both
        // camera and storage-write permission.
        photosDialog.setOnChoosePhotosListener(() -> {
            photosDialog.dismiss();
            PermissionGen.needPermission(this, 10001, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        });
        photosDialog.setOnChooseAnAlbumListener(() -> {
            photosDialog.dismiss();
            // Request code 10002 asks only to read storage and pairs with selectPhoto and
            // selectPhotoRefused.
            PermissionGen.needPermission(this, 10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        });
        photosDialog.setOnCancelListener(() -> photosDialog.dismiss());
        findViewById(R.id.head_layout).setOnClickListener(v -> photosDialog.show());
    }

    @Override
    protected void initData() {
        // If the body cannot be parsed or has no showUsersVo, the exception is only printed and
        // the views keep their layout values.
        ApiConstant.getpostNetData(ApiConstant.USER_SHOWUSERINFO, this, new HttpParams(), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String body) {
                try {
                    MineBean.DataBean.ShowUsersVoBean user = GsonUtils.fromJson(body, MineBean.class).getData().getShowUsersVo();
                    Glide.with(MetinfoActivity.this).load(user.getHeadImgUrl()).into(headImg);
                    ((TextView) findViewById(R.id.name_tv)).setText(user.getName());
                    ((TextView) findViewById(R.id.phone_tv)).setText(user.getPhone());
                    ((TextView) findViewById(R.id.province_tv)).setText(user.getProvince());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the picture, then makes its address the user's picture.
     */
    private void upImage(File file) {
        showDialog("上传中...");
        // Sent as multipart with the image under the form field "file"; the answer's data is read
        // as a plain string holding the picture's address.
        OkGo.<String>post(ApiConstant.FILE_UPLOAD).tag(this).isMultipart(true)
                .addFileParams("file", Collections.singletonList(file))
                .execute(new NetProStringCallback(context, progressHUD) {
                    @Override
                    protected void dealdata(String body) {
                        try {
                            updateHeader(new JSONObject(body).getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The address is stored under head_portrait and shown only after the server accepts it, so a
     * failed update leaves the old picture in place.
     */
    private void updateHeader(final String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headImgUrl", url);
        ApiConstant.getpostUpNetData(ApiConstant.USER_UPDATEUSERHEADER, this, JSONObjectUtil.ObjectUtil(map), new NetProStringCallback(context, progressHUD) {
            @Override
            protected void dealdata(String body) {
                PreferencesUtils.putString(context, "head_portrait", url);
                Glide.with(MetinfoActivity.this).load(url).into(headImg);
                ToastMaker.showShortToast("头像修改成功");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that the utils can read the camera or gallery result and call the callback
        // set in init.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, the @PermissionSuccess and @PermissionFail methods would never
        // run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * PermissionGen finds this method by its annotation and request code; nothing calls it
     * directly.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    @PermissionFail(requestCode = 10001)
    private void takePhotoRefused() {
        // A refusal only shows a toast; the picture stays unchanged.
        ToastMaker.showShortToast("授权失败！");
    }

    @PermissionFail(requestCode = 10002)
    private void selectPhotoRefused() {
        ToastMaker.showShortToast("授权失败！");
    }
}
