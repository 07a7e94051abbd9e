package com.torrotix.glasses.kuaigou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.torrotix.glasses.kuaigou.stubserver.ShopServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test rule: the stand-in server, started once and reset to its seed before each test, the
 * launcher Activity as the manifest names it, and the Activities a test started, destroyed after it.
 */
public class AppRunner extends ExternalResource {
    public ShopServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = ShopServer.start();
        server.reset();
        // utilcode keeps the Application it first saw; each test has a new one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // FileProvider keeps each authority's folders from the first test on; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Override
    protected void after() {
        // Runs what the last clicks posted (ButterKnife's re-enabling of clicks is static).
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
    }

    /** Signs the seed's demo user in, as a finished login leaves it: the token stored and sent. */
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("kuaigou", 0).edit().putString("token", "demo-token").commit();
        ((com.torrotix.glasses.kuaigou.app.LocalApplication) app).initOkgo("demo-token");
    }

    /** Starts the launcher Activity of the manifest. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the Activity an intent names, as the app's own startActivity would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the Activity the given one asked for last. */
    public <T extends Activity> T next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Runs the main looper, where the answers of the server arrive, until the condition holds and
     * the requests in flight then have been answered too (the server may change its state before
     * its answer reaches the screen).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean held = false;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            held = held || condition.getAsBoolean();
            if (held && com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
