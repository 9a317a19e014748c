package com.valtelor.tv.aqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the manifest's launcher activity, started through MzApp in
 * Robolectric with the stand-ins running; prints what the screen shows and writes
 * target/screen.png. -Dstart.seconds sets how long it runs (default 5); -Dstart.user and
 * -Dstart.pass, when given, are typed into the login dialog and its login button pressed.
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
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog login = openDialog();
        if (login != null && System.getProperty("start.user") != null) {
            ((EditText) login.findViewById(R.id.login_text)).setText(System.getProperty("start.user"));
            ((EditText) login.findViewById(R.id.pass_word)).setText(System.getProperty("start.pass", ""));
            login.findViewById(R.id.login_btn).performClick();
        }
        for (int i = 0; i < Integer.getInteger("start.seconds", 5); i++) {
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getSimpleName() + ": " + visibleTexts(screen));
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
}
