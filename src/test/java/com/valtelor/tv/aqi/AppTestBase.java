package com.valtelor.tv.aqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.CloudServer;
import stubs.SmartHomeHost;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the cloud and smart-home host stand-ins on loopback and points the app at them, as a
 * user's machine would reach the real ones; helpers to wait for the app and read its screen.
 */
public abstract class AppTestBase {

    @BeforeClass
    public static void startStandIns() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("cloud.port", "18080"));
        System.setProperty("aqi.discoveryAddress", "127.0.0.1");
        CloudServer.start();
        SmartHomeHost.start();
    }

    @AfterClass
    public static void stopStandIns() throws InterruptedException {
        CloudServer.stop();
        SmartHomeHost.stop();
    }

    /**
     * Each test is a new run of the app, in a new data folder: the next MzApp opens its database
     * anew, and Glide's loads still under way (their replies bound for this test's looper) go.
     */
    @After
    public void forgetProcessState() throws Exception {
        MzApp.liteOrm = null;
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Runs the main looper until the condition holds (replies come from other threads). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The texts a user sees in a view tree. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The manifest's launcher entry of the activity of that simple name, found as the launcher finds it. */
    protected static ActivityController<? extends Activity> launch(String name) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.endsWith("." + name)) {
                Intent launch = new Intent(main).setClassName(context, entry.activityInfo.name);
                return Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launch);
            }
        }
        throw new AssertionError("no launcher entry for " + name);
    }

    /** The dialog on top: the last one shown that is still showing. */
    protected static Dialog openDialog() {
        Dialog open = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                open = dialog;
            }
        }
        return open;
    }
}
