/*
 * Holds a row id and the row's two time views. Only the id can be read back; the two views are
 * stored through setters and have no getters in this class.
 */
package com.dorronor.shbbiz.model;

import android.widget.TextView;

/**
 * Ties one delivery period row of DeliveryTimeActivity to its id and its start and end time
 * views.
 */
public class ViewHolder {
    private int id;
    private TextView tvStartTime;
    private TextView tvEndTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTvStartTime(TextView tvStartTime) {
        this.tvStartTime = tvStartTime;
    }

    public void setTvEndTime(TextView tvEndTime) {
        this.tvEndTime = tvEndTime;
    }
}
