/*
 * Holds methods that the page's JavaScript can call once MainActivity registers an instance under
 * the name SNB; WebView runs them on its own bridge thread, so blocking calls here do not stall
 * the UI.
 */
package com.valtelor.tv.aqi;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valtelor.tv.aqi.vo.UdpServerInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//本类是用来接收前端的调用请求的
public class MZJavaScriptInterface {
    Context c;
    OkHttpClient okHttpClient = new OkHttpClient();
    Gson gson = new Gson();

    /**
     * 初始化 MZJavaScriptInterface
     */
    public MZJavaScriptInterface(Context c) {
        this.c = c;
    }

    /**
     * 在局域网内搜索主机，以JSON数组返回
     */
    @JavascriptInterface
    public String findInnerServer(int timeOut) {
        // A new finder is used rather than the shared getInstance one, so this search has its own
        // socket; the page waits at least 500 ms for the JSON array of hosts.
        InnerHostFinder innerHostFinder = new InnerHostFinder();
        Map<String, UdpServerInfo> m = innerHostFinder.findHost(timeOut);
        innerHostFinder.stop();
        List<UdpServerInfo> list = new ArrayList<>();
        for (String key : m.keySet()) {
            list.add(m.get(key));
        }
        return gson.toJson(list);
    }

    @JavascriptInterface
    public String callUrl(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            // Body text is returned only on a 2xx status; any other status or a failed call
            // returns an empty string.
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (Exception e) {
        }
        return "";
    }

    @JavascriptInterface
    public int checkInternetState(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            response.close();
            // isSuccessful reads the status code, which stays available after close; 1 means a 2xx
            // reply, and 0 means any other status or a failure.
            if (response.isSuccessful()) {
                return 1;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    @JavascriptInterface
    public void gotoLocalPage() {
        MainActivity activity = (MainActivity) c;
    }

    /**
     * 格式化时间
     */
    @JavascriptInterface
    public String dateFormat(long time, String f) {
        // f is a SimpleDateFormat pattern and time is milliseconds since the epoch, e.g. "HH:mm"
        // gives hours and minutes in the device's default time zone; an invalid pattern makes the
        // constructor throw.
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        return sdf.format(new Date(time));
    }
}
