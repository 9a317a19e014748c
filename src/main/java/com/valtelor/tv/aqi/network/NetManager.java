/*
 * Wraps one shared OkHttpClient behind a lazily created singleton. Each public method maps its
 * arguments to form field names and passes them to post, which sends them asynchronously to HOST
 * plus a path. Replies arrive on an OkHttp worker thread and are moved onto the main looper
 * through handler, so listeners may touch views directly.
 */
package com.valtelor.tv.aqi.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the cloud server. Each method posts one form and calls the listener back on the
 * main thread: onSuccess with the reply's body, onFailure with the HTTP status, or -1 when no
 * answer came.
 */
public class NetManager {
    /**
     * Base of every request URL; each path is appended as it is, so every path begins with "/".
     */
    private static final String HOST = "http://api.airhost.example";
    private static NetManager instance;
    /**
     * A single client serves every request, so its connection pool and dispatcher threads are
     * reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that two threads calling this at the same time for the first time still
     * share one instance.
     */
    public static synchronized NetManager getInstance() {
        if (instance == null)
            instance = new NetManager();
        return instance;
    }

    public void getPostErrorMessage(String tag, String model, String message, OnNetListener l) {
        post("/app/postErrorMessage", l, "tag", tag, "model", model, "message", message);
    }

    public void getPostClientInfo(String model, String imei, String info, OnNetListener l) {
        post("/app/postClientInfo", l, "model", model, "imei", imei, "info", info);
    }

    /**
     * Sends an empty form with no fields.
     */
    public void getBaseData(OnNetListener l) {
        post("/app/getBaseData", l);
    }

    public void postUserSettingData(String username, String password, String isQcodeOpen, String isMessageOpen,
                                    String isTurn, String dataFrom, String turnTimeId, String provinceId,
                                    String cityId, String areaId, OnNetListener l) {
        post("/app/postUserSettingData", l, "username", username, "password", password,
                "is_qcode_open", isQcodeOpen, "is_message_open", isMessageOpen, "is_turn", isTurn,
                "data_from", dataFrom, "air_data_turn_time_id", turnTimeId, "province_id", provinceId,
                "city_id", cityId, "area_id", areaId);
    }

    public void getAppAirDatasByMac(String imei, String username, String password, String appType, String version,
                                    String[] macs, OnNetListener l) {
        // macs are joined into one field with commas, for example {"A","B"} becomes "A,B"; an
        // empty array sends an empty string.
        post("/app/getAppAirDatasByMac", l, "imei", imei, "username", username, "password", password,
                "app_type", appType, "version", version, "macs", TextUtils.join(",", macs));
    }

    public void getAppFooterMessage(String username, String password, OnNetListener l) {
        post("/app/getAppFooterMessage", l, "username", username, "password", password);
    }

    public void getOutsideWeatherData(String username, String password, OnNetListener l) {
        post("/app/getOutsideWeatherData", l, "username", username, "password", password);
    }

    public void modifyPassword(String username, String password, String newPassword, String newPasswordAgain,
                               OnNetListener l) {
        post("/app/modifyPassword", l, "username", username, "password", password,
                "new_password", newPassword, "new_password_again", newPasswordAgain);
    }

    public void upgradeVersion(OnNetListener l) {
        post("/app/upgradeVersion", l);
    }

    // params: name, value, name, value, ...
    private void post(String path, final OnNetListener l, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // Params are read in pairs, name then value, so the count must be even; an odd count
        // throws ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(HOST + path).post(form.build()).build();
        // enqueue returns at once; the callbacks below run later on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as no connection or a timeout report -1 rather than an
                // HTTP code.
                fail(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status, for example 404, is reported as that code and never
                    // reaches onSuccess.
                    if (!response.isSuccessful()) {
                        fail(response.code());
                        return;
                    }
                    // The body is read here, on the worker thread, before the finally block closes
                    // the response; only the finished string is handed to the main thread.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            l.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    // A failure while reading the body is treated the same as getting no answer.
                    fail(-1);
                } finally {
                    // Runs on every path, including the early return for a failed status.
                    response.close();
                }
            }

            // Both failure routes use this, so onFailure also always runs on the main thread.
            private void fail(final int code) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onFailure(code);
                    }
                });
            }
        });
    }
}
