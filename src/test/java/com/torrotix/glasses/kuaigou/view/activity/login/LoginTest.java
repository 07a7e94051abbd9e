/*
 * Tests the sign-in screens. Launching without a saved token finishes MainActivity and opens
 * LoginActivity, where a phone number and an SMS code sign in. A phone the server does not know
 * goes through IdentityChoiceActivity before MainActivity and only gets its token saved after the
 * choice; the seeded demo phone goes straight to Main. WeChat and QQ sign-ins use an identity
 * preset with UMShareAPI's signInAs. An account without a bound phone is sent to
 * LoginCheckActivity, which shows a terms dialog until the terms are accepted. The static helpers
 * are shared with RegistrationTest; codes are read from the server's "codes" table and the token
 * from the app's preferences.
 */
package com.torrotix.glasses.kuaigou.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrotix.glasses.kuaigou.AppRunner;
import com.torrotix.glasses.kuaigou.R;
import com.torrotix.glasses.kuaigou.util.PreferencesUtils;
import com.torrotix.glasses.kuaigou.view.activity.MainActivity;
import com.torrotix.glasses.kuaigou.view.activity.mine.UserAgreementActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /**
     * Sets the text directly, so no key events or input method are involved.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so toasts and dialogs
     * exist when the caller checks them.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so it stays
     * available to later calls.
     */
    static Intent nextStarted(Activity from) {
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Asks the screen for a code, as the user does, and reads it from the server's store. */
    static String code(AppRunner app, Activity activity, String phone) {
        type(activity, R.id.edit_phone, phone);
        click(activity, R.id.get_code);
        // The toast shows the request succeeded, so the server has stored the code before the
        // table is read.
        AppRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = null;
        // Every matching row is visited and the last one wins; a phone with no row gives null.
        for (JsonElement row : app.server.db.getAsJsonArray("codes")) {
            if (row.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                code = row.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    static String token() {
        // Reads the token the app saved; null while none is saved.
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token");
    }

    private Activity loginScreen() {
        Activity main = app.launch();
        // With no saved token, MainActivity finishes at once and starts the login screen.
        assertTrue(main.isFinishing());
        return app.next(main);
    }

    @Test
    public void newPhoneLogsInThroughRegistrationAndTheDemoUserStraightToMain() {
        Activity login = loginScreen();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edit_code, code(app, login, "13912345678"));
        click(login, R.id.login_in);
        // A phone the server has not seen is sent to choose an identity, and no token is saved
        // yet.
        assertEquals(IdentityChoiceActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertNull(token());
        Activity choice = app.next(login);
        // Choosing personal finishes registration: Main opens, the saved token equals the server's
        // token for the new user, and its status is 100.
        click(choice, R.id.personal_tv);
        assertEquals(MainActivity.class.getName(), nextStarted(choice).getComponent().getClassName());
        JsonObject user = app.server.find("users", "phone", "13912345678");
        assertEquals(user.get("token").getAsString(), token());
        assertEquals(100, user.get("status").getAsInt());
        // The login screen gives way, while the Main started from the choice screen stays open.
        assertTrue(login.isFinishing());
        assertFalse(app.next(choice).isFinishing());

        // A second login with the seeded demo phone goes straight to Main and saves "demo-token".
        Activity again = app.start(new Intent(choice, LoginActivity.class));
        type(again, R.id.edit_code, code(app, again, "13800000000"));
        click(again, R.id.login_in);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals("demo-token", token());
    }

    @Test
    public void malformedPhoneAndWrongCodeKeepTheScreen() {
        Activity login = loginScreen();
        // Ten digits fail the format check before any request, so no code is stored.
        type(login, R.id.edit_phone, "1391234567");
        click(login, R.id.get_code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.server.db.getAsJsonArray("codes").size());
        String code = code(app, login, "13912345678");
        // Picks whichever of two fixed codes differs from the real one, so the typed code is
        // always wrong.
        type(login, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_in);
        AppRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no screen and saves no token.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(token());
    }

    @Test
    public void weChatAccountWithoutPhoneGoesToPhoneCheck() {
        Activity login = loginScreen();
        Map<String, String> identity = new HashMap<>();
        identity.put("uid", "wx-42");
        identity.put("iconurl", "http://127.0.0.1/a.png");
        // Presets the identity that the next WeChat sign-in hands back: a uid and an avatar URL
        // but no phone.
        UMShareAPI.get(login).signInAs(SHARE_MEDIA.WEIXIN, identity);
        click(login, R.id.WeChat_ll);
        app.next(login); // the WeChat callback screen answers the sign-in
        // The WeChat uid has no bound phone, so the login screen passes the uid and the type
        // "weixin" to the phone check.
        Intent check = nextStarted(login);
        assertEquals(LoginCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("wx-42", check.getStringExtra("uid"));
        assertEquals("weixin", check.getStringExtra("type"));
        // without an identity the sign-in fails
        click(login, R.id.qq_ll);
        // No QQ identity was preset, so this sign-in fails with the "授权失败" toast.
        AppRunner.waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneCheckAcceptsTermsBindsAccountAndLogsIn() {
        // Starts the phone check the way a QQ sign-in with uid "qq-7" would.
        Activity check = app.start(new Intent(RuntimeEnvironment.getApplication(), LoginCheckActivity.class)
                .putExtra("uid", "qq-7").putExtra("type", "qq"));
        type(check, R.id.edit_code, code(app, check, "13800000000"));
        click(check, R.id.login_in);
        // With the terms not yet accepted, the first login tap only shows the terms dialog.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Accepting stores "isTermsService" as true, so the second tap goes on to sign in.
        click(terms.getWindow().getDecorView(), R.id.tv_sure);
        assertTrue(PreferencesUtils.getBoolean(check, "isTermsService", false));
        click(check, R.id.login_in);
        assertEquals(MainActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        assertEquals("demo-token", token());
        // The demo phone belongs to user 1, which now carries the QQ uid.
        assertEquals("qq-7", app.server.find("users", "id", 1).get("qqUid").getAsString());
        // the bound account signs in without the phone check
        Activity login = app.start(new Intent(check, LoginActivity.class));
        // After binding, a QQ sign-in with that uid goes straight to Main.
        UMShareAPI.get(login).signInAs(SHARE_MEDIA.QQ, java.util.Collections.singletonMap("uid", "qq-7"));
        click(login, R.id.qq_ll);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /**
     * Same as the Activity overload, for dialog views reached through their decor view.
     */
    static void click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void termsLinksOpenTheAgreements() {
        // Started with no extras; only the terms dialog is used.
        Activity check = app.start(new Intent(RuntimeEnvironment.getApplication(), LoginCheckActivity.class));
        click(check, R.id.login_in);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.terms_service);
        // The terms text holds two clickable spans: the user agreement, then the privacy
        // agreement.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"user_agreement.html", "privacy_agreement.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // getNextStartedActivity on the application removes the intent, so each loop pass sees
            // only the page its own link started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity page = app.start(next);
            assertTrue(page instanceof UserAgreementActivity);
            assertTrue(shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith(pages[i]));
        }
        // Cancelling closes the dialog without storing acceptance.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cacel);
        assertFalse(PreferencesUtils.getBoolean(check, "isTermsService", false));
    }
}
