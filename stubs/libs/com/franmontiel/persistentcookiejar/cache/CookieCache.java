/* Stand-in for PersistentCookieJar's CookieCache (not served by any registry): the in-memory cookie store of a jar. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** Iterating may remove cookies through the iterator. */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a cached one with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
