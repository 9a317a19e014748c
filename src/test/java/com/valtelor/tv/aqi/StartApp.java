package com.valtelor.tv.aqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the manifest's first launcher entry (or, with -Dstart.activity, the
 * launcher entry of that name), started through MzApp in Robolectric with the stand-ins running;
 * prints what the screen shows and writes target/screen.png. -Dstart.seconds sets how long it runs
 * (default 5); -Dstart.user and -Dstart.pass, when given, are typed into the login dialog and its
 * login button pressed; -Dstart.mac is then typed into the login dialog's MAC panel and its login
 * pressed, and it runs as long again. The javascript: calls handed to MainActivity's web view are
 * printed (Robolectric's web view draws nothing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = System.getProperty("start.activity") == null
                ? Robolectric.buildActivity(launcher, launch).setup().get()
                : launch(System.getProperty("start.activity")).setup().get();
        ShadowWebView web = activity instanceof MainActivity ? shadowOf((WebView) activity.findViewById(R.id.webView)) : null;
        Dialog login = openDialog();
        if (login != null && System.getProperty("start.user") != null) {
            ((EditText) login.findViewById(R.id.login_text)).setText(System.getProperty("start.user"));
            ((EditText) login.findViewById(R.id.pass_word)).setText(System.getProperty("start.pass", ""));
            login.findViewById(R.id.login_btn).performClick();
        }
        run(web);
        if (System.getProperty("start.mac") != null) {
            activity.findViewById(R.id.user_login_btn).performClick();
            Dialog panel = openDialog();
            ((EditText) panel.findViewById(R.id.mac_text)).setText(System.getProperty("start.mac"));
            panel.findViewById(R.id.local_login_btn).performClick();
            run(web);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + visibleTexts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = openDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog open: " + visibleTexts(window));
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /** Runs the app for -Dstart.seconds, printing each javascript: call the web view, if any, is handed. */
    private static void run(ShadowWebView web) throws InterruptedException {
        String last = web == null ? null : web.getLastLoadedUrl();
        for (int i = 0; i < Integer.getInteger("start.seconds", 5) * 10; i++) {
            Thread.sleep(100);
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            while (!shadowOf(getMainLooper()).isIdle()) {
                shadowOf(getMainLooper()).runOneTask();
                if (web != null && web.getLastLoadedUrl() != last) {
                    last = web.getLastLoadedUrl();
                    System.out.println("Web view: " + last);
                }
            }
        }
    }
}
