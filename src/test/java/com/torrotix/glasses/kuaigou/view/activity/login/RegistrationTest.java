/*
 * Tests business registration and the payment screen that follows. A new phone verified on
 * LoginCheckActivity reaches IdentityChoiceActivity, whose business option opens a form. The form
 * needs photos of an ID card's front and back, a business license and a medical license, plus a
 * city from a two-wheel picker, a phone, an invitation code and a ticked checkbox. Each photo is a
 * gallery pick followed by a crop: the test answers both activity results itself and writes the
 * image where the crop was asked to put it, and the server reads the name off the card and the
 * company off the license. The last tests cover a refused photo permission and the payment
 * screen's own checks.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import static com.torrotix.glasses.kuaigou.view.activity.login.LoginTest.click;
import static com.torrotix.glasses.kuaigou.view.activity.login.LoginTest.code;
import static com.torrotix.glasses.kuaigou.view.activity.login.LoginTest.nextStarted;
import static com.torrotix.glasses.kuaigou.view.activity.login.LoginTest.token;
import static com.torrotix.glasses.kuaigou.view.activity.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /** A new phone verified on the phone check screen (terms accepted before) reaches the identity choice. */
    private Activity identityChoice(String phone) {
        // Marks the terms as accepted beforehand, so the login tap signs in without the terms
        // dialog.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isTermsService", true);
        Activity check = app.start(new Intent(RuntimeEnvironment.getApplication(), LoginCheckActivity.class));
        type(check, R.id.edit_code, code(app, check, phone));
        click(check, R.id.login_in);
        assertEquals(IdentityChoiceActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        return app.next(check);
    }

    private byte[] picture(String path) throws Exception {
        // Fetches the image bytes from the local server, so the test uploads the same files the
        // server knows.
        try (InputStream in = new URL(app.server.url(path)).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Picks a picture from the gallery for the slot; the crop app writes it where it is asked to. */
    private static void photo(Activity form, int slot, byte[] image) throws Exception {
        // Tapping a slot opens a chooser dialog; its gallery row starts the pick.
        click(form, slot);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.xiangce_rl);
        ShadowActivity shadow = shadowOf(form);
        // A temporary file plays the picked picture; the gallery result carries its file URI.
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), image);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The pick result makes the form start the crop, whose EXTRA_OUTPUT names where the
        // cropped picture should go.
        Intent crop = shadow.getNextStartedActivity();
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the image under the form's cache directory in "photos", named after that URI's
        // last segment, playing the crop app's output.
        Files.write(new File(new File(form.getCacheDir(), "photos"), output.getLastPathSegment()).toPath(), image);
        // A successful crop result with no data intent.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // The latest dialog is now the one shown while the photo is handled; waiting for it to
        // close means the upload has finished.
        Dialog hud = ShadowDialog.getLatestDialog();
        AppRunner.waitFor(() -> !hud.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity filledForm(String invitation) throws Exception {
        // Granted up front so picking a photo asks for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity choice = identityChoice("13911112222");
        click(choice, R.id.business_tv);
        Activity form = app.next(choice);
        // An empty form is refused with a toast before anything is sent.
        click(form, R.id.commit_tv);
        assertEquals("资料信息,请填写完整", ShadowToast.getTextOfLatestToast());
        // The server cannot read this picture, so the upload fails with a toast.
        photo(form, R.id.card_front_iv, picture("/img/unknown.png"));
        AppRunner.waitFor(() -> "上传头像失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // A readable ID card front fills the name field with the name the server read.
        photo(form, R.id.card_front_iv, picture("/img/idcard1.png"));
        AppRunner.waitFor(() -> text(form, R.id.et_name).equals("王明"));
        photo(form, R.id.card_rear_iv, picture("/img/back.png"));
        photo(form, R.id.business_license_iv, picture("/img/license1.png"));
        // The business license fills in the company name the same way.
        AppRunner.waitFor(() -> text(form, R.id.et_company_name).equals("明亮眼镜店"));
        photo(form, R.id.Medical_license_iv, picture("/img/medical.png"));
        click(form, R.id.tv_stay_city);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options1")).setValue(2);
        // The first wheel was moved to position 2 by setValue, which does not call the
        // value-change listener, so the second wheel stays at 0 and submit reports the first city
        // of item 2, shown as "浙江省杭州市" and stored as city id 3301.
        picker.findViewWithTag("btnSubmit").performClick();
        assertEquals("浙江省杭州市", text(form, R.id.tv_stay_city));
        type(form, R.id.et_number, "13911112222");
        type(form, R.id.tv_invitation_code, invitation);
        // The checkbox must be ticked as well before commit.
        click(form, R.id.checkbox);
        click(form, R.id.commit_tv);
        return form;
    }

    @Test
    public void businessRegistrationReachesPaymentThenMain() throws Exception {
        // "KG9999" is refused as unknown, so nothing is started until a known code is typed.
        Activity form = filledForm("KG9999");
        AppRunner.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).peekNextStartedActivity());
        type(form, R.id.tv_invitation_code, "KG0001");
        click(form, R.id.commit_tv);
        // A known code takes the form on to the payment screen.
        assertEquals(PaymentInformationActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        Activity payment = app.next(form);
        type(payment, R.id.et_name, "王明");
        type(payment, R.id.et_alipay_account, "wangming@example.com");
        click(payment, R.id.commit_tv);
        // Name and Alipay account complete registration and open Main with the new user's token
        // saved.
        assertEquals(MainActivity.class.getName(), nextStarted(payment).getComponent().getClassName());
        JsonObject user = app.server.find("users", "phone", "13911112222");
        assertEquals(user.get("token").getAsString(), token());
        assertEquals(100, user.get("status").getAsInt());
        // The business record is linked to the new user by userId and keeps the form's company,
        // city id and Alipay account.
        JsonObject business = app.server.find("registrations", "userId", user.get("id").getAsInt());
        assertEquals("明亮眼镜店", business.get("companyName").getAsString());
        assertEquals(3301, business.get("cityId").getAsInt());
        assertEquals("wangming@example.com", business.get("aliPayAccount").getAsString());
        // The stored medical license file has the same size as the picture picked for it.
        assertEquals(picture("/img/medical.png").length, app.server.file(business.get("materialsQualificationPic").getAsString()).length);
    }

    @Test
    public void aRefusedPhotoPermissionLeadsToTheAppsSettings() {
        Activity choice = identityChoice("13911112222");
        click(choice, R.id.business_tv);
        Activity form = app.next(choice);
        // Permissions are not granted here, so choosing the gallery asks for them.
        click(form, R.id.card_front_iv);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.xiangce_rl);
        // The result is delivered by hand with request code 10002, the code the form's gallery
        // request is expected to use; a refusal shows a dialog.
        form.onRequestPermissionsResult(10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button has opened the system details page for this app, addressed
        // by a package: URI.
        Intent settings = nextStarted(form);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + form.getPackageName(), settings.getDataString());
    }

    @Test
    public void paymentScreenChecksNameAndCallsService() {
        Activity payment = app.start(new Intent(RuntimeEnvironment.getApplication(), PaymentInformationActivity.class));
        // An empty Alipay name is refused with a toast.
        click(payment, R.id.commit_tv);
        assertEquals("请输入支付宝名称", ShadowToast.getTextOfLatestToast());
        click(payment, R.id.service_phone_tv);
        // Request code 1 with a refusal answers the call-permission request, and the screen toasts
        // the failure.
        payment.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败！", ShadowToast.getTextOfLatestToast());
        // Once CALL_PHONE is granted, the same tap dials the service number directly with
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(payment, R.id.service_phone_tv);
        Intent call = shadowOf(payment).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());
    }
}
