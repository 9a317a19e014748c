/*
 * Lazily created holder of a single Glide call that binds the load to the activity's lifecycle and
 * uses one drawable as both placeholder and error image.
 */
package com.valtelor.tv.aqi.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片：加载中、地址为空或加载失败时显示占位图。
 */
public class GlideLoadUtils {
    private static GlideLoadUtils instance;

    /**
     * The instance holds no state, so callers are unaffected by which instance they receive.
     */
    public static GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Activity activity, String url, ImageView imageView, int placeholderRes) {
        Glide.with(activity).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
