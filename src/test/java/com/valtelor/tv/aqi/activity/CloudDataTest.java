/*
 * Provides the main-screen helpers that LocalDataTest reuses, and tests the cloud path.
 * startInCloud writes a stored cloud login into SharedPreferencesUtil before NewMainActivity is
 * built, so the screen starts straight into cloud data. The tables VALUES, STATUS, TITLES, LEVELS
 * and COLOURS are parallel, one row per metric index 0 to 5, and assertTiles reads them in step.
 * drawnLine recovers the JSON last handed to the page's drawLine. One test checks base data,
 * tiles, outside readings, the chart, the footer and the QR image. The other advances the main
 * looper's clock to check the five-second carousel and its wrap.
 */
package com.valtelor.tv.aqi.activity;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.valtelor.tv.aqi.AppTestBase;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.AddressData;
import com.valtelor.tv.aqi.vo.AirTurnBean;
import com.valtelor.tv.aqi.vo.BaseDataBean;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the main screen with a stored cloud login; the tile colours of setData; the carousel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CloudDataTest extends AppTestBase {

    /**
     * Index m names the same metric in every table. Reordering one table alone would make
     * assertTiles compare the wrong views.
     */
    static final int[] VALUES = {R.id.pm_text, R.id.hcoh_text, R.id.tvoc_text, R.id.co_text, R.id.t_text, R.id.rh_text};
    static final int[] STATUS = {R.id.pm_status, R.id.hcoh_status, R.id.tvoc_status, R.id.co_status, R.id.t_status, R.id.rh_status};
    static final int[] TITLES = {R.id.pm_title, R.id.hcoh_title, R.id.tvoc_title, R.id.co_title, R.id.t_title, R.id.rh_title};
    /**
     * Each row lists a metric's three level texts in the same order as its COLOURS row, so a
     * level's index picks its colour.
     */
    static final String[][] LEVELS = {{"优", "良", "差"}, {"优", "良", "差"}, {"优", "良", "差"}, {"优", "良", "差"},
            {"冷", "舒适", "热"}, {"干", "舒适", "湿"}};
    static final int[][] COLOURS = {{R.color.pm_excellent, R.color.pm_good, R.color.pm_bad},
            {R.color.cho_excellent, R.color.cho_good, R.color.cho_bad},
            {R.color.tvoc_excellent, R.color.tvoc_good, R.color.tvoc_bad},
            {R.color.co_excellent, R.color.co_good, R.color.co_bad},
            {R.color.temp_cold, R.color.temp_comfort, R.color.temp_hot},
            {R.color.humi_dry, R.color.humi_comfort, R.color.humi_damp}};

    /** The main screen, started once its device list is filled. */
    public static NewMainActivity start() throws InterruptedException {
        // setup() creates, starts and resumes the screen. The helper returns only after the device
        // list shows at least one row.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.point_list);
        waitUntil(() -> list.getChildCount() > 0);
        return main;
    }

    /** The main screen as an earlier session logged in to the cloud as demo left it. */
    public static NewMainActivity startInCloud() throws InterruptedException {
        // These values are written before start(), so the screen finds a cloud login as soon as it
        // is created.
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("isNetData", true);
        SharedPreferencesUtil.putData("username", "demo");
        SharedPreferencesUtil.putData("pass", "123456");
        return start();
    }

    /** The six tiles show these values and level texts, their title and level in the level's colour. */
    public static void assertTiles(Activity main, String values, String levels) {
        // Both strings are split on single spaces and must hold exactly six words, one per tile in
        // table order.
        String[] value = values.split(" ");
        String[] level = levels.split(" ");
        for (int m = 0; m < 6; m++) {
            assertEquals(value[m], text(main, VALUES[m]));
            assertEquals(level[m], text(main, STATUS[m]));
            // For example, level "良" on metric 0 has index 1 in its LEVELS row, which picks
            // R.color.pm_good. A level text not in the row gives index -1, and the array read
            // throws.
            int colour = main.getColor(COLOURS[m][Arrays.asList(LEVELS[m]).indexOf(level[m])]);
            // The level text is the assertion message, so a failure shows which tile's colour is
            // wrong.
            assertEquals(level[m], colour, ((TextView) main.findViewById(TITLES[m])).getCurrentTextColor());
            assertEquals(level[m], colour, ((TextView) main.findViewById(STATUS[m])).getCurrentTextColor());
        }
    }

    public static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** What the page's drawLine got last: {"time": [...], "data": [...]}. */
    public static JSONObject drawnLine(Activity main) throws Exception {
        String url = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must have the form javascript:drawLine(argument).
        assertTrue(url, url.startsWith("javascript:drawLine(") && url.endsWith(")"));
        // nextValue decodes the JS string literal argument into a Java String, and that string is
        // then parsed as the JSON object.
        String arg = (String) new JSONTokener(url.substring("javascript:drawLine(".length(), url.length() - 1)).nextValue();
        return new JSONObject(arg);
    }

    /** The image view shows what Glide loaded (at first fading in from the placeholder). */
    static boolean loaded(ImageView view) {
        // An image counts as loaded if it is a GlideDrawable, or a TransitionDrawable whose layer
        // 1 (the layer it fades to) is one.
        return view.getDrawable() instanceof GlideDrawable || view.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) view.getDrawable()).getDrawable(1) instanceof GlideDrawable;
    }

    /**
     * Collects the names of the AddressData list stored under the given key, in stored order.
     */
    static List<String> names(String key) {
        List<String> names = new ArrayList<>();
        for (AddressData each : SharedPreferencesUtil.getListData(key, AddressData.class)) {
            names.add(each.getName());
        }
        return names;
    }

    @Test
    public void cloudLoginShowsBaseDataAndTheDevicesAirData() throws Exception {
        NewMainActivity main = startInCloud();
        TextView footer = main.findViewById(R.id.bottom_text);
        TextView weather = main.findViewById(R.id.weather_text);
        ImageView qr = main.findViewById(R.id.wx_img);
        // The footer, the weather text and the QR image arrive separately, so the test waits for
        // all three before checking anything.
        waitUntil(() -> footer.length() > 0 && weather.length() > 0 && loaded(qr));

        // The screen stored the fetched base data under "BaseDataBean".
        BaseDataBean base = (BaseDataBean) SharedPreferencesUtil.getData("BaseDataBean", null);
        List<Integer> turnTimes = new ArrayList<>();
        for (AirTurnBean each : base.getAir_data_turn_time()) {
            turnTimes.add(each.getData());
        }
        assertEquals(Arrays.asList(5, 10, 30, 60), turnTimes);
        assertEquals(Arrays.asList("北京市", "上海市", "广东省"), names("provinceList"));
        assertEquals(Arrays.asList("北京市", "上海市", "广州市", "深圳市"), names("cityList"));
        // Only the number of areas is checked.
        assertEquals(5, names("areaList").size());
        // The rh_lay row is visible when six metrics are shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rh_lay).getVisibility()); // six metrics shown

        assertEquals(Arrays.asList("客厅", "主卧"), visibleTexts(main.findViewById(R.id.point_list)));
        // The tiles show the first device in the list.
        assertTiles(main, "18 0.03 0.12 520 23.5 45.0", "优 优 优 优 舒适 舒适");
        assertEquals("42 21.0 38", text(main, R.id.pm_outside_text) + " " + text(main, R.id.t_outside_text)
                + " " + text(main, R.id.rh_outside_text));
        // outside PM2.5 42 is coloured by its own level (良), not by the indoor 18 (优)
        assertEquals(main.getColor(R.color.pm_good), ((TextView) main.findViewById(R.id.pm_outside_text)).getCurrentTextColor());
        JSONObject line = drawnLine(main);
        // The chart gets seven time labels and seven PM readings in matching order.
        assertEquals("[\"09:00\",\"10:00\",\"11:00\",\"12:00\",\"13:00\",\"14:00\",\"15:00\"]", line.getJSONArray("time").toString());
        assertEquals("[22,20,19,25,21,18,18]", line.getJSONArray("data").toString());
        assertEquals("欢迎使用室内空气质量监测系统，请保持室内通风。", footer.getText().toString());
        assertEquals("北京 晴 12~24℃ 北风3级", weather.getText().toString());
        assertTrue(loaded(qr));
    }

    @Test
    public void carouselShowsTheNextDeviceEveryFiveSecondsAndWraps() throws Exception {
        NewMainActivity main = startInCloud();
        // After 4 s the carousel has not moved yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("18", text(main, R.id.pm_text));

        // At 5 s the second device is shown, along with its own chart data.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTiles(main, "52 0.08 0.45 780 15.5 80.0", "良 良 良 良 冷 湿");
        assertEquals("[40,44,47,58,61,55,52]", drawnLine(main).getJSONArray("data").toString());

        // Five seconds more wraps back to the first device, since there are only two.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("18", text(main, R.id.pm_text));
    }
}
