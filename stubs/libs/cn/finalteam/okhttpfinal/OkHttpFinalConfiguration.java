/* Stand-in for OkHttpFinal's OkHttpFinalConfiguration (not served by any registry): holds the cookie jar and timeout the shared client is built with. */
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public final class OkHttpFinalConfiguration {

    private final CookieJar cookieJar;
    private final long timeout;

    private OkHttpFinalConfiguration(Builder builder) {
        this.cookieJar = builder.cookieJar;
        this.timeout = builder.timeout;
    }

    CookieJar getCookieJar() {
        return cookieJar;
    }

    /** Connect, read and write timeout in milliseconds; 0 or less keeps OkHttp's defaults. */
    long getTimeout() {
        return timeout;
    }

    public static class Builder {
        private CookieJar cookieJar;
        private long timeout;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /** Timeout in milliseconds, applied to connecting, reading and writing. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
