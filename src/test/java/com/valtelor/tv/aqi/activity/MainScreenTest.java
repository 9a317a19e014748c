/*
 * Drives the main screen under Robolectric through the manifest's launcher activity, as a TV user
 * would. It checks the screen text, the stored preferences, toasts, dialogs and started intents.
 * Each test first goes through start() or startLoggedIn(), which seed preferences, launch the
 * activity and wait for its asynchronous cloud replies. The test then works on the dialogs it
 * finds with openDialog() or last(), using the typing and text helpers at the end. Main-looper
 * time is advanced by hand for the clock and the toast duration. The default time zone, System.out
 * and the security manager are changed by some tests and restored in finally blocks.
 */
package com.valtelor.tv.aqi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelor.tv.aqi.AppTestBase;
import com.valtelor.tv.aqi.MzApp;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.view.LocalLoginDialog;
import com.valtelor.tv.aqi.view.LoginDialog;
import com.valtelor.tv.aqi.view.VersionUpdateDialog;
import com.valtelor.tv.aqi.vo.AirDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4, 10, 11 and 12 on the main screen, as a user on the TV does them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MainScreenTest extends AppTestBase {

    /** Job 3: client info goes to the cloud behind a progress dialog; the clock ticks; login opens. */
    @Test
    public void startSendsClientInfoTicksTheClockAndAsksForLogin() throws Exception {
        // The default zone is kept so the outer finally block can restore it for the tests that
        // follow.
        TimeZone zone = TimeZone.getDefault();
        // a zone where today is another date than in GMT+8, so the weekday must follow the date shown
        int hourInGmt8 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.HOUR_OF_DAY);
        // Worked case: at 10:00 in GMT+8 it is 14:00 the day before in GMT-12, and at 20:00 in
        // GMT+8 it is 02:00 the next day in GMT+14, so the chosen zone's date always differs; it
        // is set before start() so the activity formats its date in it.
        TimeZone.setDefault(TimeZone.getTimeZone(hourInGmt8 < 19 ? "GMT-12:00" : "GMT+14:00"));
        // The real console is kept so it can be put back as soon as start() returns or throws.
        PrintStream console = System.out;
        ByteArrayOutputStream cloud = new ByteArrayOutputStream();
        // Output written during start() is captured here, and the assertion below looks for the
        // client-info request in it, including the 1280-pixel width that the @Config qualifiers
        // set.
        System.setOut(new PrintStream(cloud, true, "UTF-8"));
        try {
            NewMainActivity a;
            try {
                a = start();
            } finally {
                // Restored in its own finally, before any assertion runs, so a failing assertion
                // never leaves System.out redirected.
                System.setOut(console);
            }
            String sent = cloud.toString("UTF-8");
            assertTrue(sent, sent.contains("/app/postClientInfo") && sent.contains("model=" + Build.MODEL)
                    && sent.contains("imei=" + MzApp.getIMEI(a)) && sent.contains("屏幕宽度（像素）: 1280"));
            // start() has already waited for the 提交成功 toast, so the progress dialog shown during
            // the request must be gone by now.
            assertFalse(last(ProgressDialog.class).isShowing());
            // The clock text may be filled asynchronously, so the first reading waits until it is
            // non-empty.
            waitUntil(() -> text(a, R.id.time_text).length() > 0);
            String first = text(a, R.id.time_text);
            // Advancing the main looper by one second lets the activity's clock tick run, and the
            // next wait requires the shown time to change.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> !text(a, R.id.time_text).equals(first));
            // The first reading must look like 09:41:07, and the later reading must differ from
            // it.
            assertTrue(first, first.matches("\\d\\d:\\d\\d:\\d\\d") && !text(a, R.id.time_text).equals(first));
            Calendar shown = Calendar.getInstance();
            // Parsed in the switched default zone, the same one the activity used, so the weekday
            // below is derived from the date actually shown.
            shown.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text(a, R.id.date_text)));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 gives 天 and Monday
            // (2) gives 一, as in 星期一.
            assertEquals("星期" + "天一二三四五六".charAt(shown.get(Calendar.DAY_OF_WEEK) - 1), text(a, R.id.week_text));
            assertTrue(openDialog() instanceof LoginDialog);
        } finally {
            // Restored even when an assertion fails, so later tests see the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    /** Job 4: the right pair is stored and the main screen loads the cloud's devices. */
    @Test
    public void cloudLoginIsStoredAndLoadsTheDevices() throws Exception {
        NewMainActivity a = start();
        // Without a stored login, the start ends with the login dialog open, and that dialog is
        // taken here.
        Dialog login = openDialog();
        type(login, R.id.login_text, "demo");
        type(login, R.id.pass_word, "123456");
        login.findViewById(R.id.login_btn).performClick();
        ListView list = a.findViewById(R.id.point_list);
        // The device list arrives asynchronously, so the test waits for its two rows before
        // checking anything else.
        waitUntil(() -> list.getCount() == 2);
        assertFalse(login.isShowing());
        // The login writes all four entries: the cloud data flag, the user, the password and the
        // logged-in flag.
        assertEquals(true, SharedPreferencesUtil.getData("isNetData", false));
        assertEquals("demo", SharedPreferencesUtil.getData("username", ""));
        assertEquals("123456", SharedPreferencesUtil.getData("pass", ""));
        assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));
        assertEquals("客厅", ((AirDataBean) list.getItemAtPosition(0)).getAddress_name());
        assertEquals("主卧", ((AirDataBean) list.getItemAtPosition(1)).getAddress_name());
        // The PM value shown belongs to the first device, 客厅.
        assertEquals("18", text(a, R.id.pm_text));

        // the MAC panel: an empty MAC is refused; a typed one is saved and the cloud is asked for it alone
        a.findViewById(R.id.user_login_btn).performClick();
        // Once logged in, the same button opens the MAC panel instead of the login dialog.
        Dialog macPanel = openDialog();
        clickFor(macPanel, R.id.local_login_btn, "请输入mac地址!");
        type(macPanel, R.id.mac_text, "3C71BF4A9D2E0051");
        macPanel.findViewById(R.id.local_login_btn).performClick();
        assertFalse(macPanel.isShowing());
        // Asking for the single MAC replaces the list: two rows become one, 书房, with PM 96.
        waitUntil(() -> list.getCount() == 1);
        assertEquals("书房", ((AirDataBean) list.getItemAtPosition(0)).getAddress_name());
        assertEquals("96", text(a, R.id.pm_text));
        // Reopening the panel lists the saved MAC as its only entry.
        a.findViewById(R.id.user_login_btn).performClick();
        ListView macs = openDialog().findViewById(R.id.mac_list);
        assertEquals(1, macs.getCount());
        assertEquals("3C71BF4A9D2E0051", macs.getItemAtPosition(0));
    }

    /** Job 4's controls: stored MACs, password show/hide, forgotten password, cancel, local login; job 12's user login. */
    @Test
    public void loginDialogControls() throws Exception {
        // Seeded before start so the login dialog lists the stored MAC when it opens.
        SharedPreferencesUtil.putListData("loginMac", Collections.singletonList("F62A3624D624647C"));
        NewMainActivity a = start();
        Dialog login = openDialog();
        assertEquals("F62A3624D624647C", ((ListView) login.findViewById(R.id.mac_list)).getItemAtPosition(0));
        EditText pass = login.findViewById(R.id.pass_word);
        // Each click toggles the field: the first shows the password as plain text, and the second
        // hides it again.
        login.findViewById(R.id.is_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.getInputType());
        login.findViewById(R.id.is_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
        // Forgotten password only shows a toast and closes the dialog, and user_login_btn opens it
        // again.
        login.findViewById(R.id.forget_pass_btn).performClick();
        assertEquals("忘记密码!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());
        a.findViewById(R.id.user_login_btn).performClick();
        login = openDialog();
        assertTrue(login instanceof LoginDialog);
        login.findViewById(R.id.cancle_btn).performClick();
        assertFalse(login.isShowing());
        a.findViewById(R.id.user_login_btn).performClick();
        login = openDialog();
        // Local login closes the cloud dialog and opens the local one in its place.
        login.findViewById(R.id.local_login_btn1).performClick();
        assertFalse(login.isShowing());
        assertTrue(openDialog() instanceof LocalLoginDialog);
    }

    /** The rules of jobs 4 and 10: empty fields, a mismatch and a wrong password are refused. */
    @Test
    public void loginAndChangePasswordRefuseBadInput() throws Exception {
        // A stored user name without isLogin still leads to the login dialog.
        SharedPreferencesUtil.putData("username", "office"); // an earlier session that logged out
        NewMainActivity a = start();
        Dialog login = openDialog();
        // The checks run in order (user name, then password, then the server's answer), and each
        // click stops at the first one that fails.
        clickFor(login, R.id.login_btn, "请输入用户名!");
        type(login, R.id.login_text, "demo");
        clickFor(login, R.id.login_btn, "请输入密码!");
        type(login, R.id.pass_word, "000000");
        // After a wrong password the dialog stays open and isLogin stays false.
        clickFor(login, R.id.login_btn, "密码错误");
        assertTrue(login.isShowing());
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", false));
        login.findViewById(R.id.cancle_btn).performClick();
        Dialog change = openChangePass(a);
        // The change-password checks run in order: new password, then confirmation, then current
        // password, then whether the two new ones match, and only then the server.
        clickFor(change, R.id.confirm_btn, "请输入新密码!");
        type(change, R.id.new_pass_text, "111111");
        clickFor(change, R.id.confirm_btn, "请确认新密码!");
        type(change, R.id.new_pass_text1, "222222");
        clickFor(change, R.id.confirm_btn, "请输入当前密码!");
        type(change, R.id.now_pass_text, "000000");
        clickFor(change, R.id.confirm_btn, "两次输入密码不一致!");
        // A mismatch keeps the dialog open for another try.
        assertTrue(change.isShowing());
        type(change, R.id.new_pass_text1, "111111");
        // With matching new passwords the current password 000000 is refused, and no password is
        // stored.
        clickFor(change, R.id.confirm_btn, "密码错误");
        assertEquals("", SharedPreferencesUtil.getData("pass", ""));
    }

    /** Job 10: the server takes the new password, it is stored, and only it logs in afterwards. */
    @Test
    public void changedPasswordIsStoredAndReplacesTheOldOne() throws Exception {
        // Seeded as an earlier session, so the start loads the devices without asking for a login.
        NewMainActivity a = startLoggedIn("office", "888888");
        Dialog change = openChangePass(a);
        // In this dialog the show toggle applies to the new-password field.
        change.findViewById(R.id.is_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) change.findViewById(R.id.new_pass_text)).getInputType());
        type(change, R.id.now_pass_text, "888888");
        type(change, R.id.new_pass_text, "666666");
        type(change, R.id.new_pass_text1, "666666");
        // Success closes the dialog and stores 666666 in place of 888888.
        clickFor(change, R.id.confirm_btn, "密码修改成功");
        assertFalse(change.isShowing());
        assertEquals("666666", SharedPreferencesUtil.getData("pass", ""));
        // Logging in again checks the change: 888888 is refused and 666666 is accepted.
        a.findViewById(R.id.user_login_btn).performClick();
        Dialog login = openDialog();
        type(login, R.id.login_text, "office");
        type(login, R.id.pass_word, "888888");
        clickFor(login, R.id.login_btn, "密码错误");
        type(login, R.id.pass_word, "666666");
        login.findViewById(R.id.login_btn).performClick();
        // Acceptance comes with an asynchronous reply, and the dialog closes only when that reply
        // arrives.
        waitUntil(() -> !login.isShowing());
        assertFalse(login.isShowing());
    }

    /** Job 11: the server's version; a newer one than versionCode offers the update prompt. */
    @Test
    public void versionDialogOffersOnlyANewerVersion() throws Exception {
        NewMainActivity a = start();
        // The login dialog opened at start is cancelled first, so the settings page can be
        // reached.
        openDialog().findViewById(R.id.cancle_btn).performClick();
        // The change to Robolectric's package info is seen by the dialog's next read; with
        // versionCode 2 the server's version is not newer, so the update button stays hidden.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 2;
        VersionUpdateDialog same = openVersion(a);
        assertEquals(View.GONE, same.findViewById(R.id.btn_new_version).getVisibility());
        same.dismiss();
        // With versionCode 1 the server's version counts as newer.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 1;
        VersionUpdateDialog newer = openVersion(a);
        assertEquals("当前版本v1.0", text(newer, R.id.version_text)); // the installed versionName
        // update_text is hidden while the newer-version button is offered.
        assertEquals(View.GONE, newer.findViewById(R.id.update_text).getVisibility());
        newer.findViewById(R.id.btn_new_version).performClick();
        Dialog prompt = openDialog();
        assertEquals("v2", text(prompt, R.id.dialog_version_text));
        assertTrue(text(prompt, R.id.update_content).startsWith("1. 新增室内空气质量历史曲线"));
        // Updating starts an ACTION_VIEW activity on the server's download address and closes the
        // prompt.
        prompt.findViewById(R.id.update_btn).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.airhost.example/download/aqi-1.1.apk", view.getDataString());
        assertFalse(prompt.isShowing());
        // The prompt can be opened again, and cancel only closes it.
        newer.findViewById(R.id.btn_new_version).performClick();
        prompt = openDialog();
        prompt.findViewById(R.id.cancle_btn).performClick();
        assertFalse(prompt.isShowing());
    }

    /** Job 12: home/settings toggle, choosing a device, refresh. */
    @Test
    public void tabsDeviceChoiceAndRefresh() throws Exception {
        NewMainActivity a = startLoggedIn("demo", "123456");
        View home = a.findViewById(R.id.home_btn), set = a.findViewById(R.id.set_btn);
        // The settings tab hides the home layout and shows the settings one, and the two tab icons
        // swap between blue and white.
        set.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.home_mid_lay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.setting_mid_lay).getVisibility());
        assertBackground(home, R.drawable.home_white);
        assertBackground(set, R.drawable.setting_blue);
        home.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_mid_lay).getVisibility());
        assertBackground(home, R.drawable.home_blue);
        assertBackground(set, R.drawable.setting_white);
        ListView list = a.findViewById(R.id.point_list);
        // Choosing the second row shows that device's values: PM 52, rated 良.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        assertEquals("52", text(a, R.id.pm_text));
        assertEquals("良", text(a, R.id.pm_status));
        // Refresh reloads from the cloud, and the screen returns to the first device with PM 18.
        a.findViewById(R.id.refresh_btn).performClick();
        waitUntil(() -> text(a, R.id.pm_text).equals("18"));
        assertEquals("18", text(a, R.id.pm_text));
    }

    /** Job 12: exit logs out and opens the login dialog. */
    @Test
    public void exitLogsOutAndAsksForLogin() throws Exception {
        NewMainActivity a = startLoggedIn("demo", "123456");
        a.findViewById(R.id.set_btn).performClick();
        a.findViewById(R.id.exit_btn).performClick();
        // The default here is true, so reading false proves that exit wrote the flag.
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", true));
        assertTrue(openDialog() instanceof LoginDialog);
    }

    /** Job 12: back once warns, back again within two seconds quits (System.exit(0)). */
    @Test
    public void backTwiceQuits() throws Exception {
        NewMainActivity a = start();
        // The login dialog is cancelled so the back key reaches the activity.
        openDialog().findViewById(R.id.cancle_btn).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns. No looper time is advanced before the second press, so
        // it falls inside the two-second window.
        a.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so this manager can be installed and removed.
        // checkExit records the status and throws, so System.exit(0) does not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.dispatchKeyEvent(back);
        } catch (SecurityException expected) {
        } finally {
            // Put back even when no exit was asked for, so later tests run without the recording
            // manager.
            System.setSecurityManager(previous);
        }
        // The activity is finishing, and exactly one exit, with status 0, was asked for.
        assertTrue(a.isFinishing());
        assertEquals(Arrays.asList(0), exits);
    }

    /** Job 12: with the network down, refresh shows the network text for ten seconds. */
    @Test
    public void networkDownToastsForTenSeconds() throws Exception {
        NewMainActivity a = startLoggedIn("demo", "123456");
        // Before refresh, the active network is replaced with a disconnected Wi-Fi one.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
        a.findViewById(R.id.refresh_btn).performClick();
        // With the network down, refresh shows the network text instead of loading data.
        assertEquals("\u7F51\u7EDC\u5DF2\u65AD\u5F00,\u8BF7\u91CD\u65B0\u8BBE\u7F6E\u7F51\u7EDC!",
                ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        // At 9.9 s the toast is still up; another 100 ms reaches ten seconds, and by then it is
        // cancelled.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(shadowOf(toast).isCancelled());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(toast).isCancelled());
    }

    /** The manifest's launcher activity, started as the user starts it; waits for the client info reply. */
    private static NewMainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest so the test starts whatever activity the user
        // would; the cast below fails if that activity is not NewMainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        NewMainActivity a = (NewMainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // The client-info reply is asynchronous, and its 提交成功 toast marks the end of the start.
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    /** Starts with a cloud login an earlier session stored; waits for the device list. */
    private static NewMainActivity startLoggedIn(String user, String pass) throws Exception {
        // Preferences are written before start so the activity reads them when it is created.
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("isNetData", true);
        SharedPreferencesUtil.putData("username", user);
        SharedPreferencesUtil.putData("pass", pass);
        NewMainActivity a = start();
        ListView list = a.findViewById(R.id.point_list);
        // The start is done once devices are listed and the last progress dialog is hidden.
        waitUntil(() -> list.getCount() > 0 && !last(ProgressDialog.class).isShowing());
        return a;
    }

    /**
     * Opens the settings page, then its change-password button, and returns the dialog that
     * opened.
     */
    private static Dialog openChangePass(Activity a) {
        a.findViewById(R.id.set_btn).performClick();
        a.findViewById(R.id.change_pass_btn).performClick();
        return openDialog();
    }

    /**
     * Opens the version dialog, found by type with last(), and waits until the installed version
     * has been filled in.
     */
    private static VersionUpdateDialog openVersion(Activity a) throws Exception {
        a.findViewById(R.id.set_btn).performClick();
        a.findViewById(R.id.version_update_btn).performClick();
        VersionUpdateDialog d = last(VersionUpdateDialog.class);
        waitUntil(() -> text(d, R.id.version_text).startsWith("当前版本v"));
        return d;
    }

    /** Clicks a button and waits for the toast it leads to. */
    private static void clickFor(Dialog dialog, int button, String toast) throws Exception {
        dialog.findViewById(button).performClick();
        // The reply may be asynchronous, so the toast text is awaited before it is asserted.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks every dialog shown so far and keeps the last one of the given type, or null if there
     * is none.
     */
    private static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /**
     * The text is set directly, with no key events or focus changes.
     */
    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Each load gives a new Drawable instance, so backgrounds are compared by constant state,
     * which loads of the same resource share.
     */
    private static void assertBackground(View view, int drawable) {
        assertEquals(view.getContext().getDrawable(drawable).getConstantState(), view.getBackground().getConstantState());
    }
}
