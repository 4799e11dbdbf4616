/*
 * Holds the four privacy reply strings, with a plain getter and setter for each and no checks or
 * defaults. Three are addresses to open, while privacy_protocol_content is text to show as it
 * stands. Code that shows the terms therefore either opens a page or displays that text, and must
 * not treat all four fields alike.
 */
package com.dorronor.shbbiz.model;

/**
 * The user agreement and privacy policy links (and the privacy text) from magic/privacy.
 */
public class ProtocolModel {
    private String protocol;
    private String privacy_policy;
    private String privacy_protocol;
    private String privacy_protocol_content;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public void setPrivacy_protocol(String privacy_protocol) {
        this.privacy_protocol = privacy_protocol;
    }

    public String getPrivacy_protocol_content() {
        return privacy_protocol_content;
    }

    public void setPrivacy_protocol_content(String privacy_protocol_content) {
        this.privacy_protocol_content = privacy_protocol_content;
    }
}
