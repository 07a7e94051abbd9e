/*
 * Runs the company sign-up screen, where the user fills in personal and company details, picks a
 * province and city, uploads four photos and submits them as one JSON request. Tapping a photo
 * slot records which slot it is in imageType, then asks for camera or storage permission; once
 * granted, the photo helper returns a file to the init callback. That callback uploads the file
 * and, for the ID front and business license, also sends it to a recognition endpoint that fills
 * in the matching text fields. Upload responses store image URLs in fields that the submit checks
 * read. The province and city picker reads lists that initData builds from a bundled JSON asset.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.base.BasesActivity;
import com.torrotix.glasses.kuaigou.bean.mine.AddressBean;
import com.torrotix.glasses.kuaigou.bean.mine.InformationBean;
import com.torrotix.glasses.kuaigou.config.ApiConstant;
import com.torrotix.glasses.kuaigou.dialog.TakePhotosDialog;
import com.torrotix.glasses.kuaigou.util.GetJsonDataUtil;
import com.torrotix.glasses.kuaigou.util.GsonUtils;
import com.torrotix.glasses.kuaigou.util.JSONObjectUtil;
import com.torrotix.glasses.kuaigou.util.LQRPhotoSelectUtils;
import com.torrotix.glasses.kuaigou.util.MobileUtils;
import com.torrotix.glasses.kuaigou.util.ToastMaker;
import com.torrotix.glasses.kuaigou.view.activity.mine.UserAgreementActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for company registration; the base class supplies the layout through getLayoutResourceId
 * and calls init and initData.
 */
public class BusinessRegistrationActivity extends BasesActivity {

    @BindView(R.id.title_leftimageview)
    ImageView titleLeftimageview;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightimageview)
    ImageView titleRightimageview;
    @BindView(R.id.title_righttextview)
    TextView titleRighttextview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_business_address)
    EditText etBusinessAddress;
    @BindView(R.id.et_business_term)
    EditText etBusinessTerm;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_invitation_code)
    EditText tvInvitationCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.card_front_iv)
    ImageView cardFrontIv;
    @BindView(R.id.card_rear_iv)
    ImageView cardRearIv;
    @BindView(R.id.business_license_iv)
    ImageView businessLicenseIv;
    /**
     * Photo helper built in init; takePhoto and selectPhoto start it, and onActivityResult passes
     * it the result so it can call onFinish.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    private SVProgressHUD svProgressHUD;
    private boolean isPermissionAllowed = false;
    private TakePhotosDialog photosDialog;
    /**
     * Slot the next photo is for: 1 ID front, 2 ID back, 3 business license, 4 medical license, 0
     * before any slot is tapped; onFinish and fileUpload read it.
     */
    private int imageType=0;
    /**
     * name through regNum are read from the text fields on submit, and are also set by the
     * recognition callbacks before the fields are updated.
     */
    private String name;
    private String idNum;
    private String companyName;
    private String companyAddress;
    private String period;
    private String regNum;
    /**
     * frontIdCard, businessLicense and versoCard hold URLs returned by fileUpload; while one is
     * null or empty, submit stops with a toast.
     */
    private String frontIdCard;
    private String businessLicense;
    private String versoCard;
    @BindView(R.id.tv_stay_city)
    TextView tvStayCity;
    @BindView(R.id.user_agreement_tv)
    TextView user_agreement_tv;
    /**
     * cityId, provinceId and provinceName are set only by the picker; an empty provinceName blocks
     * submit with the city toast.
     */
    private int cityId;
    private int provinceId;
    private String provinceName;
    @BindView(R.id.Medical_license_iv)
    ImageView MedicalLicenseIv;
    /**
     * URL of the uploaded medical license photo, set by fileUpload for slot 4 and required on
     * submit.
     */
    private String MedicalLicense;

    @Override
    protected void init() {
        // Views must be bound before titleText is set and before any click handler runs.
        ButterKnife.bind(this);
        titleText.setText("企业注册");
        svProgressHUD= new SVProgressHUD(this);
        photosDialog = new TakePhotosDialog(this);
        // onFinish runs once the helper has a photo file and branches on the imageType recorded at
        // the tap.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                String originalPath = outputFile.getAbsolutePath();
                // Every case starts an upload. Slots 1 and 3 also start recognition, and their
                // preview is shown only when recognition succeeds. Slots 2 and 4 show the preview
                // at once, and any other value does nothing.
                switch (imageType){
                    case 1:
                        scanCard(originalPath,cardFrontIv);
                        fileUpload(originalPath);
                        break;
                    case 2:
                        Glide.with(BusinessRegistrationActivity.this).load(originalPath).into(cardRearIv);
                        fileUpload(originalPath);
                        break;
                    case 3:
                        bizLicense(originalPath,imageType);
                        fileUpload(originalPath);
                        break;
                    case 4:
                        Glide.with(BusinessRegistrationActivity.this).load(originalPath).into(MedicalLicenseIv);
                        fileUpload(originalPath);
                        break;
                }
            }
        }, 1,1,1000,1000);

    }

    @Override
    protected void initData() {//解析数据
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "addr.json");//获取assets目录下的json文件数据
        // parseData appends to the shared detail list, which the picker callback later indexes.
        ArrayList<AddressBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //  添加省份数据
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            String pickerName = jsonBean.get(i).getName();
            options1Items.add(pickerName);
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCity().get(c).getName();//添加城市
                CityList.add(cityName);
            }options2Items.add(CityList);
        }
    }

    /**
     * Flipped on every checkbox click, so it follows the box only if each click changes the box's
     * checked state.
     */
    private boolean isSelected=false;
    /**
     * Turns each element of the JSON array into an AddressBean and adds it to detail, then returns
     * that same list. If parsing fails partway, the entries already added remain and the exception
     * is only logged. A second call would append duplicates.
     */
    public ArrayList<AddressBean> parseData(String result) {//Gson 解析
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @OnClick({R.id.title_leftimageview, R.id.card_front_iv, R.id.card_rear_iv, R.id.business_license_iv, R.id.checkbox, R.id.commit_tv, R.id.tv_stay_city,R.id.user_agreement_tv,R.id.Medical_license_iv})
    public void onViewClicked(View view) {
        // Each photo slot sets imageType before chooseImage, so the later onFinish and fileUpload
        // know which field the result belongs to.
        switch (view.getId()) {
            case R.id.title_leftimageview:
                finish();
                break;
            case R.id.card_front_iv:
                imageType=1;
                chooseImage();
                break;
            case R.id.card_rear_iv:
                imageType=2;
                chooseImage();
                break;
            case R.id.business_license_iv:
                imageType=3;
                chooseImage();
                break;
            case R.id.Medical_license_iv:
                imageType=4;
                chooseImage();
                break;
            case R.id.checkbox:
                // Flips isSelected without reading the CheckBox's own checked state.
                isSelected=!isSelected;
                break;
            case R.id.commit_tv:
                // Inputs are read here because recognition may have filled them in, and the user
                // may have edited them since.
                name = etName.getText().toString();
                idNum = etIdNumber.getText().toString();
                companyName = etCompanyName.getText().toString();
                companyAddress = etBusinessAddress.getText().toString();
                period = etBusinessTerm.getText().toString();
                regNum = etCreditCode.getText().toString();
                String number = etNumber.getText().toString();
                String invitation = tvInvitationCode.getText().toString();
               // Checks run in this order, and only the first failure shows a toast. For example,
               // with every field filled but the agreement not confirmed and a bad phone number,
               // only the agreement toast appears; the phone format is checked after the
               // agreement.
               if (TextUtils.isEmpty(name)|| TextUtils.isEmpty(idNum)){
                   ToastMaker.showShortToast("资料信息,请填写完整");
               }else if (TextUtils.isEmpty(companyName)||TextUtils.isEmpty(companyAddress)||TextUtils.isEmpty(period)||TextUtils.isEmpty(regNum)||TextUtils.isEmpty(number)){
                   ToastMaker.showShortToast("企业信息，请填写完整");
               }else if (TextUtils.isEmpty(provinceName)){
                   ToastMaker.showShortToast("请选择入驻城市");
               }else if (TextUtils.isEmpty(frontIdCard)||TextUtils.isEmpty(versoCard)){
                   ToastMaker.showShortToast("请上传身份证照片");
               }else if (TextUtils.isEmpty(businessLicense)||TextUtils.isEmpty(MedicalLicense)){
                   ToastMaker.showShortToast("请上传资质照片");
               }else if (!isSelected){
                   ToastMaker.showShortToast("请确认协议");
               }else if (!MobileUtils.isMobileNO(number)){
                   ToastMaker.showShortToast("手机号格式错误");
               }else if (TextUtils.isEmpty(invitation)){
                   ToastMaker.showShortToast("请填写邀请码");
               }else {
                   register(number,invitation);
               }
                break;
            case R.id.tv_stay_city:
                showPickerView();
                break;
            case R.id.user_agreement_tv://用户协议
                startActivity(new Intent(BusinessRegistrationActivity.this,
                        UserAgreementActivity.class));
                break;
        }
    }

    /**
     * Builds a two-level body: the outer map holds the four image URLs, and the nested
     * registerAppUser map holds the text fields and picker ids. The whole body is posted as JSON.
     * cityId and provinceId are ints, so they default to 0, but submit cannot get here until the
     * picker has set provinceName.
     */
    private void register(String moblie, String invitation) {
        // The progress overlay is shown before the request, and both onSuccess and onError dismiss
        // it.
        svProgressHUD.showWithStatus("注册中...");
        Map<String,Object> body= new HashMap<>();//参数
        Map<String,Object> bodyMap= new HashMap<>();//参数

        bodyMap.put("cityId",cityId);
        bodyMap.put("provinceId",provinceId);
        bodyMap.put("companyAddress",companyAddress);
        bodyMap.put("companyName",companyName);
        bodyMap.put("legalPhone",moblie);
        bodyMap.put("name",name);
        bodyMap.put("identity",idNum);
        bodyMap.put("materialsStringTime",period);
        bodyMap.put("materialsNumber",regNum);
        bodyMap.put("extensionCode",invitation);

        body.put("frontIdCard",frontIdCard);
        body.put("versoIdCard",versoCard);
        body.put("materialsPic",businessLicense);
        body.put("materialsQualificationPic",MedicalLicense);
        body.put("registerAppUser",bodyMap);
        // tag(this) lets requests from this screen be cancelled as a group by tag.
        OkGo.<String>post(ApiConstant.REGISTER_BODY)
                .tag(this)
                .upJson(JSONObjectUtil.ObjectUtil(body))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        svProgressHUD.dismiss();
                        String body=response.body();
                        try {
                            JSONObject jsonObject= new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 0 opens PaymentInformationActivity and closes this screen. Code
                            // 500 shows the missing invitation code toast. Any other code shows
                            // the server message. A body that is not JSON, or lacks code or
                            // message, is only logged, after the overlay has already been
                            // dismissed.
                            if (code==0){
                                startActivity(new Intent(BusinessRegistrationActivity.this,
                                        PaymentInformationActivity.class));
                                finish();
                            }else if (500==code){
                                ToastMaker.showShortToast("邀请码不存在");
                            }else {
                                ToastUtils.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        svProgressHUD.dismiss();
                    }
                });
    }
    /**
     * Address tree from addr.json; options1Items and options2Items hold the display names built
     * from it in the same order.
     */
    ArrayList<AddressBean> detail = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //    城市联动
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(BusinessRegistrationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                // options1 and option2 are positions in the picker lists; because those lists
                // mirror detail, they index detail and its cities directly. Selecting position 0
                // and then 2 sets provinceId to detail.get(0).getId() and cityId to that
                // province's third city id.
                provinceId = detail.get(options1).getId();
                cityId = detail.get(options1).getCity().get(option2).getId();
                provinceName = detail.get(options1).getName();
                String name1 = detail.get(options1).getCity().get(option2).getName();
                // Shows the province and city names joined with no separator.
                tvStayCity.setText(provinceName+name1);
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//分隔线颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)//设置字体大小
                .build();//初始化
        // Only two lists are set, so options3 in the callback is not used.
        pvOptions.setPicker(options1Items, options2Items);//设置数据
        pvOptions.show();//显示
    }
    /**
     * Shows the source dialog and sets its three listeners again each time. The album path asks
     * for storage permission with request code 10002, and the camera path asks for storage and
     * camera with code 10001. These codes must match the annotated methods near the end of the
     * class.
     */
    private void chooseImage() {//选择图片
        photosDialog.show();
        photosDialog.setOnChooseAnAlbumListener(new TakePhotosDialog.OnChooseAnAlbumListener() {
            @Override
            public void pay() {//相册
                photosDialog.dismiss();
                PermissionGen.needPermission(BusinessRegistrationActivity.this, 10002,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        });
            }
        });
        photosDialog.setOnChoosePhotosListener(new TakePhotosDialog.OnChoosePhotosListener() {
            @Override
            public void pay() {//拍照
                photosDialog.dismiss();
                PermissionGen.with(BusinessRegistrationActivity.this)
                        .addRequestCode(10001)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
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
     * Sends the license photo as multipart "file" to the license recognition endpoint. On code 0
     * with data, it fills the four company fields, both the String fields and the EditTexts, and
     * shows the preview. A nonzero code shows the server message. A transport error asks for a
     * re-upload. A body that cannot be parsed is only logged.
     */
    private void bizLicense(String originalPath, int imageType) {
        File file = new File(originalPath);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        OkGo.<String>post(ApiConstant.SCAN_BIZ_LICENSE)
                .tag(this)
                .isMultipart(true)
                .addFileParams("file", fileList)// 这里支持一个key传多个文件
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body=response.body();
                        try {
                            InformationBean informationBean = GsonUtils.fromJson(body,InformationBean.class);
                            int code = informationBean.getCode();
                            String message = informationBean.getMessage();
                            if (code==0){
                                InformationBean.DataBean data = informationBean.getData();
                                // With code 0 but null data, nothing changes and no toast is
                                // shown.
                                if (data!=null){
                                    companyName = data.getName();
                                    companyAddress = data.getAddress();
                                    period = data.getPeriod();
                                    regNum = data.getRegNum();
                                    etCompanyName.setText(data.getName());
                                    etBusinessAddress.setText(data.getAddress());
                                    etBusinessTerm.setText(data.getPeriod());
                                    etCreditCode.setText(data.getRegNum());
                                    Glide.with(BusinessRegistrationActivity.this).load(originalPath).into(businessLicenseIv);
                                }
                            }else {
                                ToastMaker.showShortToast(message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastMaker.showShortToast("上传失败，请重新上传");
                    }
                });

    }


    /**
     * Sends the ID front photo to the card recognition endpoint. On code 0 it fills name and ID
     * number and shows the preview in iv. Any other code clears frontIdCard and shows a failure
     * toast. JSON errors are only logged.
     */
    private void scanCard(String originalPath,ImageView iv) {
        File file = new File(originalPath);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        OkGo.<String>post(ApiConstant.SCAN_CARD)
                .tag(this)
                .isMultipart(true)
                .addFileParams("file", fileList)// 这里支持一个key传多个文件
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject= new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code==0){//认证通过
                                JSONObject data = jsonObject.getJSONObject("data");
                                name = data.getString("name");
                                idNum = data.getString("idNum");
                                etName.setText(name);
                                etIdNumber.setText(idNum);
                                Glide.with(BusinessRegistrationActivity.this).load(originalPath).into(iv);
                            }else {
                                // Clears the stored front URL that fileUpload may already have set
                                // for this photo.
                                frontIdCard="";
                                ToastMaker.showShortToast("上传头像失败，请重新上传");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastMaker.showShortToast("上传头像失败，请重新上传");
                    }
                });
    }

    /**
     * Uploads the photo to the general file endpoint and stores the returned URL in the field for
     * its slot. The submit checks require these fields.
     */
    private void fileUpload(String originalPath) {
        // This overlay is shared with register; each upload response dismisses it.
        svProgressHUD.showWithStatus("上传中...");
        File file = new File(originalPath);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        // imageType is copied now because the user may tap another slot before this response comes
        // back; reading the field in the callback would file the URL under the wrong slot.
        final int slot = imageType;
        OkGo.<String>post(ApiConstant.FILE_UPLOAD)
                .tag(this)
                .isMultipart(true)
                .addFileParams("file", fileList)// 这里支持一个key传多个文件
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        svProgressHUD.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject= new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            // data is read before code is checked, so a response without a data
                            // key throws, and the error is only logged whatever the code.
                            String data = jsonObject.getString("data");
                            if (code==0){//上传成功
                                // The URL is filed under the slot the photo was chosen for.
                                switch (slot){
                                    case 1://身份证正面
                                        frontIdCard =data;
                                        break;
                                    case 2://身份证反面
                                        versoCard = data;
                                        break;
                                    case 3://营业执照
                                        businessLicense = data;
                                        break;
                                    case 4://医疗资质
                                        MedicalLicense = data;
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
                        ToastMaker.showShortToast("图片，请重新上传");
                        svProgressHUD.dismiss();
                    }
                });
    }


    /**
     * PermissionGen calls these annotated methods by request code after onRequestPermissionsResult
     * passes the result on. 10001 leads to the camera, and 10002 leads to the gallery.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * When permission is refused for either request, the same settings prompt is shown.
     */
    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        showDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper needs the camera or gallery result to produce the file that reaches
        // onFinish.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, none of the PermissionSuccess or PermissionFail methods would
        // run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    //    弹窗权限
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-UB_pay-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK lets the settings page open as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.create().show();
    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_business_registration;
    }
}
