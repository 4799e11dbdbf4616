/*
 * Both fields are read-only; the class is not serializable, so it can't go into an Intent extra as
 * it is.
 */
package com.biz.httputils.mode;

/**
 * A delivery time option: its value and its label.
 */
public class GetTimeModel {
    private String time;
    private String strtime;

    public String getTime() {
        return time;
    }

    public String getStrtime() {
        return strtime;
    }
}
