/*
 * Carries the shop's business-day and delivery-time settings as received, all as strings, plus a
 * list of custom delivery periods. pstime_type chooses which source the delivery times come from,
 * so ps_str and ps_time only matter when it is "0". Both the outer and the nested class are
 * Serializable, so the whole settings object can be put into an Intent or Bundle in one piece.
 */
package com.dorronor.shbbiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's business and delivery time settings, the data of biz/shop/shop/get_business.
 */
public class BussTimeMode implements Serializable {

    private String yuyue_day;
    /**
     * Display list of the business days, ending with a comma.
     */
    private String week_str;
    /**
     * "1" delivers during the business hours; "0" uses the custom periods in ps_time.
     */
    private String pstime_type;
    /**
     * Display list of the delivery periods, ending with a comma.
     */
    private String ps_str;
    /**
     * Every element must be a PsTimeBean, which is itself Serializable; otherwise writing the
     * outer object would fail.
     */
    private List<PsTimeBean> ps_time;

    public String getYuyue_day() {
        return yuyue_day;
    }

    public void setYuyue_day(String yuyue_day) {
        this.yuyue_day = yuyue_day;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }

    public String getPstime_type() {
        return pstime_type;
    }

    public void setPstime_type(String pstime_type) {
        this.pstime_type = pstime_type;
    }

    public String getPs_str() {
        return ps_str;
    }

    public void setPs_str(String ps_str) {
        this.ps_str = ps_str;
    }

    public List<PsTimeBean> getPs_time() {
        return ps_time;
    }

    /**
     * The given list is stored as is, not copied, so later changes the caller makes to it show
     * through here.
     */
    public void setPs_time(List<PsTimeBean> ps_time) {
        this.ps_time = ps_time;
    }

    /**
     * One custom delivery period: stime/ltime are shown, stime_time/ltime_time are the raw values
     * passed back to biz/common/getTime.
     */
    public static class PsTimeBean implements Serializable {
        /**
         * The nested class is static, so it holds no link to an outer BussTimeMode and can be
         * serialized and read back on its own.
         */
        private String stime;
        private String ltime;
        private String stime_time;
        private String ltime_time;

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }
    }
}
