/*
 * Exercises the web page screen MainActivity, the host search screen LookupHostActivity, the
 * MZJavaScriptInterface bridge that the page sees as SNB, the bundled index.html, and
 * InnerHostFinder.main. The hosts come from SmartHomeHost, and API paths are built on the CLOUD
 * base URL. Robolectric's web view only remembers its last URL. So the web page test drains the
 * main looper one task at a time and records each new URL, then unpacks the recorded javascript:
 * calls with pageArgument. The no-host test stops SmartHomeHost and restarts it in a finally
 * block, so the other tests still find both hosts.
 */
package com.valtelor.tv.aqi;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelor.tv.aqi.vo.HostInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.regex.Pattern;

import stubs.SmartHomeHost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-17: the web page screen, the host search screen, the SNB bridge, the page, the finder's main. */
@RunWith(RobolectricTestRunner.class)
public class WebPageAndHostSearchTest extends AppTestBase {
    /**
     * Base URL of the cloud API that the bridge calls. Known paths under it answer, while an
     * unknown path gives an empty body or an internet state of 0.
     */
    private static final String CLOUD = "http://api.airhost.example";

    @Test
    public void webPageFindsAHostAndHandsThePageItsDevicesInTurn() throws Exception {
        // setup() runs create, start and resume, so the page load and the host search begin.
        ActivityController<? extends Activity> controller = launch("MainActivity").setup();
        MainActivity activity = (MainActivity) controller.get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // The page's scripts reach the bridge under the name SNB.
        assertTrue(web.getJavascriptInterface("SNB") instanceof MZJavaScriptInterface);
        // Every URL the screen loads, in order: the page, then two rounds of names and one device.
        List<String> loaded = new ArrayList<>(Collections.singletonList(web.getLastLoadedUrl()));
        // The loop runs at most 400 rounds of 50 ms, about 20 s, and stops early once five URLs
        // are recorded.
        ShadowLooper looper = shadowOf(getMainLooper());
        for (int i = 0; i < 400 && loaded.size() < 5; i++) {
            while (!looper.isIdle()) {
                looper.runOneTask();
                // URLs are compared by reference, so each newly handed URL string counts as a new
                // load even if its text equals the previous one.
                if (web.getLastLoadedUrl() != loaded.get(loaded.size() - 1)) {
                    loaded.add(web.getLastLoadedUrl());
                }
            }
            // The sleep gives work posted from other threads time to reach the looper before it is
            // drained again.
            Thread.sleep(50);
        }
        // The screen is paused and stopped before the checks.
        controller.pause().stop();

        assertEquals("file:///android_asset/index.html", loaded.get(0));
        // Both hosts answer; the screen keeps the first that InnerHostFinder's map yields.
        List<HostInfo> saved = ((MzApp) activity.getApplication()).queryLocalHost();
        // Two hosts answer, but only one is saved.
        assertEquals(1, saved.size());
        assertEquals("A1772E1EABC71E40", saved.get(0).getId());
        assertEquals("办公室主机", saved.get(0).getName());
        // The recorded URLs alternate. Entries 1 and 3 pass devicesnamelist the two names. Entries
        // 2 and 4 each pass devicedetails one device: first 办公区 with pm25 30, then 会议室 with pm25
        // 80.
        assertEquals(5, loaded.size());
        for (int round = 0; round < 2; round++) {
            JSONArray names = new JSONArray(pageArgument(loaded.get(1 + 2 * round), "devicesnamelist"));
            assertEquals(2, names.length());
            assertEquals("办公区", names.getJSONObject(0).getString("name"));
            assertEquals("会议室", names.getJSONObject(1).getString("name"));
            JSONObject device = new JSONObject(pageArgument(loaded.get(2 + 2 * round), "devicedetails"));
            assertEquals(round == 0 ? "办公区" : "会议室", device.getString("address_name"));
            assertEquals(round == 0 ? 30 : 80, device.getInt("pm25"));
        }
    }

    @Test
    public void hostSearchListsTheHostsAndSavesTheChosenOne() throws Exception {
        MzApp app = (MzApp) RuntimeEnvironment.getApplication();
        HostInfo old = new HostInfo();
        old.setId("OLD");
        // A host saved beforehand lets the test show that choosing a new host leaves only the
        // chosen one stored.
        app.saveHost(old);
        Activity activity = launch("LookupHostActivity").setup().get();
        TextView tip = activity.findViewById(R.id.lookup_text_tip);
        waitUntil(() -> tip.getText().toString().startsWith("搜索到"));
        assertEquals("搜索到2台主机", tip.getText().toString());

        ListView list = activity.findViewById(R.id.host_list);
        // getChildCount counts laid-out rows, so both hosts are on screen at once.
        assertEquals(2, list.getChildCount());
        View office = null;
        // The row is found by its name because the order of the two rows is not fixed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_name_view)).getText().toString().equals("办公室主机")) {
                office = row;
            }
        }
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("客厅主机", "办公室主机")));
        // Idling the looper runs the work the click posted, so the activity has finished and the
        // host is saved before the asserts.
        office.findViewById(R.id.select_item_radio).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        List<HostInfo> saved = app.queryLocalHost();
        assertEquals(1, saved.size());
        assertEquals("A1772E1EABC71E40", saved.get(0).getId());
        // The saved IP is the loopback address, where the hosts answer.
        assertEquals("127.0.0.1", saved.get(0).getIp());
    }

    @Test
    public void noHostAnswersTheSearch() throws Exception {
        // The finally block restarts the hosts even if an assertion fails, so later tests still
        // find two.
        SmartHomeHost.stop();
        try {
            assertTrue(new InnerHostFinder().findHost(500).isEmpty());
            // Only create() is run, which is already enough to get the web view and its SNB
            // interface.
            Activity page = launch("MainActivity").create().get();
            MZJavaScriptInterface snb = (MZJavaScriptInterface) shadowOf((WebView) page.findViewById(R.id.webView))
                    .getJavascriptInterface("SNB");
            // No hosts is reported to the page as the JSON text "[]", not as an empty string.
            assertEquals("[]", snb.findInnerServer(500));

            Activity activity = launch("LookupHostActivity").setup().get();
            TextView tip = activity.findViewById(R.id.lookup_text_tip);
            waitUntil(() -> tip.getText().toString().startsWith("没有"));
            assertEquals("没有搜索到主机", tip.getText().toString());
            // getCount reads the adapter, so the list holds no hosts at all, not just no visible
            // rows.
            assertEquals(0, ((ListView) activity.findViewById(R.id.host_list)).getCount());
        } finally {
            SmartHomeHost.start();
        }
    }

    @Test
    public void bridgeAnswersThePage() throws Exception {
        Activity activity = launch("MainActivity").create().get();
        MZJavaScriptInterface snb = (MZJavaScriptInterface) shadowOf((WebView) activity.findViewById(R.id.webView))
                .getJavascriptInterface("SNB");

        // Each element carries serverId and serverName. The TreeMap sorts by id, so toString gives
        // a fixed order whatever order the hosts answered in.
        JSONArray hosts = new JSONArray(snb.findInnerServer(1000));
        TreeMap<String, String> names = new TreeMap<>();
        for (int i = 0; i < hosts.length(); i++) {
            names.put(hosts.getJSONObject(i).getString("serverId"), hosts.getJSONObject(i).getString("serverName"));
        }
        assertEquals("{A1B2C3D4E5F60001=客厅主机, A1772E1EABC71E40=办公室主机}", names.toString());

        String body = snb.callUrl(CLOUD + "/openapi/getAirDatasByMac?host_id=A1772E1EABC71E40");
        assertEquals("会议室", new JSONArray(body).getJSONObject(1).getString("address_name"));
        // An unknown path and a refused connection (port 1) both come back as an empty string
        // rather than an exception.
        assertEquals("", snb.callUrl(CLOUD + "/no/such/page"));
        assertEquals("", snb.callUrl("http://127.0.0.1:1/"));
        // checkInternetState gives 1 when the URL answers and 0 for an unknown path.
        assertEquals(1, snb.checkInternetState(CLOUD + "/app/getBaseData"));
        assertEquals(0, snb.checkInternetState(CLOUD + "/no/such/page"));

        // Calendar months count from 0, so the month argument 4 appears as 05 in the formatted
        // text.
        long time = new GregorianCalendar(2024, 4, 20, 8, 5).getTimeInMillis();
        assertEquals("2024-05-20 08:05", snb.dateFormat(time, "yyyy-MM-dd HH:mm"));
        // No effect of this call is asserted; it only has to return without throwing.
        snb.gotoLocalPage();
    }

    @Test
    public void pageDefinesTheFunctionsTheScreenCalls() throws Exception {
        String html;
        // The \A delimiter makes the whole stream a single token, so next() returns the full file.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("index.html")) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        for (String function : new String[]{"devicesnamelist", "devicedetails", "drawLine"}) {
            // The pattern matches a function of that name with one parameter whose body, before
            // its first "}", passes that same parameter (the \1 backreference) to JSON.parse.
            Pattern parsesItsArgument = Pattern.compile(
                    "function " + function + "\\((\\w+)\\)\\s*\\{[^}]*JSON\\.parse\\(\\1\\)");
            assertTrue(function, parsesItsArgument.matcher(html).find());
        }
    }

    @Test
    public void finderMainPrintsTheServerIds() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush makes sure everything printed is in the buffer by the time out is restored.
        System.setOut(new PrintStream(printed, true));
        try {
            InnerHostFinder.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Output is split on any whitespace and sorted, because the two ids may print in either
        // order.
        List<String> lines = new ArrayList<>(Arrays.asList(printed.toString().trim().split("\\s+")));
        Collections.sort(lines);
        assertEquals(Arrays.asList("A1B2C3D4E5F60001", "A1772E1EABC71E40"), lines);
    }

    /** The text a javascript: URL hands the page's function (a JS string literal, decoded). */
    private static String pageArgument(String url, String function) throws Exception {
        // The URL must have the form javascript:function(argument).
        String prefix = "javascript:" + function + "(";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        // Wrapping the argument in [] makes a JSON array of one string. JSONArray then decodes the
        // JS string literal's quotes and escapes.
        return new JSONArray("[" + url.substring(prefix.length(), url.length() - 1) + "]").getString(0);
    }
}
