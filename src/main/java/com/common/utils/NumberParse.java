/*
 * Each parser first tries its exact type and falls back to the double parse, so decimal text is
 * truncated toward zero: parseInt("3.9") gives 3 and parseInt("-3.9") gives -3.
 */
package com.common.utils;

/**
 * Number parsing that gives 0 for null, empty or malformed text.
 */
public class NumberParse {
    public static int parseInt(String text) {
        try {
            // trim() on null throws, and the catch turns that into the 0 fallback; too large a
            // value such as "99999999999" goes through parseDouble, and the int cast clamps it to
            // Integer.MAX_VALUE.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return (int) parseDouble(text);
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return (long) parseDouble(text);
        }
    }

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
