/* Backend stand-in: the server's state in memory: the seed data by area (seed.json), tokens, SMS codes, image codes, uploads. */
package com.dorronor.shbbiz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class State {
    /** The last SMS code sent to a mobile; code becomes null once used. */
    public static final class Sms {
        public String code;
        public long sentAt;
        public int sends;
    }

    /** A file kept in memory and served by GET /upload/<name>. */
    public static final class Upload {
        public final String type;
        public final byte[] bytes;

        public Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private JsonObject data;
    /** token -> shop_id of the account that logged in. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** mobile -> SMS sent to it. */
    public final Map<String, Sms> sms = new ConcurrentHashMap<>();
    /** session (PHPSESSID cookie) -> image code shown to it. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** name -> uploaded (or seeded) file. */
    public final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private int uploadCount;

    State() {
        reset();
    }

    /** Back to the seed: reloads seed.json and forgets tokens, codes and uploads. */
    public synchronized void reset() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        settleTimes(data);
        tokens.clear();
        sms.clear();
        captchas.clear();
        uploads.clear();
        uploadCount = 0;
        JsonObject files = area("files");
        for (Map.Entry<String, JsonElement> f : files.entrySet()) {
            String type = f.getKey().endsWith(".png") ? "image/png" : "application/octet-stream";
            uploads.put(f.getKey(), new Upload(type, Base64.getDecoder().decode(f.getValue().getAsString())));
        }
    }

    /** Seed times relative to the start: a text "now+N" / "now-N" becomes the epoch second N seconds from now. */
    private static void settleTimes(JsonElement e) {
        long now = System.currentTimeMillis() / 1000;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) settleTimes(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsString().matches("now[+-]\\d+")) {
                    f.setValue(new com.google.gson.JsonPrimitive(String.valueOf(now + Long.parseLong(v.getAsString().substring(3).replace("+", "")))));
                } else {
                    settleTimes(v);
                }
            }
        }
    }

    /** An object area of the seed ("account", "shop", "app", ...), live: edits change the state. */
    public synchronized JsonObject area(String name) {
        JsonElement e = data.get(name);
        if (e == null) {
            e = new JsonObject();
            data.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** A list area of the seed ("orders", ...), live; an empty list when the seed has none. */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The entry of a list area whose key has that id; the answer fails with the missing message when none has. */
    public JsonObject entry(String list, String key, String id, String missing) {
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        }
        throw ApiError.fail(missing);
    }

    /** An area as JSON text, and an area replaced by JSON text: for tests, whose sandbox has its own Gson classes. */
    public synchronized String json(String name) {
        return data.has(name) ? data.get(name).toString() : "null";
    }

    public synchronized void json(String name, String text) {
        data.add(name, JsonParser.parseString(text));
    }

    public JsonObject account() {
        return area("account");
    }

    /** Every account: the seed's main one, then "more_accounts" (each carrying its own "shop"), registered ones last. */
    public synchronized java.util.List<JsonObject> accounts() {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        all.add(account());
        for (JsonElement e : list("more_accounts")) all.add(e.getAsJsonObject());
        return all;
    }

    /** The account whose mobile or account name this is, or null. */
    public JsonObject accountOf(String name) {
        for (JsonObject a : accounts()) {
            if (name.equals(str(a, "mobile")) || name.equals(str(a, "account"))) return a;
        }
        return null;
    }

    /** The shop of the account that holds this token (the main shop for the main account). */
    public JsonObject shopOf(String token) {
        String shopId = tokens.get(token);
        for (JsonElement e : list("more_accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "shop_id").equals(shopId)) return a.getAsJsonObject("shop");
        }
        return shop();
    }

    public JsonObject shop() {
        return area("shop");
    }

    public JsonObject app() {
        return area("app");
    }

    /** A fresh random token for the shop, kept until logout. */
    public String issueToken(String shopId) {
        String token = randomHex(16);
        tokens.put(token, shopId);
        return token;
    }

    /** The unused SMS code last sent to the mobile, or null (for tests). */
    public String smsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    /** Keeps an uploaded file and returns its name under /upload/. */
    public synchronized String keepUpload(String filename, String type, byte[] bytes) {
        String name = "u" + (++uploadCount) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, new Upload(type == null ? "application/octet-stream" : type, bytes));
        return name;
    }

    /** A field of a JSON object as text, or "" when absent. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
