/*
 * It has getters but no setters or constructor, so its fields can only be filled by
 * reflection-based parsing of the JSON the page sends.
 */
package com.dorronor.shbbiz.model;

/**
 * Payment request the web page hands to the app through the JS bridge: what to pay and where to
 * send the page back afterwards.
 */
public class WebPaymentJson {
    private String code;
    private String amount;
    private String rebackurl;

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }

    public String getRebackurl() {
        return rebackurl;
    }
}
