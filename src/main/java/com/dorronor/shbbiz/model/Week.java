/*
 * The day label is fixed at construction and only select changes afterwards, so the same objects
 * can be kept and re-bound as ticks change.
 */
package com.dorronor.shbbiz.model;

/**
 * A week day option of the business day picker and whether it is ticked.
 */
public class Week {
    private String day;
    private boolean select;

    public Week(String day, boolean select) {
        this.day = day;
        this.select = select;
    }

    public String getDay() {
        return day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
