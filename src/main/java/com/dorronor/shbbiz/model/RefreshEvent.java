/*
 * The key is set once and read through getmMsg, so every subscriber sees the same unchanged value.
 */
package com.dorronor.shbbiz.model;

/**
 * Event asking the screens to reload; each subscriber acts only on the message keys it knows
 * ("eva_ok", "withdraw_ok", "connect", "0".."4", ...).
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
