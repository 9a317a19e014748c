/*
 * Keeps one toast visible for longer than a single long toast by showing it again every
 * SHOW_INTERVAL ms until the requested time runs down, then cancelling it.
 */
package com.valtelor.tv.aqi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 可指定显示时长的 Toast：在时长内反复显示，时长到后取消。
 */
public class ToastUtils {
    private static final int SHOW_INTERVAL = 3000;
    private Toast toast;
    private Handler handler = new Handler(Looper.getMainLooper());

    public ToastUtils(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
    }

    public void setText(String text) {
        toast.setText(text);
    }

    public void show(final int millis) {
        toast.show();
        // Example: show(7000) shows the toast at 0, 3000 and 6000 ms, with 7000, 4000 and 1000 ms
        // remaining, then cancels it 1000 ms after the last show.
        if (millis > SHOW_INTERVAL) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(millis - SHOW_INTERVAL);
                }
            }, SHOW_INTERVAL);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, millis);
        }
    }
}
