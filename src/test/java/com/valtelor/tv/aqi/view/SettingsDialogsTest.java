/*
 * Checks the three settings dialogs on the main screen's settings page: device list, display
 * settings and other settings. Each test starts the activity with a local or cloud helper and
 * opens a dialog with open(). It then acts on the dialog's views or list rows, closes it with
 * close(), and checks the preferences and what the main screen then shows. The main looper is
 * idled after each step so posted work runs, and advanced by whole seconds to test the carousel
 * interval. choose() picks an entry from the list dialogs that province and city selection open.
 */
package com.valtelor.tv.aqi.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtelor.tv.aqi.AppTestBase;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.activity.NewMainActivity;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.vo.AirTurnBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.valtelor.tv.aqi.activity.CloudDataTest.startInCloud;
import static com.valtelor.tv.aqi.activity.CloudDataTest.text;
import static com.valtelor.tv.aqi.activity.LocalDataTest.startLocal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 8 and 9: the settings dialogs of the main screen and what it does with them on close. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsDialogsTest extends AppTestBase {

    /** Opens the settings page and clicks one of its buttons; the dialog it opened. */
    private static Dialog open(NewMainActivity main, int button) {
        // Clicks the settings tab first, as a user must.
        main.findViewById(R.id.set_btn).performClick();
        main.findViewById(button).performClick();
        Dialog dialog = openDialog();
        // Idling runs posted work so the dialog's list rows exist before getChildAt is used on
        // them.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /** Clicks a view in a row of the dialog's list as the user would. */
    private static void clickInRow(Dialog dialog, int list, int row, int view) {
        ((ListView) dialog.findViewById(list)).getChildAt(row).findViewById(view).performClick();
        // getChildAt counts laid-out children, so row is an index among the visible rows; idling
        // lets the click's posted work finish.
        shadowOf(getMainLooper()).idle();
    }

    private static void close(Dialog dialog) {
        // Closed with back, as on the TV. Idling then lets the main screen react to the close.
        dialog.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void deviceListChoosesWhichDevicesShowAndInWhatOrder() throws Exception {
        // Local data for this MAC gives three rows, each with a name, a minus button, a number and
        // a plus button.
        NewMainActivity main = startLocal("A1B2C3D4E5F60001");
        Dialog dialog = open(main, R.id.device_list_btn);
        assertEquals(Arrays.asList("客厅", "-", "1", "+", "主卧", "-", "2", "+", "儿童房", "-", "3", "+"),
                visibleTexts(dialog.findViewById(R.id.device_list)));

        // 客厅 goes from 1 to 2, 主卧 from 2 to 1, and 儿童房 is hidden.
        clickInRow(dialog, R.id.device_list, 0, R.id.number_plus);
        clickInRow(dialog, R.id.device_list, 1, R.id.number_minus);
        clickInRow(dialog, R.id.device_list, 2, R.id.show_check);
        close(dialog);

        // Only shown devices remain, ordered by number: 主卧 (1) before 客厅 (2). The first one, 主卧,
        // supplies PM 56.
        assertEquals(Arrays.asList("主卧", "客厅"), visibleTexts(main.findViewById(R.id.point_list)));
        assertEquals("56", text(main, R.id.pm_text));
    }

    @Test
    public void displaySettingsSwitchQrCodeAndFooterAndSetTheCarouselInterval() throws Exception {
        NewMainActivity main = startInCloud();
        Dialog dialog = open(main, R.id.display_setting_btn);
        ListView times = dialog.findViewById(R.id.time_list);
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < times.getCount(); i++) {
            choices.add(((AirTurnBean) times.getItemAtPosition(i)).getName());
        }
        assertEquals(Arrays.asList("5秒", "10秒", "30秒", "1分钟"), choices);
        // The first interval, 5秒, is checked by default.
        assertTrue(((RadioButton) times.getChildAt(0).findViewById(R.id.is_select)).isChecked());

        // Each row toggles its switch; both start on, turn off, and are stored as "0".
        dialog.findViewById(R.id.rel_lay1).performClick();
        dialog.findViewById(R.id.rel_lay2).performClick();
        // Choosing 10秒 stores the int 10 under the interval key.
        clickInRow(dialog, R.id.time_list, 1, R.id.is_select);
        assertEquals("关 关", ((TextView) dialog.findViewById(R.id.scan_code_btn)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.info_btn)).getText());
        assertEquals(Arrays.asList("0", "0", 10), Arrays.asList(SharedPreferencesUtil.getData("is_qcode_open", ""),
                SharedPreferencesUtil.getData("is_message_open", ""), SharedPreferencesUtil.getData("air_data_turn_time_id", 5)));
        assertTrue(((RadioButton) times.getChildAt(1).findViewById(R.id.is_select)).isChecked());
        close(dialog);

        // With both switches off, the QR code and the footer become invisible but keep their
        // space.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.wx_img_lin).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.bottom_text).getVisibility());
        // At 9 s the first device is still shown; at 10 s the carousel moves to the second, with
        // PM 52.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("18", text(main, R.id.pm_text));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("52", text(main, R.id.pm_text));
    }

    @Test
    public void otherSettingsSwitchCarouselAndSourceAndChooseProvinceThenCity() throws Exception {
        NewMainActivity main = startInCloud();
        Dialog dialog = open(main, R.id.other_setting_btn);
        TextView carousel = dialog.findViewById(R.id.circulation_btn);
        // The carousel starts on; one click turns it off and stores "0".
        assertEquals("开", carousel.getText().toString());
        dialog.findViewById(R.id.is_turn_lay).performClick();
        assertEquals("关", carousel.getText().toString());
        assertEquals("0", SharedPreferencesUtil.getData("is_turn", ""));

        View local = dialog.findViewById(R.id.local_img);
        View cloud = dialog.findViewById(R.id.cloud_img);
        // The local source starts selected. Choosing cloud stores 0 and choosing local stores 1,
        // and the two indicators swap visibility each time.
        assertEquals(View.VISIBLE, local.getVisibility());
        dialog.findViewById(R.id.cloud_lay).performClick();
        assertEquals(0, SharedPreferencesUtil.getData("data_from", -1));
        assertEquals(View.VISIBLE + " " + View.INVISIBLE, cloud.getVisibility() + " " + local.getVisibility());
        dialog.findViewById(R.id.local_lay).performClick();
        assertEquals(1, SharedPreferencesUtil.getData("data_from", -1));
        assertEquals(View.INVISIBLE + " " + View.VISIBLE, cloud.getVisibility() + " " + local.getVisibility());

        // Choosing a city before a province is refused.
        dialog.findViewById(R.id.city_select).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.province_select).performClick();
        // Choosing a province also selects its first city, 广州市.
        choose("北京市 上海市 广东省", 2);
        assertEquals("广东省 广州市", shown(dialog, R.id.province_text) + " " + shown(dialog, R.id.city_text));
        dialog.findViewById(R.id.city_select).performClick();
        choose("广州市 深圳市", 1);
        assertEquals("广东省 深圳市", shown(dialog, R.id.province_text) + " " + shown(dialog, R.id.city_text));
        // The stored ids are 3 for 广东省 and 32 for 深圳市.
        assertEquals(Arrays.asList(3, 32), Arrays.asList(SharedPreferencesUtil.getData("province_id", 0),
                SharedPreferencesUtil.getData("city_id", 0)));
        close(dialog);
        dialog = open(main, R.id.other_setting_btn); // reopened: the saved province's cities
        dialog.findViewById(R.id.city_select).performClick();
        choose("广州市 深圳市", 0);
        assertEquals("广东省 广州市", shown(dialog, R.id.province_text) + " " + shown(dialog, R.id.city_text));
        close(dialog);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("18", text(main, R.id.pm_text)); // on, it would show 主卧 after 5 s
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The items of the list dialog on top; chooses one. */
    private static void choose(String items, int which) {
        // The list dialog on top is the latest AlertDialog. Its entries are joined with single
        // spaces and compared with the expected text before the click.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = alert.getListView();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(i == 0 ? "" : " ").append(list.getAdapter().getItem(i));
        }
        assertEquals(items, shown.toString());
        // The position doubles as the item id, and idling runs the selection's handling.
        list.performItemClick(null, which, which);
        shadowOf(getMainLooper()).idle();
    }
}
