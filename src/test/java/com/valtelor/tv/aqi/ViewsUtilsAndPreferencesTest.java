/*
 * Checks several app helpers in Robolectric without opening any screen. AirCircleView is drawn
 * onto a TextRecorder canvas that is backed by a bitmap, so the test can assert both the drawn
 * texts with their paint sizes and chosen pixel colours. ChartUtils is checked through a
 * LineChart's axis formatters and its data set, and OrderUtils is used as a comparator. AQIData's
 * setters are checked too. SharedPreferencesUtil gets a round trip of primitives, a nested object
 * and a list, ending with clearAll. The device helper builds the AirDataBean values that the
 * sorting test and the list-storage test both use.
 */
package com.valtelor.tv.aqi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.valtelor.tv.aqi.utils.ChartUtils;
import com.valtelor.tv.aqi.utils.OrderUtils;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.view.AirCircleView;
import com.valtelor.tv.aqi.vo.AQIData;
import com.valtelor.tv.aqi.vo.AddressData;
import com.valtelor.tv.aqi.vo.AirDataBean;
import com.valtelor.tv.aqi.vo.BaseDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Jobs 18-20 (AirCircleView, ChartUtils, OrderUtils and AQIData) and SharedPreferencesUtil's rules. */
@RunWith(RobolectricTestRunner.class)
public class ViewsUtilsAndPreferencesTest extends AppTestBase {

    /** A canvas that keeps the texts drawn on it, with their sizes. */
    static class TextRecorder extends Canvas {
        final List<String> texts = new ArrayList<>();

        /**
         * Drawing still lands in the given bitmap, so pixels can be read after the texts are
         * recorded.
         */
        TextRecorder(Bitmap bitmap) {
            super(bitmap);
        }

        /**
         * Only this four-argument drawText overload is recorded. Texts drawn through other
         * overloads would not appear in the list.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text + "@" + paint.getTextSize());
            // Passing the call on keeps the text on the bitmap as well as in the list.
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void airCircleDrawsWhatItsAttributesAndSettersGive() {
        // All sizes are given in px rather than dp, so the circle geometry and the pixel
        // coordinates checked below do not depend on screen density.
        AirCircleView view = new AirCircleView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bigCircleWidth, "200px")
                .addAttribute(R.attr.bigCircleBorderWidth, "4px")
                .addAttribute(R.attr.titleText, "PM2.5")
                .addAttribute(R.attr.titleTextSize, "30px")
                .addAttribute(R.attr.stateText, "优")
                .addAttribute(R.attr.stateTextSize, "24px")
                .addAttribute(R.attr.innerCircleColor, "#ff0000ff")
                .build());
        // Measuring and laying out at exactly 300 x 300 puts the view's centre at (150, 150).
        // Every pixel coordinate asserted below is reckoned from that centre.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        // The small circles (radius 200 * 9 / 30 and 4/5 of it) sit top right: centre (150 + 60 + 15, 150 - 60 - 15);
        // the state text covers the centre, so the inner circle's colour is read 30 px below it.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        TextRecorder canvas = new TextRecorder(bitmap);
        view.draw(canvas);
        // Exactly two texts are drawn, the title and then the state, each at the size from its
        // attribute.
        assertEquals(Arrays.asList("PM2.5@30.0", "优@24.0"), canvas.texts);
        // The small circles' centre is (225, 75), and 30 px below it is (225, 105). That pixel
        // shows innerCircleColor #ff0000ff, which equals Color.BLUE.
        assertEquals(Color.BLUE, bitmap.getPixel(225, 105));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 150)); // the big circle's border, 4 px wide at x 50

        // The title size is never set here, so it stays 30 from the attribute, while the state
        // size becomes 12.
        view.setAirTitleText("CO2");
        view.setAirStateText("良好");
        view.setAirStateTextSize(12);
        view.setMinorInCircleColor(Color.RED);
        // A new recorder over the same bitmap starts with an empty text list. The old pixels are
        // simply drawn over.
        canvas = new TextRecorder(bitmap);
        view.draw(canvas);
        assertEquals(Arrays.asList("CO2@30.0", "良好@12.0"), canvas.texts);
        // The same pixel now takes its colour from setMinorInCircleColor instead of the attribute.
        assertEquals(Color.RED, bitmap.getPixel(225, 105));

        // Layout alone is enough here because no pixels are read. Only the recorded texts are
        // compared.
        AirCircleView plain = new AirCircleView(RuntimeEnvironment.getApplication()); // no title or state given
        plain.layout(0, 0, 300, 300);
        canvas = new TextRecorder(bitmap);
        plain.draw(canvas);
        // With no attributes, both texts are empty strings, and both are drawn at size 20.
        assertEquals(Arrays.asList("@20.0", "@20.0"), canvas.texts);
    }

    @Test
    public void chartLabelsAndDataRefreshInPlace() {
        // The left axis formatter turns 0, 25, 50 and 75 into "", "优", "良" and "差".
        LineChart chart = ChartUtils.initChart(new LineChart(RuntimeEnvironment.getApplication()));
        AxisBase y = chart.getAxisLeft();
        IAxisValueFormatter yLabels = y.getValueFormatter();
        assertEquals(Arrays.asList("", "优", "良", "差"), Arrays.asList(yLabels.getFormattedValue(0, y),
                yLabels.getFormattedValue(25, y), yLabels.getFormattedValue(50, y), yLabels.getFormattedValue(75, y)));

        // The x values 0 to 2 act as indexes into the label list, so x 0 formats as "09:00" and x
        // 2 as "11:00".
        List<Entry> first = Arrays.asList(new Entry(0, 30), new Entry(1, 42), new Entry(2, 36));
        ChartUtils.notifyDataSetChanged(chart, first, Arrays.asList("09:00", "10:00", "11:00"));
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        // assertSame shows the data set holds the very list that was passed in, not a copy of it.
        assertSame(first, set.getValues());
        AxisBase x = chart.getXAxis();
        assertEquals("09:00", x.getValueFormatter().getFormattedValue(0, x));
        assertEquals("11:00", x.getValueFormatter().getFormattedValue(2, x));

        // setChartData with a two-entry list refreshes the existing data set in place. There is
        // still one set, it is the same object, and its values are now the second list.
        List<Entry> second = Arrays.asList(new Entry(0, 50), new Entry(1, 61));
        ChartUtils.setChartData(chart, second);
        assertEquals(1, chart.getData().getDataSetCount());
        assertSame(set, chart.getData().getDataSetByIndex(0));
        assertSame(second, set.getValues());
    }

    @Test
    public void devicesSortByNumberAndPageDataStampsItsQueryTime() {
        // The numbers are 3, 1, 2, so sorting by number gives the order 客厅, 主卧, 书房. Arrays.asList
        // is fixed-size but can still be sorted in place.
        List<AirDataBean> devices = Arrays.asList(device("书房", 3), device("客厅", 1), device("主卧", 2));
        Collections.sort(devices, new OrderUtils());
        List<String> names = new ArrayList<>();
        for (AirDataBean d : devices) {
            names.add(d.getAddress_name());
        }
        assertEquals(Arrays.asList("客厅", "主卧", "书房"), names);

        AQIData data = new AQIData();
        // This value is overwritten: setJson stamps the query time from the clock, so it must fall
        // between before and the time read after the call.
        data.setQueryTime(5);
        // The show index is not touched by setJson.
        data.setCurrentShowIndex(2);
        long before = new Date().getTime();
        data.setJson("[{\"address_name\":\"客厅\"}]");
        assertTrue(data.getQueryTime() >= before && data.getQueryTime() <= new Date().getTime());
        assertEquals(2, data.getCurrentShowIndex());
        assertEquals("[{\"address_name\":\"客厅\"}]", data.getJson());
    }

    @Test
    public void preferencesKeepTypedValuesObjectsAndLists() {
        // Each value keeps its type, and getData returns a value of the same type as the default
        // it is given.
        SharedPreferencesUtil.putData("username", "demo");
        SharedPreferencesUtil.putData("air_data_turn_time_id", 5);
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("since", 1700000000000L);
        SharedPreferencesUtil.putData("ratio", 1.5f);
        assertEquals("demo", SharedPreferencesUtil.getData("username", ""));
        assertEquals(Integer.valueOf(5), SharedPreferencesUtil.getData("air_data_turn_time_id", 0));
        assertEquals(Boolean.TRUE, SharedPreferencesUtil.getData("isLogin", false));
        assertEquals(Long.valueOf(1700000000000L), SharedPreferencesUtil.getData("since", 0L));
        assertEquals(Float.valueOf(1.5f), SharedPreferencesUtil.getData("ratio", 0f));
        // A key that was never written returns the default, 7.
        assertEquals(Integer.valueOf(7), SharedPreferencesUtil.getData("absent", 7));

        // A nested object graph is stored under one key: a message plus an address list holding
        // one city.
        BaseDataBean base = new BaseDataBean();
        base.setMessage("欢迎");
        AddressData city = new AddressData();
        city.setName("杭州");
        base.setAddress_data(Collections.singletonList(city));
        SharedPreferencesUtil.putData("BaseDataBean", base);
        BaseDataBean back = (BaseDataBean) SharedPreferencesUtil.getData("BaseDataBean", new BaseDataBean());
        // assertNotSame shows getData rebuilds a new object from what was stored. Its fields still
        // match the original.
        assertNotSame(base, back);
        assertEquals("欢迎", back.getMessage());
        assertEquals("杭州", back.getAddress_data().get(0).getName());
        BaseDataBean none = new BaseDataBean();
        // A missing object key returns the exact default instance that was passed in.
        assertSame(none, SharedPreferencesUtil.getData("noBase", none));

        // A list key that was never written yields an empty list, not null.
        assertTrue(SharedPreferencesUtil.getListData("macList", AirDataBean.class).isEmpty());
        SharedPreferencesUtil.putListData("macList", Arrays.asList(device("客厅", 1), device("主卧", 2)));
        List<AirDataBean> macs = SharedPreferencesUtil.getListData("macList", AirDataBean.class);
        assertEquals(2, macs.size());
        assertEquals("主卧", macs.get(1).getAddress_name());
        // The number field is restored along with the name.
        assertEquals(2, macs.get(1).getNumber());

        // clearAll removes plain values and stored lists alike.
        SharedPreferencesUtil.clearAll();
        assertEquals("", SharedPreferencesUtil.getData("username", ""));
        assertTrue(SharedPreferencesUtil.getListData("macList", AirDataBean.class).isEmpty());
    }

    /**
     * Only the address name and the number are set. The sorting test and the list test read
     * nothing else.
     */
    private static AirDataBean device(String name, int number) {
        AirDataBean d = new AirDataBean();
        d.setAddress_name(name);
        d.setNumber(number);
        return d;
    }
}
