/*
 * Reverse-geocodes a coordinate into a WWGeoResult delivered to an OnGeocodeResultListener. The
 * backend is picked from MapWrapper.getCurrentMap() both at construction and on each
 * geocodeLocation call: value 561 takes the AMap path through the GeocodeSearch built in
 * initGaode, and any other value calls the Google methods. AMap results arrive later in the search
 * listener. There, code 1000 with an address becomes a success result, and anything else becomes
 * an error result.
 */
package com.renbevan.mapwrapper.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;
import com.renbevan.mapwrapper.map.WWLatLng;

/**
 * Description: 地理编码
 */
public class WWGeocode {

    private Context context;
    private GeocodeSearch geocodeSearch;
    private OnGeocodeResultListener listener;

    public WWGeocode(Context context) {
        this.context = context;
        // The value is read here and again in geocodeLocation; geocodeSearch is only created when
        // it was 561 at construction.
        if (MapWrapper.getCurrentMap() == 561) {
            initGaode();
        } else {
            initGoogle();
        }
    }

    private void initGaode() {
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                WWGeoResult result;
                // Code 1000 with a non-null address uses AMap's address. Any other code, or 1000
                // with no address, yields an error result holding that code and the no_result
                // string.
                if (i == 1000 && regeocodeResult.getRegeocodeAddress() != null) {
                    result = new WWGeoResult(regeocodeResult);
                } else {
                    result = new WWGeoResult(i, context.getString(R.string.no_result));
                }
                // The result is built even when no listener is set, then dropped, so set the
                // listener before calling geocodeLocation.
                if (null != listener) {
                    listener.onGeocodeResult(result);
                }
            }
        });
    }

    private void initGoogle() {

    }

    public void setListener(OnGeocodeResultListener listener) {
        this.listener = listener;
    }

    public void geocodeLocation(WWLatLng wwLatLng) {
        if (MapWrapper.getCurrentMap() == 561) {
            geocodeLocationByGaode(wwLatLng);
        } else {
            geocodeLocationByGoogle(wwLatLng);
        }
    }

    private void geocodeLocationByGaode(WWLatLng wwLatLng) {
        LatLonPoint latLonPoint = new LatLonPoint(wwLatLng.latitude, wwLatLng.longitude);
        // 200f is the search radius and "autonavi" the coordinate type passed to AMap; the point's
        // latitude and longitude go in unchanged.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void geocodeLocationByGoogle(WWLatLng wwLatLng) {

    }
}
