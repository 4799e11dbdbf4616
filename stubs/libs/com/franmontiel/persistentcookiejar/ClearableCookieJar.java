/* Stand-in for PersistentCookieJar's ClearableCookieJar (not served by any registry): a cookie jar whose cookies can be dropped. */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /** Drops the session cookies, keeping the persisted ones. */
    void clearSession();

    /** Drops every cookie, persisted ones included. */
    void clear();
}
