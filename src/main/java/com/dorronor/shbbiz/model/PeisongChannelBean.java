/*
 * Holds one delivery channel option as four strings: an id, a channel name, an expected amount and
 * an expected-time text.
 */
package com.dorronor.shbbiz.model;

public class PeisongChannelBean {

    /**
     * peisong_id : 162
     * channel_name : 邦道
     * expect_amount : 11
     * expect_time : 预计22分钟后送达
     */

    private String peisong_id;
    private String channel_name;
    private String expect_amount;
    private String expect_time;


    /**
     * The only constructor takes all four values in field order, so there is no no-argument
     * constructor and every instance starts fully set. In the sample, expect_time holds a display
     * sentence rather than a number of minutes.
     */
    public PeisongChannelBean(String peisong_id, String channel_name, String expect_amount, String expect_time) {
        this.peisong_id = peisong_id;
        this.channel_name = channel_name;
        this.expect_amount = expect_amount;
        this.expect_time = expect_time;
    }

    public String getPeisong_id() {
        return peisong_id;
    }

    public void setPeisong_id(String peisong_id) {
        this.peisong_id = peisong_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getExpect_amount() {
        return expect_amount;
    }

    public void setExpect_amount(String expect_amount) {
        this.expect_amount = expect_amount;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }
}
