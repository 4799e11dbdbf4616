/* Backend stand-in: one API call as a handler sees it (form fields, the parsed "data" JSON, uploaded files). */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String api;
    /** The TOKEN field ("" when absent). */
    public final String token;
    /** The PHPSESSID cookie, or null. */
    public final String session;
    /** Every text field of the form (API, data, TOKEN, CLIENT_*, REGISTER_ID, ...). */
    public final Map<String, String> fields;
    /** The "data" field parsed; an empty object when it was empty, "null" or not an object. */
    public final JsonObject data;
    /** File fields: name -> URLs where the kept uploads are served (GET /upload/...). */
    public final Map<String, List<String>> files;
    public final State state;
    /** http://127.0.0.1:port */
    public final String host;

    Request(String api, String token, String session, Map<String, String> fields, JsonObject data,
            Map<String, List<String>> files, State state, String host) {
        this.api = api;
        this.token = token;
        this.session = session;
        this.fields = fields;
        this.data = data;
        this.files = files;
        this.state = state;
        this.host = host;
    }

    /** A value of data as text, or null when absent or JSON null. */
    public String str(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A value of data, trimmed; fails with the message when it is absent or empty. */
    public String need(String key, String message) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) throw ApiError.fail(message);
        return v.trim();
    }

    /** The URL of the first file sent under this field, or null. */
    public String file(String field) {
        List<String> urls = files(field);
        return urls.isEmpty() ? null : urls.get(0);
    }

    public List<String> files(String field) {
        List<String> urls = files.get(field);
        return urls == null ? Collections.<String>emptyList() : urls;
    }
}
