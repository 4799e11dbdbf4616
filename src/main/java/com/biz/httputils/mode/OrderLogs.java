/*
 * Each entry pairs a log text with its dateline string.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One status log entry of an order.
 */
public class OrderLogs implements Serializable {
    public String log;
    public String dateline;
}
