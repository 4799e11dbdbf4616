/*
 * Saves and reads single values in one app-private preferences file, picking the typed
 * SharedPreferences call from the runtime class name of the value or of the default.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
   private static final String FILE_NAME = "share_date";

    /**
     * 根据不同类型存储不同数据
     */
    public static void setParam(Context context, String key, Object object) {

        // 值的类型名
        String type = object.getClass().getSimpleName();
        // 以SharedPreferences的形式保存内容
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 用于SharedPreferences保存到XML文件
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Only String, Integer, Boolean, Float and Long are stored; any other type, such as
        // Double, writes nothing though commit still runs. A null object throws
        // NullPointerException at getClass.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously, blocking the calling thread until the file is saved.
        editor.commit();
    }
    /**
     * 根据不同类型获取不同值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {

        // The default's type chooses the getter: a literal 0 autoboxes to Integer, so getInt is
        // used, and a stored value of another type makes it throw ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        }
        else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        }
        else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        }
        else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }
        else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        // Unsupported default types return null, not the default.
        return null;
    }
}
