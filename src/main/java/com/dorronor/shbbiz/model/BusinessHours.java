/*
 * Holds one delivery period as four strings that are set once in the constructor and only read
 * afterwards, so changing a row means building a new instance. The raw and display values are
 * stored side by side, and nothing here checks that they match or that the start comes before the
 * end.
 */
package com.dorronor.shbbiz.model;

/**
 * Start and end of one delivery period row as picked in DeliveryTimeActivity: the raw values sent
 * to the server and the display strings shown in the row.
 */
public class BusinessHours {
    private String startTime;
    private String endTime;
    private String startStrTime;
    private String endStrTime;

    public BusinessHours(String startTime, String endTime, String startStrTime, String endStrTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startStrTime = startStrTime;
        this.endStrTime = endStrTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartStrTime() {
        return startStrTime;
    }

    public String getEndStrTime() {
        return endStrTime;
    }
}
