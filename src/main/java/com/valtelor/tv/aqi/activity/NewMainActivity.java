/*
 * Runs the main dashboard screen of an indoor air-quality display: it loads monitoring points,
 * shows one point's PM2.5, formaldehyde, TVOC, CO2, temperature and humidity readings with colour
 * bands, and draws its recent PM2.5 history through a script in a local web page. Data arrives
 * either through NetManager calls (getBaseData, then getAppAirDatasByMac) when the saved isNetData
 * flag is true, or through an OkHttp request to a configured server in localData, whose body
 * json() turns into AirDataBean rows. Both paths merge the fresh rows with the saved "macList"
 * selection and order, fill airDataList and the list adapter, and start a Runnable on mHandler
 * that cycles the shown point. A TimeThread posts a message to mHandler every second; the handler
 * updates the clock and repeats the active fetch after requestTime minutes. Settings dialogs
 * opened from onClick write shared preferences that the dismiss listeners read back to restart or
 * stop the cycle and show or hide panels.
 */
package com.valtelor.tv.aqi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelor.tv.aqi.MzApp;
import com.valtelor.tv.aqi.R;
import com.valtelor.tv.aqi.adapter.ListViewAdapter;
import com.valtelor.tv.aqi.network.NetManager;
import com.valtelor.tv.aqi.network.OnNetListener;
import com.valtelor.tv.aqi.utils.DateUtils;
import com.valtelor.tv.aqi.utils.GlideLoadUtils;
import com.valtelor.tv.aqi.utils.OrderUtils;
import com.valtelor.tv.aqi.utils.ScreenUtils;
import com.valtelor.tv.aqi.utils.SharedPreferencesUtil;
import com.valtelor.tv.aqi.utils.ToastUtils;
import com.valtelor.tv.aqi.view.ChangePassDialog;
import com.valtelor.tv.aqi.view.DeviceListDialog;
import com.valtelor.tv.aqi.view.DisplaySettingDialog;
import com.valtelor.tv.aqi.view.LoginDialog;
import com.valtelor.tv.aqi.view.OtherSettingDialog;
import com.valtelor.tv.aqi.view.VersionUpdateDialog;
import com.valtelor.tv.aqi.vo.AddressData;
import com.valtelor.tv.aqi.vo.AirDataBean;
import com.valtelor.tv.aqi.vo.BaseDataBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.zenradex.smarthome.domain.Device;
import net.zenradex.smarthome.domain.DeviceWay;
import net.zenradex.smarthome.domain.SensorDataVo;
import net.zenradex.smarthome.web.form.AIQAvgDataForm;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for every toolbar button that initView registers, and onClick
 * switches on the view id.
 */
public class NewMainActivity extends Activity implements View.OnClickListener {

    private LinearLayout pm_out_lay;
    private LinearLayout rh_lin_lay;
    private LinearLayout tem_lin_lay;
    private RelativeLayout location_lay;
    private RelativeLayout setting_lay;
    private RelativeLayout rh_lay;
    private WebView webView;
    /**
     * Written by the getOutsideWeatherData callback and read only when mHandler handles msgKey3,
     * so the label shows the last value that was received.
     */
    private String weather = "";
    private String location = "";
    private String temp = "";
    private TextView time_text, week_text, date_text, location_text, weather_text, co_text, co_title, co_status,
            air_level_text;// 日期，星期，时间
    private RelativeLayout pm_img, tvoc_img, hcoh_img, co_img, t_img, rh_img;
    private TextView pm_title, tvoc_title, hcoh_title, t_title, rh_title, pm_status, tvoc_status,
            hcoh_status, t_status, rh_status;
    private TextView pm_text, tvoc_text, hcoh_text, t_text, rh_text, bottom_text;
    private TextView pm_outside_text, t_outside_text, rh_outside_text;
    private ImageView wx_img,user_login_btn,change_pass_btn,exit_btn;
    private LinearLayout wx_img_lin, home_mid_lay, setting_mid_lay;
    private ImageView home_btn, set_btn, refresh_btn,device_list_btn,display_setting_btn,other_setting_btn,version_update_btn;
    private ListView point_list;
    private ProgressDialog pd;
    /**
     * The rows currently shown and cycled through. Callers clear and refill this one instance
     * rather than replace it, because a ListViewAdapter built from it keeps the reference.
     */
    private List<AirDataBean> airDataList = new ArrayList<>();
    /**
     * Null until the first successful load, so every caller that only refreshes it checks for null
     * first.
     */
    private ListViewAdapter listViewAdapter;
    LineChart lineChart;
    /**
     * True when the server's display order has exactly five entries; the humidity panel is then
     * hidden and setData skips it.
     */
    private boolean isFive = false;
    /**
     * Minutes between automatic refreshes, compared against whole elapsed minutes in mHandler. It
     * starts at 1 and becomes 5 after a successful base-data or local fetch.
     */
    private int requestTime = 1;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it.
     */
    private long exitTime = 0;
    /**
     * Start of the current footer-message and weather interval, reset each time those two requests
     * are sent.
     */
    private long lastTime = 0;
    /**
     * Start of the current main data-refresh interval, kept apart from lastTime so the two
     * schedules can be reset on their own.
     */
    private long refreshTime = 0;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * tied to the main looper. Messages and Runnables posted to it from worker threads and
     * callbacks therefore run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One-second tick sent by TimeThread: it may trigger refreshes, then always
                // redraws the date, time and weekday labels.
                case msgKey1:
                    long l = System.currentTimeMillis();
                    // The refresh path depends on the current preference value, so toggling
                    // isNetData elsewhere takes effect on the next tick.
                    boolean isNetData = (boolean) SharedPreferencesUtil.getData("isNetData", false);
                    if (isNetData) {
                        // Elapsed time is cut down to whole minutes by integer division. With
                        // requestTime 1, 60,999 ms gives 1 and triggers a fetch, while 59,999 ms
                        // gives 0 and waits. Resetting lastTime restarts the count.
                        if ((l - lastTime) / 60000 == requestTime) {

                            getAppFooterMessage();
                            getOutsideWeatherData();
                            lastTime = l;
                        }
                        if ((l - refreshTime) / 60000 == requestTime) {
                            // Stops the point cycle before reloading; the data callbacks schedule
                            // it again when the is_turn setting allows it.
                            mHandler.removeCallbacks(runnable);
                            getBaseData(false);
                            refreshTime = l;
                        }
                    } else {
                        // Local mode refreshes only the point data, because footer and weather
                        // come only from the NetManager requests.
                        if ((l - refreshTime) / 60000 == requestTime) {
                            mHandler.removeCallbacks(runnable);
                            localData();
                            refreshTime = l;
                        }
                    }
                    // Both formatters use the device's default time zone, so the clock shows local
                    // time.
                    Date date = new Date(l);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss");
                    date_text.setText(simpleDateFormat.format(date));
                    time_text.setText(simpleDateFormat2.format(date));
                    week_text.setText(getWeek());
                    break;
                // Footer text sent by getAppFooterMessage; msg.obj carries the content string.
                case msgKey2:
                    bottom_text.setText(msg.obj.toString());
                    break;
                // Weather reading already stored in the weather field; the message only carries
                // the request to redraw.
                case msgKey3:
                    weather_text.setText(weather);
                    break;
            }
        }
    };
    /**
     * Message codes handled by mHandler. They must stay distinct because the switch dispatches on
     * them alone.
     */
    private static final int msgKey1 = 1;
    private static final int msgKey2 = 2;
    private static final int msgKey3 = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView has to run before getPostClientInfo and TimeThread, because both end up
        // touching the views it looks up and pd must already exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        pd = new ProgressDialog(this);
        initView();
        // Both interval starts are set to now so that the first automatic refresh happens
        // requestTime minutes after launch, not at once.
        lastTime = System.currentTimeMillis();
        refreshTime = System.currentTimeMillis();
        getPostClientInfo();
        // Started last; its first tick arrives about one second later and fills the clock labels.
        new TimeThread().start();
    }

    //读json文件
    private void readFromAssets() {
        try {
            // Reads the bundled asset test.json line by line, parses its responseBody field as a
            // BaseDataBean and saves it under "BaseDataBean", the same key that getBaseData fills
            // from the server. Any read or parse error is only printed, leaving the saved value as
            // it was.
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("test.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // Lines are joined without separators; that is enough for JSON because line breaks
            // between tokens carry no meaning.
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();
            inputReader.close();
            JSONObject jsonObject = new JSONObject(Result.toString());
            Gson gson = new Gson();
            BaseDataBean baseDataBean = gson.fromJson(jsonObject.getString("responseBody"), BaseDataBean.class);
            SharedPreferencesUtil.putData("BaseDataBean", baseDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //离线数据
    private void json(String body) {

        // Turns the local server's averaged-data body into AirDataBean rows, one for each device
        // that has an AIR_PM25 way, then merges them with the saved selection and shows the
        // result. It runs on the main thread, posted by localData.
        List<AirDataBean> list = new ArrayList<>();
        Gson gson = new Gson();
        // A null form, which Gson returns for an empty body, skips building rows, so list stays
        // empty and the merge below works on nothing.
        AIQAvgDataForm aiqAvgDataForm = gson.fromJson(body, AIQAvgDataForm.class);
        if (aiqAvgDataForm != null) {
            List<Device> deviceList = aiqAvgDataForm.getAiqDevices();
            List<DeviceWay> deviceWayList;
            Map<String, List<SensorDataVo>> sensorDataVoList = aiqAvgDataForm.getDataMap();
            List<Device> deviceList_PM = new ArrayList<>();
            // A device with more than one AIR_PM25 way is added once for each such way, so the
            // count of rows follows the number of matching ways.
            for (int i = 0; i < aiqAvgDataForm.getAiqDevices().size(); i++) {
                deviceWayList = aiqAvgDataForm.getAiqDevices().get(i).getDeviceWayList();
                for (int j = 0; j < deviceWayList.size(); j++) {
                    if (deviceWayList.get(j).getFunctionType().toString().equals("AIR_PM25")) {
                        deviceList_PM.add(aiqAvgDataForm.getAiqDevices().get(i));
                    }
                }
            }

            // Collects every AIR_PM25 sensor record from all map entries, whatever the key, into
            // one flat list; the history loop later filters it by device id.
            List<SensorDataVo> SensorDataVoList_PM = new ArrayList<>();
            for (String key : aiqAvgDataForm.getDataMap().keySet()) {
                for (int i = 0; i < aiqAvgDataForm.getDataMap().get(key).size(); i++) {
                    if (aiqAvgDataForm.getDataMap().get(key).get(i).getFunctionType().equals("AIR_PM25")) {
                        SensorDataVoList_PM.add(aiqAvgDataForm.getDataMap().get(key).get(i));
                    }
                }
            }
            // Row numbers start at 1 and follow the order of deviceList_PM, until saved numbers
            // from macList replace them.
            for (int i = 0; i < deviceList_PM.size(); i++) {
                AirDataBean airDataBean = new AirDataBean();
                airDataBean.setAddress_name(deviceList_PM.get(i).getName());
                for (int j = 0; j < deviceList_PM.get(i).getDeviceWayList().size(); j++) {
                    if (deviceList_PM.get(i).getDeviceWayList().get(j).getFunctionType().toString().equals("AIR_PM25")) {//AIR_PM25
                        // Every reading is the way's sensor value, which must be an integer string
                        // for Integer.parseInt, divided by its sensor value ratio. A later way of
                        // the same function type overwrites an earlier one.
                        airDataBean.setPm25(Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio());
                    } else if (deviceList_PM.get(i).getDeviceWayList().get(j).getFunctionType().toString().equals("AIR_HCHO")) {//AIR_HCHO
                        // A ratio-scaled formaldehyde value of 3 or more is stored as 0. A smaller
                        // one is stored as a double, so sensor value "8" with ratio 100 gives
                        // 0.08.
                        if (Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio() >= 3) {
                            airDataBean.setCh2o(0);
                        } else {
                            airDataBean.setCh2o(Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / (double) deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio());
                        }
                    } else if (deviceList_PM.get(i).getDeviceWayList().get(j).getFunctionType().toString().equals("AIR_VOC")) {//AIR_VOC
                        airDataBean.setVoc(Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / (double) deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio());
                    } else if (deviceList_PM.get(i).getDeviceWayList().get(j).getFunctionType().toString().equals("AIR_CO2")) {//AIR_CO2
                        airDataBean.setCo2(Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio());
                    } else if (deviceList_PM.get(i).getDeviceWayList().get(j).getFunctionType().toString().equals("TEMPRATURE")) {//TEMPRATURE
                        airDataBean.setTemperature(Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / (double) deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio());
                    } else if (deviceList_PM.get(i).getDeviceWayList().get(j).getFunctionType().toString().equals("AIR_HUMIDITY")) {//AIR_HUMIDITY
                        airDataBean.setHumidity(Integer.parseInt(deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValue()) / (double) deviceList_PM.get(i).getDeviceWayList().get(j).getSensorValueRatio());
                    }
                }
                // Labels bands at 35 and 75 with closed upper bounds: 35 falls in the first band,
                // 50 in the second and 76 in the third. setData uses the same limits for colours,
                // so label and colour agree.
                if (airDataBean.getPm25() <= 35) {
                    airDataBean.setPm25_info("优");
                } else if (airDataBean.getPm25() > 35 && airDataBean.getPm25() <= 75) {
                    airDataBean.setPm25_info("良");
                } else if (airDataBean.getPm25() > 75) {
                    airDataBean.setPm25_info("差");
                }
                // Formaldehyde bands are split at 0.06 and 0.1; 0.08 gets the middle label.
                if (airDataBean.getCh2o() <= 0.06) {
                    airDataBean.setCh2o_info("优");
                } else if (airDataBean.getCh2o() > 0.06 && airDataBean.getCh2o() <= 0.1) {
                    airDataBean.setCh2o_info("良");
                } else if (airDataBean.getCh2o() > 0.1) {
                    airDataBean.setCh2o_info("差");
                }
                // CO2 bands are split at 600 and 1000, upper bounds included; 1000 still gets the
                // middle label.
                if (airDataBean.getCo2() <= 600) {
                    airDataBean.setCo2_info("优");
                } else if (airDataBean.getCo2() > 600 && airDataBean.getCo2() <= 1000) {
                    airDataBean.setCo2_info("良");
                } else if (airDataBean.getCo2() > 1000) {
                    airDataBean.setCo2_info("差");
                }
                // TVOC bands are split at 0.3 and 0.6.
                if (airDataBean.getVoc() <= 0.3) {
                    airDataBean.setTvoc_info("优");
                } else if (airDataBean.getVoc() > 0.3 && airDataBean.getVoc() <= 0.6) {
                    airDataBean.setTvoc_info("良");
                } else if (airDataBean.getVoc() > 0.6) {
                    airDataBean.setTvoc_info("差");
                }
                // Temperature bands are split at 16 and 28; exactly 16 counts as the first band.
                if (airDataBean.getTemperature() <= 16) {
                    airDataBean.setTemp_info("冷");
                } else if (airDataBean.getTemperature() > 16 && airDataBean.getTemperature() <= 28) {
                    airDataBean.setTemp_info("舒适");
                } else if (airDataBean.getTemperature() > 28) {
                    airDataBean.setTemp_info("热");
                }
                // Humidity bands are split at 30 and 75.
                if (airDataBean.getHumidity() <= 30) {
                    airDataBean.setHumi_info("干");
                } else if (airDataBean.getHumidity() > 30 && airDataBean.getHumidity() <= 75) {
                    airDataBean.setHumi_info("舒适");
                } else if (airDataBean.getHumidity() > 75) {
                    airDataBean.setHumi_info("湿");
                }

                // Chart history for this row: raw PM2.5 values, not divided by any ratio, each
                // paired with an hour:minute label made from the record's date time.
                List<Integer> datas = new ArrayList<>();
                List<String> ts = new ArrayList<>();
                for (int j = 0; j < SensorDataVoList_PM.size(); j++) {
                    // Keeps at most the first seven matching records in collection order; later
                    // matches are ignored once datas holds seven.
                    if (deviceList_PM.get(i).getId().equals(SensorDataVoList_PM.get(j).getDeviceId()) && datas.size() < 7) {
                        datas.add(Integer.parseInt(SensorDataVoList_PM.get(j).getSensorValue()));
                        String t2 = DateUtils.millisToHourMinute(DateUtils.dateTimeToMillis(SensorDataVoList_PM.get(j).getDateTime()));
                        ts.add(t2);
                    }
                }
                // Both lists are reversed together so each value stays paired with its time. The
                // chart then receives the seven records in the reverse of their collection order.
                Collections.reverse(datas);
                Collections.reverse(ts);
                airDataBean.setDatas(datas);
                airDataBean.setTime(ts);
                // Every row built here is marked online and selected. Its number is its position,
                // which the saved list may override below.
                airDataBean.setIs_online(1);
                airDataBean.setNumber(i + 1);
                airDataBean.setSelect(true);
                list.add(airDataBean);
            }
        }

        //修改选中状态
        airDataList.clear();
        // The fresh rows are shown as they are when nothing has been saved yet; otherwise the
        // block below rebuilds airDataList.
        airDataList.addAll(list);
        // The saved list holds every known point with its select flag and display number, as
        // written by earlier loads and presumably by the device list dialog, whose dismiss
        // listener reads the same key.
        List<AirDataBean> listDatas = SharedPreferencesUtil.getListData("macList", AirDataBean.class);
        if (listDatas.size() != 0) {
            List<AirDataBean> listDatas_new = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            // Collects the fresh rows' ids so that saved entries can be checked against them.
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getId());
            }
            for (int i = 0; i < listDatas.size(); i++) {
                if (!ids.contains(listDatas.get(i).getId())) {
                    listDatas.remove(i);
                }
            }
            // Saved preferences are matched to fresh rows by address name here, whereas
            // getAppAirDatasByMac matches by id. A matching row takes the saved select flag and
            // number.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < listDatas.size(); j++) {
                    if (listDatas.get(j).getAddress_name().equals(list.get(i).getAddress_name())) {
                        AirDataBean airDataBean = list.get(i);
                        airDataBean.setSelect(listDatas.get(j).isSelect());
                        airDataBean.setNumber(listDatas.get(j).getNumber());
                        list.set(i, airDataBean);
                    }
                }
            }
            // The list that gets saved is built from the fresh rows only, so a saved point that
            // the server no longer reports drops out of macList.
            listDatas_new.addAll(list);
            airDataList.clear();
            for (int i = 0; i < listDatas_new.size(); i++) {
                if (listDatas_new.get(i).isSelect()) {
                    airDataList.add(listDatas_new.get(i));
                }
            }
            // Only selected rows are shown, ordered by the OrderUtils comparator.
            Collections.sort(airDataList, new OrderUtils());
            SharedPreferencesUtil.putListData("macList", listDatas_new);
        } else {
            // First run: all fresh rows, every one selected, become the saved list.
            SharedPreferencesUtil.putListData("macList", airDataList);
        }

        // Deferred to the next pass of the main loop; the view updates and the cycle restart
        // happen there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no rows the adapter, if any, is told to redraw from the now-empty list and
                // the cycle is not rescheduled.
                if (airDataList.size() == 0) {
                    if (listViewAdapter != null) {
                        listViewAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // A new adapter is made on each load, and the first row is selected and drawn both
                // in the chart and in the panels.
                setWebViewData(airDataList.get(0));
                listViewAdapter = new ListViewAdapter(airDataList, NewMainActivity.this);
                point_list.setAdapter(listViewAdapter);
                listViewAdapter.setSelectPosition(0);
                setData(airDataList.get(0));
                // is_turn "0" turns automatic cycling off; any other value, including an unset
                // one, keeps it on.
                if (SharedPreferencesUtil.getData("is_turn", "").equals("0")) {
                    mHandler.removeCallbacks(runnable);
                } else {
                    // The cycle interval is stored in seconds, default 5, and becomes milliseconds
                    // here: 5 gives 5000.
                    delayMillis = (int) SharedPreferencesUtil.getData("air_data_turn_time_id", 5) * 1000;
                    //切换数据
                    mHandler.postDelayed(runnable, delayMillis);
                }
            }
        });
    }

    private String buildUrl(String url) {
        StringBuffer u = new StringBuffer("http://" + SharedPreferencesUtil.getData("ip", ""));
        u.append(url)
        .append("&serverId=" + SharedPreferencesUtil.getData("serverId", ""));
        return u.toString();
    }

    /**
     * Public entry into local mode: switches the UI to the home tab, hides the panels that only
     * network mode fills when MzApp reports no network login, loads base data from the bundled
     * asset and fetches local point data.
     */
    public void getLocalData() {
        home_btn.setBackgroundResource(R.drawable.home_blue);
        set_btn.setBackgroundResource(R.drawable.setting_white);
        set_btn.setSelected(false);
        home_mid_lay.setVisibility(View.VISIBLE);
        setting_mid_lay.setVisibility(View.VISIBLE);

        // Weather, footer, QR code and outdoor panels only get data from the NetManager requests,
        // so they are hidden rather than left showing stale values.
        if (!MzApp.getInstance().isNetLogin()) {
            wx_img_lin.setVisibility(View.INVISIBLE);
            location_lay.setVisibility(View.INVISIBLE);
            rh_lin_lay.setVisibility(View.INVISIBLE);
            tem_lin_lay.setVisibility(View.INVISIBLE);
            pm_out_lay.setVisibility(View.INVISIBLE);
            bottom_text.setVisibility(View.INVISIBLE);
        }
        // Runs before localData so that BaseDataBean is saved from the asset before any point data
        // arrives.
        readFromAssets();
        netConnect();
        localData();
    }

    /**
     * Stops the cycle, resets the shown position and starts a worker thread that GETs the averaged
     * point data from the configured server; a successful body is passed to json on the main
     * thread.
     */
    private void localData() {

        mHandler.removeCallbacks(runnable);
        // Resets to the first row so that the cycle cannot index past the end of a shorter new
        // list.
        nowPosition = 0;
        // Only shows a toast when the network is down; the request below is sent either way.
        netConnect();
        //离线数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request is blocking, so it runs on this new thread instead of the UI thread.
                String url = buildUrl("/air_data/query_by_date.dhtml?avg=1");
                // Both the connect and read timeouts are 20 seconds, so a dead server blocks this
                // thread for about that long before the exception is logged.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        //设置读取超时
                        .build();
                Request request = new Request.Builder()
                        .get()//默认就是GET请求，可以不写
                        .url(url)
                        .build();
                Call call = okHttpClient.newCall(request);
                Response response = null;
                try {
                    // A non-2xx response is ignored: no rows change, requestTime stays as it was
                    // and the saved flag is not touched.
                    response = call.execute();
                    if (response.isSuccessful()) {
                        // After a first success the automatic local refresh slows from every
                        // minute to every five minutes.
                        requestTime = 5;
                        // Marks the app as logged in, so that initView on the next launch goes
                        // straight to loading data instead of showing the login dialog.
                        SharedPreferencesUtil.putData("isLogin", true);
                        final String body = response.body().string();
                        // The body is read here, on the worker thread, before the response is
                        // closed in finally; only the finished string is handed to the main
                        // thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                json(body);
                            }
                        });
                    }
                } catch (Exception e) {
                    // 处理下异常
                    Log.e("ssseee",e.toString());
                } finally {
                    // Runs on success and on failure alike, once the body has been read into a
                    // string.
                    if (response != null) {
                        response.body().close();
                        response.close();
                    }
                }
            }
        }).start();
    }


    /**
     * Builds the device description sent with the client info: model, SDK and release version,
     * screen size in pixels, density and density dpi, one per line.
     */
    private String opVersion() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        return "机顶盒型号: " + Build.MODEL + ",\n" +
                "SDK版本:" + Build.VERSION.SDK + ",\n" +
                "系统版本:" + Build.VERSION.RELEASE + "\n" +
                "屏幕宽度（像素）: " + screenWidth + "\n" +
                "屏幕高度（像素）: " + screenHeight + "\n" +
                "屏幕密度:  " + density + "\n" +
                "屏幕密度DPI: " + densityDpi;
    }

    /**
     * Looks up every view, configures the chart WebView, wires the click listeners, sizes the
     * panels from the screen width, and then either loads data or asks for a login according to
     * the saved flags.
     */
    private void initView() {
        pm_out_lay = (LinearLayout) findViewById(R.id.pm_out_lay);
        rh_lin_lay = (LinearLayout) findViewById(R.id.rh_lin_lay);
        tem_lin_lay = (LinearLayout) findViewById(R.id.tem_lin_lay);
        location_lay = (RelativeLayout) findViewById(R.id.location_lay);
        webView = (WebView) findViewById(R.id.webView);
        // A transparent background lets the layout behind the WebView show through the chart page.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled, because setWebViewData draws the chart by calling drawLine
        // in this page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        // The chart page loads asynchronously; a drawLine call made before it finishes loading
        // reaches a page without the function.
        webView.loadUrl("file:///android_asset/index.html");

        setting_lay = (RelativeLayout) findViewById(R.id.setting_lay);
        rh_lay = (RelativeLayout) findViewById(R.id.rh_lay);
        wx_img = (ImageView) findViewById(R.id.wx_img);
        wx_img_lin = (LinearLayout) findViewById(R.id.wx_img_lin);
        bottom_text = (TextView) findViewById(R.id.bottom_text);
        bottom_text.setSelected(true);
        lineChart = (LineChart) findViewById(R.id.lineChart);

        home_btn = (ImageView) findViewById(R.id.home_btn);
        home_btn.setOnClickListener(this);
        set_btn = (ImageView) findViewById(R.id.set_btn);
        set_btn.setOnClickListener(this);
        refresh_btn = (ImageView) findViewById(R.id.refresh_btn);
        refresh_btn.setOnClickListener(this);
        device_list_btn = (ImageView) findViewById(R.id.device_list_btn);
        device_list_btn.setOnClickListener(this);
        display_setting_btn = (ImageView) findViewById(R.id.display_setting_btn);
        display_setting_btn.setOnClickListener(this);
        other_setting_btn = (ImageView) findViewById(R.id.other_setting_btn);
        other_setting_btn.setOnClickListener(this);
        user_login_btn = (ImageView) findViewById(R.id.user_login_btn);
        user_login_btn.setOnClickListener(this);
        change_pass_btn = (ImageView) findViewById(R.id.change_pass_btn);
        change_pass_btn.setOnClickListener(this);
        version_update_btn = (ImageView) findViewById(R.id.version_update_btn);
        version_update_btn.setOnClickListener(this);
        exit_btn = (ImageView) findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(this);

        home_mid_lay = (LinearLayout) findViewById(R.id.home_mid_lay);
        setting_mid_lay = (LinearLayout) findViewById(R.id.setting_mid_lay);

        point_list = (ListView) findViewById(R.id.point_list);

        date_text = (TextView) findViewById(R.id.date_text);
        week_text = (TextView) findViewById(R.id.week_text);
        time_text = (TextView) findViewById(R.id.time_text);
        location_text = (TextView) findViewById(R.id.location_text);
        weather_text = (TextView) findViewById(R.id.weather_text);
        air_level_text = (TextView) findViewById(R.id.air_level_text);

        pm_img = (RelativeLayout) findViewById(R.id.pm_img);
        pm_title = (TextView) findViewById(R.id.pm_title);
        pm_status = (TextView) findViewById(R.id.pm_status);
        pm_text = (TextView) findViewById(R.id.pm_text);
        pm_outside_text = (TextView) findViewById(R.id.pm_outside_text);

        hcoh_img = (RelativeLayout) findViewById(R.id.hcoh_img);
        hcoh_title = (TextView) findViewById(R.id.hcoh_title);
        hcoh_status = (TextView) findViewById(R.id.hcoh_status);
        hcoh_text = (TextView) findViewById(R.id.hcoh_text);

        tvoc_img = (RelativeLayout) findViewById(R.id.tvoc_img);
        tvoc_title = (TextView) findViewById(R.id.tvoc_title);
        tvoc_status = (TextView) findViewById(R.id.tvoc_status);
        tvoc_text = (TextView) findViewById(R.id.tvoc_text);

        co_img = (RelativeLayout) findViewById(R.id.co_img);
        co_title = (TextView) findViewById(R.id.co_title);
        co_status = (TextView) findViewById(R.id.co_status);
        co_text = (TextView) findViewById(R.id.co_text);

        t_img = (RelativeLayout) findViewById(R.id.t_img);
        t_title = (TextView) findViewById(R.id.t_title);
        t_status = (TextView) findViewById(R.id.t_status);
        t_text = (TextView) findViewById(R.id.t_text);
        t_outside_text = (TextView) findViewById(R.id.t_outside_text);

        rh_img = (RelativeLayout) findViewById(R.id.rh_img);
        rh_title = (TextView) findViewById(R.id.rh_title);
        rh_status = (TextView) findViewById(R.id.rh_status);
        rh_text = (TextView) findViewById(R.id.rh_text);
        rh_outside_text = (TextView) findViewById(R.id.rh_outside_text);

        // A tap selects that row, stops nothing, and draws its QR code, chart and panels; the
        // running cycle continues from the tapped position because it shares nowPosition.
        point_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nowPosition = position;
                listViewAdapter.setSelectPosition(position);
                // Guards against taps on an adapter that still holds rows while airDataList has
                // been cleared.
                if (airDataList.size() != 0) {
                    loadImage(airDataList.get(nowPosition).getQrcode(), wx_img);
                    setWebViewData(airDataList.get(nowPosition));
                    setData(airDataList.get(nowPosition));
                }
            }
        });
        // Sizing uses ScreenUtils and so works before layout has measured anything.
        setTextWidth();
        setWidth(pm_img);
        setWidth(hcoh_img);
        setWidth(tvoc_img);
        setWidth(co_img);
        setWidth(t_img);
        setWidth(rh_img);
        setSettingLay(setting_lay);

        // Without the saved login flag the only path forward is the login dialog, which cannot be
        // cancelled.
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        if (isLogin) {
            boolean isNetData = (boolean) SharedPreferencesUtil.getData("isNetData", false);
            // Network mode loads through NetManager; otherwise the local server is queried.
            if (isNetData) {
                getLoginData();
            } else {
                // Same hiding as getLocalData: the outdoor, weather, QR code and footer panels
                // have no source when MzApp reports no network login.
                if (!MzApp.getInstance().isNetLogin()) {
                    location_lay.setVisibility(View.INVISIBLE);
                    wx_img_lin.setVisibility(View.INVISIBLE);
                    rh_lin_lay.setVisibility(View.INVISIBLE);
                    tem_lin_lay.setVisibility(View.INVISIBLE);
                    pm_out_lay.setVisibility(View.INVISIBLE);
                    bottom_text.setVisibility(View.INVISIBLE);
                }
                localData();
            }
        } else {
            // Non-cancellable, so back or an outside touch cannot close it and leave the screen
            // without data.
            LoginDialog loginDialog = new LoginDialog(NewMainActivity.this, R.style.Dialog);
            loginDialog.setCancelable(false);
            loginDialog.show();
            // Called after show(); the dialog's window attributes are changed once it has been
            // created.
            setDialogParams(loginDialog);
        }
    }


    //登录
    public void getLoginData() {
        // Public entry into network mode: stops the cycle, starts the base-data, footer and
        // weather requests, switches to the home tab and shows the network-only panels.
        mHandler.removeCallbacks(runnable);
        nowPosition = 0;
        // With the progress dialog on; the point list itself is loaded in the base-data callback.
        getBaseData(true);
        getAppFooterMessage();
        getOutsideWeatherData();
        home_btn.setBackgroundResource(R.drawable.home_blue);
        set_btn.setBackgroundResource(R.drawable.setting_white);
        set_btn.setSelected(false);
        home_mid_lay.setVisibility(View.VISIBLE);
        setting_mid_lay.setVisibility(View.VISIBLE);
        location_lay.setVisibility(View.VISIBLE);
        wx_img_lin.setVisibility(View.VISIBLE);
        rh_lin_lay.setVisibility(View.VISIBLE);
        tem_lin_lay.setVisibility(View.VISIBLE);
        pm_out_lay.setVisibility(View.VISIBLE);
        bottom_text.setVisibility(View.VISIBLE);
    }

    /**
     * 设置dialog的大小
     *
     * @param dialog
     */
    private void setDialogParams(Dialog dialog) {
        // Sizes a dialog to 65% of the screen width and 60% of its height; on a 1920x1080 display
        // that is 1248 by 648 pixels. Display.getWidth and getHeight report the default display
        // size.
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();//获取窗口管理器，并且通过窗口大小进行相关的设置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        lp.width = (int) (d.getWidth() * 0.65);
        dialogWindow.setAttributes(lp);
    }


    /**
     * Gives the settings panel the same 65% by 60% proportions as the dialogs, so both cover the
     * same area.
     */
    private void setSettingLay(RelativeLayout setting_lay) {
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) setting_lay.getLayoutParams();
        linearParams.height = (int) (height * 0.6);
        linearParams.width = (int) (width * 0.65);
        setting_lay.setLayoutParams(linearParams);
    }

    /**
     * Makes each reading tile a square one tenth of four fifths of the screen width. Integer
     * arithmetic left to right: 1920 gives 7680, then 1536, then 153 pixels.
     */
    private void setWidth(RelativeLayout view) {
        int width = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        linearParams.width = width * 4 / 5 / 10;
        linearParams.height = linearParams.width;
        view.setLayoutParams(linearParams);
    }

    /**
     * The footer text takes a third of the screen width, 640 pixels on a 1920-wide screen.
     */
    private void setTextWidth() {
        int width = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bottom_text.getLayoutParams();
        linearParams.width = width / 3;
        bottom_text.setLayoutParams(linearParams);
    }

    /**
     * Handles every toolbar button. Dialog buttons open their dialog at the standard size; the
     * dismiss listeners reread the settings those dialogs save.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pass_btn:
                // Cancelable, unlike the login dialog.
                ChangePassDialog changePassDialog = new ChangePassDialog(NewMainActivity.this, R.style.Dialog);
                changePassDialog.show();
                setDialogParams(changePassDialog);
                break;
            case R.id.device_list_btn:
                DeviceListDialog deviceListDialog = new DeviceListDialog(NewMainActivity.this, R.style.Dialog);
                // The device list edits the saved macList; on dismiss the shown rows are rebuilt
                // from it.
                deviceListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cleared first so that an empty saved list leaves nothing on screen.
                        airDataList.clear();
                        List<AirDataBean> listDatas = SharedPreferencesUtil.getListData("macList", AirDataBean.class);
                        // With no saved points the adapter redraws empty and the cycle stops, but
                        // only when an adapter exists.
                        if (listDatas.size() == 0) {
                            if (listViewAdapter != null) {
                                listViewAdapter.notifyDataSetChanged();
                                mHandler.removeCallbacks(runnable);
                            }
                        } else {
                            // Only points still marked selected are shown, in OrderUtils order.
                            for (int i = 0; i < listDatas.size(); i++) {
                                if (listDatas.get(i).isSelect()) {
                                    airDataList.add(listDatas.get(i));
                                }
                            }
                            Collections.sort(airDataList, new OrderUtils());
                            if (airDataList != null && airDataList.size() != 0) {
                                // An adapter is created only when there was none; otherwise the
                                // existing one already holds airDataList and only needs notifying.
                                if (listViewAdapter == null) {
                                    listViewAdapter = new ListViewAdapter(airDataList, NewMainActivity.this);
                                    point_list.setAdapter(listViewAdapter);
                                }
                                listViewAdapter.notifyDataSetChanged();
                                // Starts again from the first row so that the cycle index fits the
                                // new list.
                                nowPosition = 0;
                                loadImage(airDataList.get(0).getQrcode(), wx_img);
                                listViewAdapter.setSelectPosition(0);
                                setWebViewData(airDataList.get(0));
                                setData(airDataList.get(0));

                                // The cycle is always cancelled and then rescheduled with the
                                // current interval, so there is never a second copy running.
                                if (SharedPreferencesUtil.getData("is_turn", "").equals("0")) {
                                    mHandler.removeCallbacks(runnable);
                                } else {
                                    mHandler.removeCallbacks(runnable);
                                    delayMillis = (int) SharedPreferencesUtil.getData("air_data_turn_time_id", 5) * 1000;
                                    //切换数据
                                    mHandler.postDelayed(runnable, delayMillis);
                                }
                            } else {
                                mHandler.removeCallbacks(runnable);
                            }
                        }
                        // Repeats the stop for the path where the saved list was empty.
                        if (SharedPreferencesUtil.getData("is_turn", "").equals("0")) {
                            mHandler.removeCallbacks(runnable);
                        }

                    }
                });
                deviceListDialog.show();
                setDialogParams(deviceListDialog);
                break;
            case R.id.display_setting_btn:
                DisplaySettingDialog displaySettingDialog = new DisplaySettingDialog(NewMainActivity.this, R.style.Dialog);
                // On dismiss the cycle and the QR code and footer visibility follow the settings
                // that dialog may have saved.
                displaySettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cancelled before being posted again so that a changed interval does not
                        // leave two schedules running.
                        if (SharedPreferencesUtil.getData("is_turn", "").equals("0")) {
                            mHandler.removeCallbacks(runnable);
                        } else {
                            mHandler.removeCallbacks(runnable);
                            delayMillis = (int) SharedPreferencesUtil.getData("air_data_turn_time_id", 5) * 1000;
                            //切换数据
                            mHandler.postDelayed(runnable, delayMillis);
                        }

                        // QR code and footer visibility are applied only in network-login mode,
                        // where those panels have data.
                        if (MzApp.getInstance().isNetLogin()) {
                            // "0" hides the QR code; any other value shows it. The footer below
                            // follows the same rule.
                            if (SharedPreferencesUtil.getData("is_qcode_open", "").equals("0")) {
                                wx_img_lin.setVisibility(View.INVISIBLE);
                            } else {
                                wx_img_lin.setVisibility(View.VISIBLE);
                            }
                            if (SharedPreferencesUtil.getData("is_message_open", "").equals("0")) {
                                bottom_text.setVisibility(View.INVISIBLE);
                            } else {
                                bottom_text.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                displaySettingDialog.show();
                setDialogParams(displaySettingDialog);
                break;
            case R.id.exit_btn:
                // Clears the flag read by initView, so the next launch asks for a login; the cycle
                // stops while the dialog is open.
                SharedPreferencesUtil.putData("isLogin",false);
                mHandler.removeCallbacks(runnable);
                // This login dialog is left cancelable, unlike the ones shown at start-up and from
                // user_login_btn.
                LoginDialog loginDialog = new LoginDialog(NewMainActivity.this, R.style.Dialog);
                loginDialog.show();
                setDialogParams(loginDialog);
                break;
            case R.id.home_btn:
                // Shows the home panel and marks the settings tab unselected; the setting_mid_lay
                // panel stays visible too.
                if (!home_btn.isSelected()) {
                    home_btn.setBackgroundResource(R.drawable.home_blue);
                    set_btn.setBackgroundResource(R.drawable.setting_white);
                    set_btn.setSelected(false);
                    home_mid_lay.setVisibility(View.VISIBLE);
                    setting_mid_lay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.other_setting_btn:
                // On dismiss the cycle is stopped only when is_turn is "0"; nothing is restarted
                // here.
                OtherSettingDialog otherSettingDialog = new OtherSettingDialog(NewMainActivity.this, R.style.Dialog);
                otherSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only turning cycling off is handled on this dialog's dismiss.
                        if (SharedPreferencesUtil.getData("is_turn", "").equals("0")) {
                            mHandler.removeCallbacks(runnable);
                        }
                    }
                });
                otherSettingDialog.show();
                setDialogParams(otherSettingDialog);
                break;
            case R.id.refresh_btn:
                // Manual refresh: stop the cycle, return to the first row and reload by the
                // current mode.
                mHandler.removeCallbacks(runnable);
                nowPosition = 0;
                netConnect();
                // In network mode the base data and weather are reloaded with the progress dialog;
                // the footer waits for the timer.
                boolean isNetDatas = (boolean) SharedPreferencesUtil.getData("isNetData", false);
                if (isNetDatas) {
                    getBaseData(true);
                    getOutsideWeatherData();
                } else {
                    localData();
                }
                break;
            case R.id.set_btn:
                // Shows the settings panel and hides the home panel with GONE, freeing its space.
                if (!set_btn.isSelected()) {
                    home_btn.setBackgroundResource(R.drawable.home_white);
                    set_btn.setBackgroundResource(R.drawable.setting_blue);
                    home_btn.setSelected(false);
                    setting_mid_lay.setVisibility(View.VISIBLE);
                    home_mid_lay.setVisibility(View.GONE);
                }
                break;
            case R.id.user_login_btn:
                LoginDialog loginDialog_1 = new LoginDialog(NewMainActivity.this, R.style.Dialog);
                // Non-cancellable like the start-up login dialog.
                loginDialog_1.setCancelable(false);
                loginDialog_1.show();
                setDialogParams(loginDialog_1);
                break;
            case R.id.version_update_btn:
                VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(NewMainActivity.this, R.style.Dialog);
                versionUpdateDialog.show();
                setDialogParams(versionUpdateDialog);
                break;
        }
    }

    /**
     * Only warns: when MzApp reports no connection a toast is shown for 10,000 ms. Callers carry
     * on with their requests either way.
     */
    private void netConnect() {
        if (!MzApp.getInstance().isNetworkConnected(this)) {
            ToastUtils toastUtils = new ToastUtils(MzApp.getInstance().getApplicationContext());// 上下文对象
            // The toast text is kept as escaped Unicode in the source.
            toastUtils.setText("\u7F51\u7EDC\u5DF2\u65AD\u5F00,\u8BF7\u91CD\u65B0\u8BBE\u7F6E\u7F51\u7EDC!");
            toastUtils.show(10000);
            return;
        }
    }

    /**
     * Calendar numbers the days from 1 for Sunday to 7 for Saturday; each number becomes a single
     * character that is appended to 星期. Sunday gives 星期天.
     */
    private String getWeek() {

        Calendar c = Calendar.getInstance();

        // Starts from the numeric day as a fallback, but each value from 1 to 7 is replaced below.
        String week = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week = "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week = "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week = "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week = "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week = "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week = "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week = "六";
        }
        return "星期" + week;
    }

    /**
     * Reports this device to the server (model, IMEI from MzApp and the opVersion text) behind a
     * non-cancellable progress dialog. Any reply is shown as a toast of returnMsg, and failures
     * are only logged.
     */
    private void getPostClientInfo() {
        pd.setMessage("数据请求中...");
        pd.setCancelable(false);
        pd.show();
        NetManager.getInstance().getPostClientInfo(Build.MODEL, MzApp.getIMEI(this), opVersion(),
                new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Both branches show returnMsg; the return code does not change what
                            // the user sees.
                            if (jsonObject.getString("returnCode").equals("1")) {
                                Toast.makeText(NewMainActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(NewMainActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("sssss", result);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        pd.dismiss();
                        Log.e("sssss", errorCode + "");
                    }
                }
        );

    }

    /**
     * Fetches the server's base data and, on a returnCode of "1", saves it, splits its address
     * data by level into province, city and area lists, sets the five-reading layout and then
     * calls getAppAirDatasByMac.
     */
    private void getBaseData(boolean isProgressBar) {
        // Timer refreshes pass false, so the screen is not blocked every few minutes; manual and
        // login loads pass true.
        if (isProgressBar) {
            pd.setMessage("数据请求中...");
            pd.setCancelable(false);
            pd.show();
        }
        NetManager.getInstance().getBaseData(new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismissed on every reply, which also covers the case where the dialog
                        // was never shown.
                        pd.dismiss();
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("ssss", result);
                            if (jsonObject.getString("returnCode").equals("1")) {
                                // Later automatic refreshes run every five minutes instead of
                                // every minute.
                                requestTime = 5;
                                BaseDataBean baseDataBean = gson.fromJson(jsonObject.getString("responseBody"), BaseDataBean.class);
                                SharedPreferencesUtil.putData("BaseDataBean", baseDataBean);
                                //存储省市区
                                List<AddressData> provinceList = new ArrayList<>();
                                List<AddressData> cityList = new ArrayList<>();
                                List<AddressData> areaList = new ArrayList<>();
                                // Level 0 goes to provinces, 1 to cities and 2 to areas; entries
                                // with any other level are not saved.
                                for (int i = 0; i < baseDataBean.getAddress_data().size(); i++) {
                                    if (baseDataBean.getAddress_data().get(i).getLevel() == 0) {
                                        provinceList.add(baseDataBean.getAddress_data().get(i));
                                    } else if (baseDataBean.getAddress_data().get(i).getLevel() == 1) {
                                        cityList.add(baseDataBean.getAddress_data().get(i));
                                    } else if (baseDataBean.getAddress_data().get(i).getLevel() == 2) {
                                        areaList.add(baseDataBean.getAddress_data().get(i));
                                    }
                                }
                                SharedPreferencesUtil.putListData("provinceList", provinceList);
                                SharedPreferencesUtil.putListData("cityList", cityList);
                                SharedPreferencesUtil.putListData("areaList", areaList);
                                //距显示的顺序的数组
                                if (baseDataBean.getAir_data_sort_show().size() == 5) {
                                    isFive = true;
                                    rh_lay.setVisibility(View.GONE);
                                } else {
                                    isFive = false;
                                    rh_lay.setVisibility(View.VISIBLE);
                                }
                                delayMillis = (int) SharedPreferencesUtil.getData("air_data_turn_time_id", 5) * 1000;

                                // The point data is loaded only after base data succeeds, so
                                // isFive is set before setData first runs.
                                getAppAirDatasByMac(isProgressBar);
                            } else {
                                Toast.makeText(NewMainActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        pd.dismiss();
                        Log.e("error", "getBaseData:" + errorCode);
                    }
                }
        );
    }

    private void postUserSettingData() {
        pd.setMessage("数据请求中...");
        pd.setCancelable(false);
        pd.show();

        NetManager.getInstance().postUserSettingData(
                (String) SharedPreferencesUtil.getData("username", ""),
                (String) SharedPreferencesUtil.getData("pass", ""), "1", "1", "1", "1", "1", "1", "1", "1",
                new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        pd.dismiss();
                        if (!result.equals("")) {
                            Log.e("sssss", result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        pd.dismiss();
                        Log.e("error", errorCode + "");
                    }
                }
        );
    }

    /**
     * Requests the point data for a list of identifiers, merges it with the saved macList
     * selection by id, shows the selected points and starts the cycle. The MzApp IMEI, saved
     * username and pass and the identifier array are passed to NetManager.
     */
    private void getAppAirDatasByMac(boolean isProgressBar) {
        if (isProgressBar) {
            pd.setMessage("数据请求中...");
            pd.setCancelable(false);
            pd.show();
        }

        // Default identifiers, used only when no "loginMac" list has been saved.
        String[] macArray = {
                "F62A3624D624647C",
                "66AA74C8E088721E",
        };
        // A saved non-empty list replaces the defaults in full.
        List<String> loginMac = SharedPreferencesUtil.getListData("loginMac", String.class);
        if (loginMac.size() != 0) {
            macArray = loginMac.toArray(new String[0]);
        }
        NetManager.getInstance().getAppAirDatasByMac(
                MzApp.getIMEI(this),
                (String) SharedPreferencesUtil.getData("username", ""),
                (String) SharedPreferencesUtil.getData("pass", ""), "1", "2",
                macArray,
                new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        pd.dismiss();
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("ssss", result);
                            if (jsonObject.getString("returnCode").equals("1")) {
                                // Cleared before parsing so that a reply for an empty or missing
                                // list leaves the view empty.
                                airDataList.clear();
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("responseBody"));
                                List<AirDataBean> list = gson.fromJson(
                                        jsonObject1.getString("data"), new TypeToken<List<AirDataBean>>() {
                                        }.getType());
                                airDataList.addAll(list);
                                // The adapter is set before the emptiness check, so an empty reply
                                // still clears the list view.
                                listViewAdapter = new ListViewAdapter(airDataList, NewMainActivity.this);
                                point_list.setAdapter(listViewAdapter);
                                // An empty reply stops here, before the cycle is scheduled and
                                // before macList is updated.
                                if (airDataList == null || airDataList.size() == 0) {
                                    return;
                                }
                                // Every fresh point starts selected with a 1-based number that
                                // follows the server order, until saved values replace them.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setSelect(true);
                                    list.get(i).setNumber(i + 1);//设置排序数字
                                }
                                //修改选中状态
                                List<AirDataBean> listDatas = SharedPreferencesUtil.getListData("macList", AirDataBean.class);
                                // With a saved list the rows are reconciled with it; on the first
                                // run all fresh rows are saved as they are.
                                if (listDatas.size() != 0) {
                                    List<AirDataBean> listDatas_new = new ArrayList<>();
                                    List<Integer> ids = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        ids.add(list.get(i).getId());
                                    }
                                    // Walks the saved list and removes an entry when its id is not
                                    // among the fresh ids.
                                    for (int i = 0; i < listDatas.size(); i++) {
                                        if (!ids.contains(listDatas.get(i).getId())) {
                                            listDatas.remove(i);
                                        }
                                    }
                                    // Matches by id and copies the saved select flag and number
                                    // onto the fresh row.
                                    for (int i = 0; i < list.size(); i++) {
                                        for (int j = 0; j < listDatas.size(); j++) {
                                            if (list.get(i).getId() == listDatas.get(j).getId()) {
                                                AirDataBean airDataBean = list.get(i);
                                                airDataBean.setSelect(listDatas.get(j).isSelect());
                                                airDataBean.setNumber(listDatas.get(j).getNumber());
                                                list.set(i, airDataBean);
                                            }
                                        }
                                    }
                                    // The saved list becomes the fresh rows with restored flags,
                                    // so points the server stops returning are dropped from
                                    // macList.
                                    listDatas_new.addAll(list);
                                    airDataList.clear();
                                    for (int i = 0; i < listDatas_new.size(); i++) {
                                        if (listDatas_new.get(i).isSelect()) {
                                            airDataList.add(listDatas_new.get(i));
                                        }
                                    }
                                    Collections.sort(airDataList, new OrderUtils());
                                    SharedPreferencesUtil.putListData("macList", listDatas_new);
                                } else {
                                    SharedPreferencesUtil.putListData("macList", airDataList);
                                }

                                // Selects the first shown row. airDataList holds only selected
                                // points here, so it is read at index 0.
                                listViewAdapter.setSelectPosition(0);

                                loadImage(airDataList.get(0).getQrcode(), wx_img);
                                setWebViewData(airDataList.get(0));
                                setData(airDataList.get(0));
                                //切换需要定时操作和取消的操作
                                if (SharedPreferencesUtil.getData("is_turn", "").equals("0")) {
                                    // Cycling off: any pending cycle is cancelled.
                                    mHandler.removeCallbacks(runnable);
                                } else {
                                    // Interval in seconds from settings, default 5, scheduled in
                                    // milliseconds.
                                    delayMillis = (int) SharedPreferencesUtil.getData("air_data_turn_time_id", 5) * 1000;
                                    //切换数据
                                    mHandler.postDelayed(runnable, delayMillis);
                                }

                            } else {
                                Toast.makeText(NewMainActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        pd.dismiss();
                        Log.e("ssss", "getAppAirDatasByMac" + errorCode);
                    }
                }
        );
    }

    /**
     * Copies the point's history values and time labels into two JSON arrays, wraps them in one
     * object under "data" and "time", and passes its text to the page's drawLine function. The
     * point's datas and time lists must not be null.
     */
    private void setWebViewData(AirDataBean airDataBean) {
        JSONArray jsonDatas = new JSONArray();
        JSONArray jsonTimes = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < airDataBean.getDatas().size(); i++) {
            jsonDatas.put(airDataBean.getDatas().get(i));
        }
        for (int i = 0; i < airDataBean.getTime().size(); i++) {
            jsonTimes.put(airDataBean.getTime().get(i));
        }
        try {
            jsonObject.put("time", jsonTimes);
            jsonObject.put("data", jsonDatas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 以转义后的JS字符串字面量传入，避免数据中的引号破坏脚本
        webView.loadUrl("javascript:drawLine(" + JSONObject.quote(jsonObject.toString()) + ")");
    }


    /**
     * Fills every reading tile for one point: the QR code, then for each reading a background,
     * title and status colour from the same bands json uses, plus the status label and value.
     * Outdoor PM2.5, temperature and humidity are coloured with the indoor limits.
     */
    private void setData(AirDataBean ab) {
        loadImage(ab.getQrcode(), wx_img);
        // 40 falls in the second PM2.5 band and gets the good shape and colour; 35 still gets the
        // excellent ones.
        if (ab.getPm25() <= 35) {
            pm_img.setBackgroundResource(R.drawable.pm_excellent_round_shape);
            pm_title.setTextColor(getResources().getColor(R.color.pm_excellent));
            pm_status.setTextColor(getResources().getColor(R.color.pm_excellent));
        } else if (ab.getPm25() > 35 && ab.getPm25() <= 75) {
            pm_img.setBackgroundResource(R.drawable.pm_good_round_shape);
            pm_title.setTextColor(getResources().getColor(R.color.pm_good));
            pm_status.setTextColor(getResources().getColor(R.color.pm_good));
        } else if (ab.getPm25() > 75) {
            pm_img.setBackgroundResource(R.drawable.pm_bad_round_shape);
            pm_title.setTextColor(getResources().getColor(R.color.pm_bad));
            pm_status.setTextColor(getResources().getColor(R.color.pm_bad));
        }
        // The outdoor value only sets a text colour; there is no status label for it.
        if (ab.getCity_outside_pm25() <= 35) {
            pm_outside_text.setTextColor(getResources().getColor(R.color.pm_excellent));
        } else if (ab.getCity_outside_pm25() > 35 && ab.getCity_outside_pm25() <= 75) {
            pm_outside_text.setTextColor(getResources().getColor(R.color.pm_good));
        } else if (ab.getCity_outside_pm25() > 75) {
            pm_outside_text.setTextColor(getResources().getColor(R.color.pm_bad));
        }
        pm_status.setText(ab.getPm25_info());
        pm_text.setText(String.valueOf(ab.getPm25()));
        pm_outside_text.setText(String.valueOf(ab.getCity_outside_pm25()));

        if (ab.getCh2o() <= 0.06) {
            hcoh_img.setBackgroundResource(R.drawable.cho_excellent_round_shape);
            hcoh_title.setTextColor(getResources().getColor(R.color.cho_excellent));
            hcoh_status.setTextColor(getResources().getColor(R.color.cho_excellent));
        } else if (ab.getCh2o() > 0.06 && ab.getCh2o() <= 0.1) {
            hcoh_img.setBackgroundResource(R.drawable.cho_good_round_shape);
            hcoh_title.setTextColor(getResources().getColor(R.color.cho_good));
            hcoh_status.setTextColor(getResources().getColor(R.color.cho_good));
        } else if (ab.getCh2o() > 0.1) {
            hcoh_img.setBackgroundResource(R.drawable.cho_bad_round_shape);
            hcoh_title.setTextColor(getResources().getColor(R.color.cho_bad));
            hcoh_status.setTextColor(getResources().getColor(R.color.cho_bad));
        }
        hcoh_status.setText(ab.getCh2o_info());
        // Values are shown as String.valueOf gives them, so a double such as 0.08 keeps its
        // decimal form.
        hcoh_text.setText(String.valueOf(ab.getCh2o()));

        if (ab.getVoc() <= 0.3) {
            tvoc_img.setBackgroundResource(R.drawable.tvoc_excellent_round_shape);
            tvoc_title.setTextColor(getResources().getColor(R.color.tvoc_excellent));
            tvoc_status.setTextColor(getResources().getColor(R.color.tvoc_excellent));
        } else if (ab.getVoc() > 0.3 && ab.getVoc() <= 0.6) {
            tvoc_img.setBackgroundResource(R.drawable.tvoc_good_round_shape);
            tvoc_title.setTextColor(getResources().getColor(R.color.tvoc_good));
            tvoc_status.setTextColor(getResources().getColor(R.color.tvoc_good));
        } else if (ab.getVoc() > 0.6) {
            tvoc_img.setBackgroundResource(R.drawable.tvoc_bad_round_shape);
            tvoc_title.setTextColor(getResources().getColor(R.color.tvoc_bad));
            tvoc_status.setTextColor(getResources().getColor(R.color.tvoc_bad));
        }
        tvoc_status.setText(ab.getTvoc_info());
        tvoc_text.setText(String.valueOf(ab.getVoc()));

        if (ab.getCo2() <= 600) {
            co_img.setBackgroundResource(R.drawable.co_excellent_round_shape);
            co_title.setTextColor(getResources().getColor(R.color.co_excellent));
            co_status.setTextColor(getResources().getColor(R.color.co_excellent));
        } else if (ab.getCo2() > 600 && ab.getCo2() <= 1000) {
            co_img.setBackgroundResource(R.drawable.co_good_round_shape);
            co_title.setTextColor(getResources().getColor(R.color.co_good));
            co_status.setTextColor(getResources().getColor(R.color.co_good));
        } else if (ab.getCo2() > 1000) {
            co_img.setBackgroundResource(R.drawable.co_bad_round_shape);
            co_title.setTextColor(getResources().getColor(R.color.co_bad));
            co_status.setTextColor(getResources().getColor(R.color.co_bad));
        }
        co_status.setText(ab.getCo2_info());
        co_text.setText(String.valueOf(ab.getCo2()));

        if (ab.getTemperature() <= 16) {
            t_img.setBackgroundResource(R.drawable.temp_cold_round_shape);
            t_title.setTextColor(getResources().getColor(R.color.temp_cold));
            t_status.setTextColor(getResources().getColor(R.color.temp_cold));
        } else if (ab.getTemperature() > 16 && ab.getTemperature() <= 28) {
            t_img.setBackgroundResource(R.drawable.temp_comfort_round_shape);
            t_title.setTextColor(getResources().getColor(R.color.temp_comfort));
            t_status.setTextColor(getResources().getColor(R.color.temp_comfort));
        } else if (ab.getTemperature() > 28) {
            t_img.setBackgroundResource(R.drawable.temp_hot_round_shape);
            t_title.setTextColor(getResources().getColor(R.color.temp_hot));
            t_status.setTextColor(getResources().getColor(R.color.temp_hot));
        }


        // Outdoor temperature uses the same 16 and 28 limits as the indoor reading.
        if (ab.getCity_outside_temp() <= 16) {
            t_outside_text.setTextColor(getResources().getColor(R.color.temp_cold));
        } else if (ab.getCity_outside_temp() > 16 && ab.getCity_outside_temp() <= 28) {
            t_outside_text.setTextColor(getResources().getColor(R.color.temp_comfort));
        } else if (ab.getCity_outside_temp() > 28) {
            t_outside_text.setTextColor(getResources().getColor(R.color.temp_hot));
        }

        t_status.setText(ab.getTemp_info());
        t_text.setText(String.valueOf(ab.getTemperature()));
        t_outside_text.setText(String.valueOf(ab.getCity_outside_temp()));

        // In the five-reading layout the humidity tile is hidden, so its views are not updated.
        if (!isFive) {
            if (ab.getHumidity() <= 30) {
                rh_img.setBackgroundResource(R.drawable.humi_dry_round_shape);
                rh_title.setTextColor(getResources().getColor(R.color.humi_dry));
                rh_status.setTextColor(getResources().getColor(R.color.humi_dry));
            } else if (ab.getHumidity() > 30 && ab.getHumidity() <= 75) {
                rh_img.setBackgroundResource(R.drawable.humi_comfort_round_shape);
                rh_title.setTextColor(getResources().getColor(R.color.humi_comfort));
                rh_status.setTextColor(getResources().getColor(R.color.humi_comfort));
            } else if (ab.getHumidity() > 75) {
                rh_img.setBackgroundResource(R.drawable.humi_damp_round_shape);
                rh_title.setTextColor(getResources().getColor(R.color.humi_damp));
                rh_status.setTextColor(getResources().getColor(R.color.humi_damp));
            }



            if (ab.getCity_outside_humi() <= 30) {
                rh_outside_text.setTextColor(getResources().getColor(R.color.humi_dry));
            } else if (ab.getCity_outside_humi() > 30 && ab.getCity_outside_humi() <= 75) {
                rh_outside_text.setTextColor(getResources().getColor(R.color.humi_comfort));
            } else if (ab.getCity_outside_humi() > 75) {
                rh_outside_text.setTextColor(getResources().getColor(R.color.humi_damp));
            }

            rh_status.setText(ab.getHumi_info());
            rh_text.setText(String.valueOf(ab.getHumidity()));
            rh_outside_text.setText(String.valueOf(ab.getCity_outside_humi()));
        }
    }

    /**
     * Fetches the footer message with the saved username and pass. The content field of
     * responseBody.data is sent to mHandler as msgKey2, which sets the bottom text on the main
     * thread.
     */
    private void getAppFooterMessage() {
        NetManager.getInstance().getAppFooterMessage((String) SharedPreferencesUtil.getData("username", ""),
                (String) SharedPreferencesUtil.getData("pass", ""),
                new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismisses the shared progress dialog on any reply; this also closes a
                        // dialog that a concurrent request opened.
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("returnCode").equals("1")) {
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("responseBody"));
                                Log.e("data", jsonObject1.getString("data"));
                                JSONObject js3 = new JSONObject(jsonObject1.getString("data"));
                                Message message = new Message();
                                message.what = msgKey2;
                                message.obj = js3.getString("content");
                                mHandler.sendMessage(message);
                            } else {
                                Toast.makeText(NewMainActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        pd.dismiss();
                        Log.e("data", "getAppFooterMessage:" + errorCode);
                    }
                }

        );

    }


    /**
     * Fetches the outdoor weather with the saved credentials, stores responseBody.data.weather in
     * the weather field and asks mHandler through msgKey3 to redraw the label.
     */
    private void getOutsideWeatherData() {
        NetManager.getInstance().getOutsideWeatherData((String) SharedPreferencesUtil.getData("username", ""),
                (String) SharedPreferencesUtil.getData("pass", ""),
                new OnNetListener() {
                    @Override
                    public void onSuccess(String result) {
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("returnCode").equals("1")) {
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("responseBody"));
                                Log.e("data", jsonObject1.getString("data"));
                                JSONObject js3 = new JSONObject(jsonObject1.getString("data"));
                                weather = js3.getString("weather");
                                Message message = new Message();
                                message.what = msgKey3;
                                mHandler.sendMessage(message);
                            } else {
                                Toast.makeText(NewMainActivity.this, jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failure leaves the previous weather text and a progress dialog that was
                    // already showing.
                    @Override
                    public void onFailure(int errorCode) {
                    }
                }
        );
    }

    /**
     * Back twice within 2000 ms exits: a press at t shows the toast, a second at t+1500 finishes
     * and ends the process, and one at t+2500 only shows the toast again. Returning false means
     * the back press is not handled any further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the QR image through GlideLoadUtils with R.drawable.weixin_logo as the fallback
     * resource. Once the activity is finishing, Glide requests are paused instead.
     */
    private void loadImage(String imgUrl, ImageView imageView) {
        if (!NewMainActivity.this.isFinishing()) {
            GlideLoadUtils.getInstance().glideLoad(NewMainActivity.this, imgUrl, imageView, R.drawable.weixin_logo);
        } else {
            Glide.with(this).pauseRequests();
        }

    }

    /**
     * Index of the point currently shown, shared by the cycle Runnable, the list click handler and
     * every reload, which resets it to 0.
     */
    private int nowPosition = 0;
    /**
     * Latest cycle interval in milliseconds; each scheduling point reloads it from settings before
     * using it.
     */
    private long delayMillis = 1000;
    //实现Runnable接口
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // handler自带方法实现定时器
            nowPosition += 1;
            // Steps to the next row and wraps past the end: with three rows the index goes 1, 2,
            // 0. An empty list also leaves the index at 0.
            if (nowPosition >= airDataList.size()) {
                nowPosition = 0;
            }
            // The adapter may still be null if no load has finished yet.
            if (listViewAdapter != null) {
                listViewAdapter.setSelectPosition(nowPosition);
            }
            // Keeps the highlighted row visible in the list.
            point_list.smoothScrollToPosition(nowPosition);
            if (airDataList.size() != 0) {
                loadImage(airDataList.get(nowPosition).getQrcode(), wx_img);
                setWebViewData(airDataList.get(nowPosition));
                setData(airDataList.get(nowPosition));
            }
            // Rereads the interval on every pass, so a change in settings applies from the next
            // step; the default of 5 gives 5000 ms.
            delayMillis = (int) SharedPreferencesUtil.getData("air_data_turn_time_id", 5) * 1000;
            // Reschedules itself; the cycle only stops through removeCallbacks with this same
            // instance.
            mHandler.postDelayed(this, delayMillis);
        }
    };

    /**
     * Cancels the cycle so that it does not touch views after destruction; TimeThread stops on its
     * own when it sees isDestroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        // Glide's activity-scoped calls are made here only on the main thread.
        if (Util.isOnMainThread()) {
            Glide.with(this).pauseRequests();
        }
    }

    /**
     * Clock thread: sends msgKey1 to mHandler about once per second until the activity reports it
     * is destroyed, so the clock and the refresh checks both run on the main thread.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isDestroyed()) {
                try {
                    // Sleeps before sending, so the first tick arrives about a second after start;
                    // an interrupt is printed and the loop goes on.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = msgKey1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
