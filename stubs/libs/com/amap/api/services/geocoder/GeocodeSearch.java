/*
 * Stand-in for the AMap search SDK's GeocodeSearch (its servers are not reachable here): a reverse
 * geocode gives the address of the nearest local place, or no address when none is within 50 km;
 * answers on the main thread with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;

public class GeocodeSearch {

    private static final float MAX_DISTANCE_M = 50000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener to = listener;
        LocalPlaces.Place nearest = null;
        // The query's radius plays no part here, since only the fixed 50 km limit applies, and the
        // code sent is always 1000, whereas AMap sends an error code when a search fails.
        float best = MAX_DISTANCE_M;
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            float d = LocalPlaces.distance(query.getPoint(), place.point);
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        RegeocodeAddress address = nearest == null ? null
                : new RegeocodeAddress(nearest.city, nearest.district, nearest.address);
        final RegeocodeResult result = new RegeocodeResult(address);
        LocalPlaces.postToMain(() -> {
            if (to != null) {
                to.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }
}
