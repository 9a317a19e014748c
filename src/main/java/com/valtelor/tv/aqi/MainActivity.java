/*
 * Shows the bundled web page and feeds it device data fetched for the stored host. onResume loads
 * stored hosts from MzApp; with none it runs discovery and adopts the first host found, otherwise
 * it starts refreshData. That background loop fetches data into aqiData at most once a minute and,
 * every six seconds, pushes the device list and one device's details into the page through
 * javascript: URLs. onStop clears startedQueryData to end the loop.
 */
package com.valtelor.tv.aqi;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelor.tv.aqi.vo.AQIData;
import com.valtelor.tv.aqi.vo.HostInfo;
import com.valtelor.tv.aqi.vo.MzJsDevice;
import com.valtelor.tv.aqi.vo.UdpServerInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
    WebView webView;
    boolean startedQueryData = true;
    List<HostInfo> hostInfoList = new ArrayList<>();
    MzApp mzApp;
    //上次查询数据的时间（毫秒）
    long lastQueryTime = 0;
    long lastShowTime = new Date().getTime();
    AQIData aqiData = new AQIData();
    Gson gson = new Gson();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The serial becomes the uid that InnerHostFinder sends in its discovery hello.
        SnbAppContext.imei = Build.SERIAL;
        mzApp = (MzApp) getApplication();
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setGeolocationEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);

        // Page scripts reach MZJavaScriptInterface as the global SNB object.
        webView.addJavascriptInterface(new MZJavaScriptInterface(this), "SNB");
        webView.loadUrl("file:///android_asset/index.html");
        // Backdating by 4 s lets the first showData pass its 6 s check 2 s after creation: created
        // at t=0, lastShowTime is -4000, and a call at t=2000 sees exactly 6000.
        lastShowTime = new Date().getTime() - 1000 * 4;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hostInfoList.clear();
        hostInfoList.addAll(mzApp.queryLocalHost());
        // Hosts are reloaded on every resume, so a host picked in LookupHostActivity takes effect
        // when this screen returns.
        if (hostInfoList.size() == 0) {
            gotoFindHostView();
        } else {
            refreshData();
        }
    }


    private void refreshData() {
        if (hostInfoList.size() == 0)
            return;
        startedQueryData = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass runs queryData (once a minute at most), sleeps one second, then runs
                // showData (once every six seconds at most); the flag is rechecked between steps
                // so a stop takes effect without a further fetch or display.
                while (startedQueryData) {
                    try {
                        queryData();
                    } catch (Exception e) {
                        Log.e("MZ_DEBUG", "", e);
                    }
                    if (!startedQueryData)
                        break;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {

                    }
                    if (!startedQueryData)
                        break;
                    try {
                        showData();
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    private void showData() {
        long now = new Date().getTime();
        // Runs at most once per 6000 ms, even though the loop calls it about every second.
        if (now - lastShowTime < 6000) {
            return;
        }
        lastShowTime = now;
        // aqiData holds a JSON array of devices; each entry's name is taken from its address_name
        // before the list is sent to devicesnamelist.
        List<MzJsDevice> list = gson.fromJson(aqiData.getJson(), new TypeToken<List<MzJsDevice>>() {
        }.getType());
        for (MzJsDevice mzJsDevice : list) {
            mzJsDevice.setName(mzJsDevice.getAddress_name());
        }
        if (list.size() < 1) {
            return;
        }
        // jsString turns the JSON into a quoted JavaScript string literal, so the page function
        // receives text it can parse.
        final String call = "javascript:devicesnamelist(" + jsString(gson.toJson(list)) + ")";
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(call);
            }
        });
        try {
            JSONArray arr = new JSONArray(aqiData.getJson());
            if (arr.length() < 1)
                return;
            // The index wraps to 0 once it reaches the list length, e.g. with 3 devices successive
            // calls show entries 0, 1, 2, 0.
            if (aqiData.getCurrentShowIndex() >= arr.length()) {
                aqiData.setCurrentShowIndex(0);
            }
            // 内容需按JS字符串字面量转义，否则会提前结束JS字符串
            final String call1 = "javascript:devicedetails("
                    + jsString(arr.getString(aqiData.getCurrentShowIndex())) + ")";
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(call1);
                }
            });
            aqiData.setCurrentShowIndex(aqiData.getCurrentShowIndex() + 1);
        } catch (Exception e) {
        }
    }

    private static String jsString(String s) {
        return JSONObject.quote(s).replace("%", "\\u0025");
    }

    private void queryData() {
        long now = new Date().getTime();
        // Fetches at most once per 60000 ms; lastQueryTime is updated before the request, so a
        // failed fetch also waits a full minute.
        if (now - lastQueryTime < 60000) {
            return;
        }
        lastQueryTime = now;
        if (hostInfoList.size() < 1) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, "没有设置主机", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        HostInfo hostInfo = hostInfoList.get(0);
        Log.d("MZ_DEBUG", "Refresh data,host id=" + hostInfo.getId());
        String getMessageUrl = "http://api.airhost.example/openapi/getAirDatasByMac?host_id=" + hostInfo.getId();
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            Request request = new Request.Builder()
                    .url(getMessageUrl).build();
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String json = response.body().string();
                // An empty body or a failed status keeps the previous JSON, so the display keeps
                // cycling the old data.
                if (!json.equals("")) {
                    aqiData.setJson(json);
                }
            }
            response.body().close();
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedQueryData = false;
        Log.d("MZ_DEBUG", "RUN STOP");
    }

    /**
     * Runs discovery off the main thread and adopts only the first host the map's iterator yields,
     * replacing any stored host and starting the refresh loop; with no replies nothing happens
     * until the next resume.
     */
    private void gotoFindHostView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InnerHostFinder innerHostFinder = InnerHostFinder.getInstance();
                Map<String, UdpServerInfo> m = innerHostFinder.findHost(1000);
                innerHostFinder.stop();
                for (Iterator<String> iterator = m.keySet().iterator(); iterator.hasNext(); ) {
                    UdpServerInfo info = m.get(iterator.next());
                    HostInfo hostInfo = new HostInfo();
                    hostInfo.setName(info.getServerName());
                    hostInfo.setIp(info.getIp());
                    hostInfo.setId(info.getServerId());
                    hostInfo.setPort(info.getPort());
                    hostInfo.setVersion("" + info.getVersion());
                    mzApp.clearHostInfo();
                    mzApp.saveHost(hostInfo);
                    hostInfoList.add(hostInfo);
                    refreshData();
                    break;
                }
            }
        }).start();

    }
}
