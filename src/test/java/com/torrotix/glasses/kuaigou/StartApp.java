/*
 * A single test signs in, launches the app and lets the main looper and HTTP calls run for about
 * three seconds. It then prints the Activity's class name, the server's base URL and every
 * visible, non-empty text in the view tree, and draws the decor view into a PNG. NATIVE graphics
 * mode lets the Canvas put actual pixels into the bitmap.
 */
package com.torrotix.glasses.kuaigou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the launcher Activity under Robolectric against the stand-in
 * server; prints the texts of the first screen and writes it to target/start-screen.png.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final AppRunner app = new AppRunner();

    @Test
    public void start() throws Exception {
        app.signIn();
        Activity activity = app.launch();
        long settle = System.currentTimeMillis() + 3000;
        // The condition turns true only after the deadline, and waitFor then also waits out
        // in-flight requests, so the screen shows the answers that have arrived.
        AppRunner.waitFor(() -> System.currentTimeMillis() > settle);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " on " + app.server.baseUrl());
        print(root);
        // The bitmap takes the decor view's laid-out width and height in pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
