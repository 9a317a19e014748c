package com.valtelor.tv.aqi;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valtelor.tv.aqi.activity.NewMainActivity;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.HostInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: what the app does when it starts, and its start at boot. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    /** Job 1: a fault report an earlier run stored is sent at the next start and cleared on "1". */
    @Test
    public void storedFaultReportIsSentAtStartAndCleared() throws Exception {
        SharedPreferencesUtil.putData("erro", "传感器读数超时");
        PrintStream console = System.out;
        ByteArrayOutputStream cloud = new ByteArrayOutputStream();
        System.setOut(new PrintStream(cloud, true, "UTF-8"));
        try {
            // The next start of the app, on the data the earlier run left.
            RuntimeEnvironment.getApplication().onCreate();
            waitUntil(() -> "".equals(SharedPreferencesUtil.getData("erro", "")));
        } finally {
            System.setOut(console);
        }
        assertEquals("", SharedPreferencesUtil.getData("erro", ""));
        assertEquals("故障提交成功!", ShadowToast.getTextOfLatestToast());
        String sent = cloud.toString("UTF-8");
        assertTrue(sent, sent.contains("/app/postErrorMessage") && sent.contains("message=传感器读数超时"));
    }

    /** Job 1: a host saved in "mz.db" is there for a new LiteOrm instance, until cleared. */
    @Test
    public void savedHostOutlivesTheLiteOrmInstance() {
        MzApp app = MzApp.getInstance();
        HostInfo host = new HostInfo();
        host.setId("A1B2C3D4E5F60001");
        host.setIp("127.0.0.1");
        app.saveHost(host);
        MzApp.liteOrm = null;
        app.getLiteOrm();
        List<HostInfo> stored = app.queryLocalHost();
        assertEquals(1, stored.size());
        assertEquals("A1B2C3D4E5F60001", stored.get(0).getId());
        assertEquals("127.0.0.1", stored.get(0).getIp());
        assertTrue(app.getDatabasePath("mz.db").exists());
        app.clearHostInfo();
        MzApp.liteOrm = null;
        app.getLiteOrm();
        assertTrue(app.queryLocalHost().isEmpty());
    }

    /** Job 2: the manifest's receiver gets BOOT_COMPLETED and starts the main screen. */
    @Test
    public void bootCompletedStartsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(BootBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);
        app.sendBroadcast(boot);
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
