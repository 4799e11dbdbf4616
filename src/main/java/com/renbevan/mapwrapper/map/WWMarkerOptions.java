/*
 * Builds marker options for either map. The constructor creates AMap or Google MarkerOptions
 * according to MapWrapper.getCurrentMap(), and each chained setter converts its argument, applies
 * it to that object and returns this. The map implementations read the result through the
 * protected getters. An instance therefore only works with the map kind selected when it was
 * built.
 */
package com.renbevan.mapwrapper.map;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.renbevan.mapwrapper.MapWrapper;

/**
 * Description: 高德/Google 通用的Marker配置
 */
public class WWMarkerOptions {
    private com.google.android.gms.maps.model.MarkerOptions googleOptions;
    /**
     * Only one of the two option fields is created; the other stays null.
     */
    private MarkerOptions gaodeMarkOptions;

    public WWMarkerOptions() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions = new MarkerOptions();
        } else {
            googleOptions = new com.google.android.gms.maps.model.MarkerOptions();
        }
    }

    /**
     * The WWLatLng latitude and longitude are put into a new library LatLng of the matching kind
     * on each call.
     */
    public WWMarkerOptions position(WWLatLng wwLatLng) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.position(new LatLng(wwLatLng.latitude, wwLatLng.longitude));
        } else {
            googleOptions.position(new com.google.android.gms.maps.model.LatLng(wwLatLng.latitude, wwLatLng.longitude));
        }
        return this;
    }

    public WWMarkerOptions title(String title) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.title(title);
        } else {
            googleOptions.title(title);
        }
        return this;
    }

    public WWMarkerOptions snippet(String snippet) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.snippet(snippet);
        } else {
            googleOptions.snippet(snippet);
        }
        return this;
    }

    /**
     * resId is a drawable resource id, turned into a BitmapDescriptor by the factory of the
     * selected library.
     */
    public WWMarkerOptions icon(int resId) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        } else {
            googleOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resId));
        }
        return this;
    }

    public WWMarkerOptions draggable(boolean draggable) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.draggable(draggable);
        } else {
            googleOptions.draggable(draggable);
        }
        return this;
    }

    /**
     * Returns null when the instance was built while getCurrentMap() was 561.
     */
    protected com.google.android.gms.maps.model.MarkerOptions getGoogleOptions() {
        return googleOptions;
    }

    protected MarkerOptions getGaodeMarkOptions() {
        return gaodeMarkOptions;
    }
}
