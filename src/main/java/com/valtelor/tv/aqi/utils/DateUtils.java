/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and millisecond timestamps held as text, both using
 * the device's default time zone.
 */
package com.valtelor.tv.aqi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳文本
     */
    public static String dateTimeToMillis(String time) {
        try {
            // A new SimpleDateFormat per call means no formatter instance is shared between
            // threads.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that cannot be parsed yields "0", the epoch.
            return "0";
        }
    }

    /**
     * 毫秒时间戳文本转为 "HH:mm"
     */
    public static String millisToHourMinute(String time) {
        // Input that is not a number throws NumberFormatException; there is no fallback here.
        return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(time)));
    }
}
