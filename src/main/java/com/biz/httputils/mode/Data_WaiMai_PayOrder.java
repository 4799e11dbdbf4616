/*
 * Holds sign and signstr exactly as given; unlike most models, it is not serializable.
 */
package com.biz.httputils.mode;

/**
 * The signed payment order of the web pay flow.
 */
public class Data_WaiMai_PayOrder {
    public String sign;
    public String signstr;
}
