/*
 * Read-only start and end strings of the window; nothing checks that stime comes before ltime.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The time window a category is shown in.
 */
public class SettingTimeModel implements Serializable {
    private String stime;
    private String ltime;

    public String getStime() {
        return stime;
    }

    public String getLtime() {
        return ltime;
    }
}
