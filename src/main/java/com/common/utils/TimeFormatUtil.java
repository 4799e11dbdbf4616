/*
 * Static helpers that convert between epoch seconds, Date objects and formatted strings using
 * SimpleDateFormat in the device's default time zone. When parsing fails, they print the stack
 * trace and return null instead of throwing.
 */
package com.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转换时间格式
 */
public class TimeFormatUtil {

    private final static String DEFAULTFORMAT = "yyyy-MM-dd HH:mm";

    public static String timestampFormat(String timestamp, String fomat) {
        if (TextUtils.isEmpty(timestamp)) return "";
        // The input is in seconds and is scaled to milliseconds, so "60" becomes 60000 ms, one
        // minute past the epoch.
        Date date = new Date(NumberParse.parseLong(timestamp) * 1000);
        return timeFormat(date, fomat);
    }

    public static String timeFormat(Date date, String formate) {
        // A null or empty pattern falls back to minute precision.
        if (TextUtils.isEmpty(formate)) formate = DEFAULTFORMAT;
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        return sdf.format(date);
    }

    public static String timeFormat(String time, String formateOld, String formateNew) {
        // Parses with the old pattern and reformats with the new one; an empty old pattern or
        // unparsable text returns null.
        if (TextUtils.isEmpty(formateOld)) return null;
        SimpleDateFormat sdfOld = new SimpleDateFormat(formateOld);
        SimpleDateFormat sdfNew = new SimpleDateFormat(formateNew);
        try {
            Date date = sdfOld.parse(time);
            return timeFormat(date, formateNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDate(String date, String format) {
        // Returns null when the text does not match the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
