/*
 * Part of the stand-in for the AMap search SDK (its servers are not reachable here): the places the
 * search stand-ins search, read once from /com/amap/api/services/places.json, plus the shared helpers.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalPlaces {

    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final LatLonPoint point;

        Place(JSONObject json) throws JSONException {
            this.name = json.getString("name");
            this.address = json.getString("address");
            this.city = json.getString("city");
            this.district = json.getString("district");
            this.point = new LatLonPoint(json.getDouble("lat"), json.getDouble("lng"));
        }
    }

    private static List<Place> places;

    private LocalPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** True when the place is in the city (if one is given and limited to) and contains the keyword. */
    public static boolean matches(Place place, String keyword, String city, boolean cityLimit) {
        if (cityLimit && !isEmpty(city) && !place.city.contains(city) && !city.contains(place.city)) {
            return false;
        }
        if (isEmpty(keyword)) {
            return true;
        }
        String key = keyword.trim().toLowerCase();
        return place.name.toLowerCase().contains(key) || place.address.toLowerCase().contains(key);
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** Answers arrive on the main thread, as the SDK delivers them. */
    public static void postToMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<Place> load() {
        try (InputStream in = LocalPlaces.class.getResourceAsStream("/com/amap/api/services/places.json")) {
            if (in == null) {
                throw new IllegalStateException("places.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Place(array.getJSONObject(i)));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read places.json", e);
        }
    }
}
