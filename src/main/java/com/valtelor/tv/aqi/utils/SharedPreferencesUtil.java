/*
 * Keeps one static SharedPreferences handle that every static method uses. getInstance must run
 * before any of them. Each later getInstance call with another name switches all callers to that
 * file. Primitive types go to the matching typed getter or setter, chosen by the runtime type of
 * the value or the default. Any other object is stored through Java serialization and Base64 in a
 * string, and lists are stored as Gson JSON.
 */
package com.valtelor.tv.aqi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置工具：getInstance 打开指定名称的偏好设置，之后全部为静态方法。
 * 其他对象以序列化后的 Base64 文本保存，列表以 JSON 保存。
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    /**
     * Null until getInstance runs, so a static call made before then throws NullPointerException.
     */
    private static SharedPreferences sp;
    private static Gson gson = new Gson();

    public static SharedPreferencesUtil getInstance(Context context, String name) {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        // Reassigned on every call, even when instance already exists.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return instance;
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(value);
                oos.close();
                // getData decodes with the same DEFAULT flag, which accepts the line breaks this
                // encoding inserts.
                editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // apply writes to disk asynchronously, but the new value is visible to reads at once.
        editor.apply();
    }

    /**
     * The type of defValue picks the getter, so the default must match the stored type; for
     * example, reading an int key with a String default throws ClassCastException.
     */
    public static Object getData(String key, Object defValue) {
        if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // A null or non-primitive default falls through to the serialized-object path.
        String text = sp.getString(key, null);
        if (text == null) {
            // A missing key returns the default unchanged.
            return defValue;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Bad Base64, a corrupt stream or a missing class also fall back to the default.
            return defValue;
        }
    }

    public static void putListData(String key, List<?> list) {
        // The whole list replaces the key's value; an empty list is stored as "[]".
        sp.edit().putString(key, gson.toJson(list)).apply();
    }

    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // A missing key reads as an empty string and yields an empty list.
        String json = sp.getString(key, "");
        if (!json.equals("")) {
            // Each element is converted with cls separately because List<T> carries no T at
            // runtime; stored text that is not a JSON array throws IllegalStateException.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }

    public static void clearAll() {
        // Clears only the file most recently opened by getInstance.
        sp.edit().clear().apply();
    }
}
