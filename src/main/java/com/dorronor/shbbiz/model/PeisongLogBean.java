/*
 * Pairs a log message with its time, both kept as the strings received and fixed at construction;
 * no date parsing or ordering happens here.
 */
package com.dorronor.shbbiz.model;

/**
 * One line of an order's delivery log: what happened and when.
 */
public class PeisongLogBean {
    private String intro;
    private String dateline;

    public PeisongLogBean(String intro, String dateline) {
        this.intro = intro;
        this.dateline = dateline;
    }

    public String getIntro() {
        return intro;
    }

    public String getDateline() {
        return dateline;
    }
}
