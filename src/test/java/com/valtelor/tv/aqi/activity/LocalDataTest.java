/*
 * Drives NewMainActivity through local login and local data. startLocal stores a local login
 * (isNetData false, the loopback IP and a serverId) and then reuses CloudDataTest.start, while the
 * first test goes through the login dialogs by hand. Tiles and the chart are checked with
 * CloudDataTest's assertTiles and drawnLine, so local readings must meet the same level texts and
 * colours as cloud ones. Changing serverId and pressing refresh reloads the device list from the
 * other host. The last test starts its own HttpServer on a free loopback port that answers with no
 * devices.
 */
package com.valtelor.tv.aqi.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valtelor.tv.aqi.AppTestBase;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.view.LoginDialog;
import com.valtelor.tv.aqi.vo.BaseDataBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import static com.valtelor.tv.aqi.activity.CloudDataTest.assertTiles;
import static com.valtelor.tv.aqi.activity.CloudDataTest.drawnLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: local login and the host's air data; the level thresholds and status texts of local data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LocalDataTest extends AppTestBase {

    /**
     * The ids of the two hosts found on the local network.
     */
    static final String HOME = "A1B2C3D4E5F60001";
    static final String OFFICE = "A1B2C3D4E5F60002";

    /** The main screen as an earlier session logged in locally to the host left it. */
    public static NewMainActivity startLocal(String serverId) throws InterruptedException {
        // As in startInCloud, these values are stored before the screen is built so it starts in
        // local mode.
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("isNetData", false);
        SharedPreferencesUtil.putData("ip", "127.0.0.1");
        SharedPreferencesUtil.putData("serverId", serverId);
        return CloudDataTest.start();
    }

    @Test
    public void localLoginFindsTheHostAndShowsItsDevices() throws Exception {
        // No login is stored, so the screen opens the login dialog.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitUntil(() -> openDialog() instanceof LoginDialog);
        // This button in the login dialog opens the local dialog, which uses the same id for its
        // confirm button.
        openDialog().findViewById(R.id.local_login_btn1).performClick();
        Dialog local = openDialog();
        EditText ip = local.findViewById(R.id.login_text);
        // The host search fills in the IP field and saves the first host's id.
        waitUntil(() -> ip.length() > 0);
        assertEquals("127.0.0.1", ip.getText().toString());
        assertEquals(OFFICE, SharedPreferencesUtil.getData("serverId", "")); // the first of the two hosts found

        // An empty IP only shows a toast, and the dialog stays open.
        ip.setText("");
        local.findViewById(R.id.local_login_btn1).performClick();
        assertEquals("请输入主机ip", ShadowToast.getTextOfLatestToast());
        assertTrue(local.isShowing());

        ip.setText("127.0.0.1");
        local.findViewById(R.id.local_login_btn1).performClick();
        assertEquals("127.0.0.1", SharedPreferencesUtil.getData("ip", ""));
        assertEquals(false, SharedPreferencesUtil.getData("isNetData", true));
        // Each of these panels is hidden in local mode.
        for (int panel : new int[]{R.id.wx_img_lin, R.id.location_lay, R.id.rh_lin_lay, R.id.tem_lin_lay,
                R.id.pm_out_lay, R.id.bottom_text}) {
            assertEquals(View.INVISIBLE, main.findViewById(panel).getVisibility());
        }
        assertEquals("本地基础数据", ((BaseDataBean) SharedPreferencesUtil.getData("BaseDataBean", null)).getMessage());

        ListView list = main.findViewById(R.id.point_list);
        // The office host has three devices.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("会议室", "前台", "经理室"), visibleTexts(list));
        assertTiles(main, "88 0.12 0.68 1250 29.2 38.0", "差 差 差 差 热 舒适");
        JSONObject line = drawnLine(main); // the seven latest readings, oldest first
        assertEquals("[\"04:00\",\"05:00\",\"06:00\",\"07:00\",\"08:00\",\"09:00\",\"10:00\"]", line.getJSONArray("time").toString());
        assertEquals("[74,71,66,70,76,82,88]", line.getJSONArray("data").toString());
    }

    @Test
    public void localLevelsFollowTheThresholds() throws Exception {
        NewMainActivity main = startLocal(HOME);
        ListView list = main.findViewById(R.id.point_list);
        // Position and child index are the same here, since every row is laid out.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTiles(main, "56 0.08 0.45 820 26.1 58.0", "良 良 良 良 舒适 舒适");
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTiles(main, "12 0.03 0.12 480 22.8 26.0", "优 优 优 优 舒适 干");

        // Pointing serverId at the other host and pressing refresh reloads the list from that
        // host.
        SharedPreferencesUtil.putData("serverId", OFFICE);
        main.findViewById(R.id.refresh_btn).performClick();
        waitUntil(() -> visibleTexts(list).contains("会议室"));
        assertTiles(main, "88 0.12 0.68 1250 29.2 38.0", "差 差 差 差 热 舒适");
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTiles(main, "33 0.05 0.26 640 24.5 42.0", "优 优 优 良 舒适 舒适");
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTiles(main, "19 0.06 0.18 530 15.5 79.0", "优 优 优 优 冷 湿"); // 0.06 is still 优
    }

    /** Before any data comes, the device list's close shows the saved choice; a host without devices empties the list. */
    @Test
    public void deviceListBeforeAnyDataAndAHostWithoutDevices() throws Exception {
        // Starting with HOME stores its three devices. The screen from this start is not used
        // again.
        startLocal(HOME); // an earlier run saved its three devices
        SharedPreferencesUtil.putData("serverId", "A1B2C3D4E5F60009"); // a host the stand-in doesn't know
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Settings, then the device list dialog; closing that dialog with back shows the saved
        // devices before any data arrives.
        main.findViewById(R.id.set_btn).performClick();
        main.findViewById(R.id.device_list_btn).performClick();
        openDialog().onBackPressed();
        ListView list = main.findViewById(R.id.point_list);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("客厅", "主卧", "儿童房"), visibleTexts(list));

        // Port 0 lets the system pick a free port, which is then read back through getAddress.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"aiqDevices\":[],\"dataMap\":{}}".getBytes();
            // The length is sent in the headers before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            // The IP value carries the server's port after a colon.
            SharedPreferencesUtil.putData("ip", "127.0.0.1:" + empty.getAddress().getPort());
            main.findViewById(R.id.refresh_btn).performClick();
            // getCount reads the adapter, so the list is actually emptied, not just scrolled out
            // of view.
            waitUntil(() -> list.getCount() == 0);
            assertEquals(0, list.getChildCount());
        } finally {
            // Stopping with delay 0 releases the port at once, even if an assertion failed.
            empty.stop(0);
        }
    }
}
