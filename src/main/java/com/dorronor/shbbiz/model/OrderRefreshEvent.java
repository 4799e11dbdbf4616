/*
 * Names an order, a numeric change type and a source string, all fixed at construction. Only
 * getters are offered, so one subscriber cannot change the event before another reads it.
 */
package com.dorronor.shbbiz.model;

/**
 * Posted by the push receivers when an order changes, for example a new order (type 0). from is
 * the order's source as the push sends it.
 */
public class OrderRefreshEvent {
    private String orderId;
    private int type;
    private String from;

    public OrderRefreshEvent(String orderId, int type, String from) {
        this.orderId = orderId;
        this.type = type;
        this.from = from;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }
}
