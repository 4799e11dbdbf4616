/* Stand-in for FastBle's BleScanRuleConfig (not served by any registry): which devices a scan reports; an empty config reports all. */
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String deviceMac;

    public BleScanRuleConfig() {
    }

    /** The only address a scan reports, or null for any. */
    public String getDeviceMac() {
        return deviceMac;
    }

    public static class Builder {
        private String deviceMac;

        public Builder setDeviceMac(String mac) {
            this.deviceMac = mac;
            return this;
        }

        /** Accepted for the real API's sake; connections here are not kept alive by the radio, so it has no effect. */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.deviceMac = deviceMac;
            return config;
        }
    }
}
