/*
 * Implements WWMap on a GoogleMap, mirroring the AMap version for markers, UI settings, camera and
 * info windows, with Google markers wrapped in GoogleMarker. Ride routes work differently. A
 * Directions web-service URL is built from the two points and requested through the Retrofit
 * ApiService on the io scheduler, and the response is handled on the main thread. There, the first
 * route's encoded overview polyline is decoded with PolyUtil and drawn as a translucent blue line.
 * A non-OK status or a request error shows a no_result toast.
 */
package com.renbevan.mapwrapper.map;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;
import com.renbevan.mapwrapper.net.ApiService;
import com.renbevan.mapwrapper.net.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description: Google Map实现
 */
public class ImpGoogleMap implements WWMap {
    /**
     * Subtracted from Color.BLUE (0xFF0000FF) to lower only the alpha byte: 0xFF0000FF -
     * 0x77000000 = 0x880000FF, blue at alpha 0x88, which is 136 of 255.
     */
    private static final int ALPHA_ADJUSTMENT = 0x77000000;

    private final GoogleMap map;

    protected ImpGoogleMap(GoogleMap map) {
        this.map = map;
    }

    @Override
    public WWMarker addMarker(WWMarkerOptions markOptions) {
        // The options must come from a WWMarkerOptions built while getCurrentMap() was not 561,
        // otherwise getGoogleOptions() returns null.
        Marker marker = map.addMarker(markOptions.getGoogleOptions());
        return new GoogleMarker(marker);
    }

    @Override
    public void setMyLocationEnabel(boolean enabel) {
        // No custom style or interval is set, unlike the AMap version; GoogleMap throws
        // SecurityException if location permission has not been granted.
        map.setMyLocationEnabled(enabel);
    }

    @Override
    public void setMyLocationButtonEnabel(boolean enabel) {
        map.getUiSettings().setMyLocationButtonEnabled(enabel);
    }

    @Override
    public void setZoomControlsEnabled(boolean enable) {
        map.getUiSettings().setZoomControlsEnabled(enable);
    }

    @Override
    public void animateCamera(WWLatLng wwLatLng) {
        LatLng latLng = new LatLng(wwLatLng.latitude, wwLatLng.longitude);
        // Uses the same fixed zoom 18, tilt 30, bearing 0 as moveCameraImmediatly, with the
        // default animation duration and no callback.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0)),
                null);
    }

    @Override
    public void moveCameraImmediatly(WWLatLng wwLatLng) {
        LatLng latLng = new LatLng(wwLatLng.latitude, wwLatLng.longitude);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0)));
    }

    @Override
    public void searchRideRoute(WWLatLng from, WWLatLng to) {
        LatLng fromLatLng = new LatLng(from.latitude, from.longitude);
        LatLng toLatLng = new LatLng(to.latitude, to.longitude);
        String url = getDirectionsUrl(fromLatLng, toLatLng);
        // A new ApiService proxy is created from the shared Retrofit instance on each search; the
        // network call runs on io and the results are handled on the main thread, where the map
        // and toasts may be touched.
        RetrofitManager.getRetrofit()
                .create(ApiService.class)
                .getRideRote(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only status "OK" draws a line; the first route's overview_polyline.points is
                    // the encoded path that PolyUtil turns into a LatLng list.
                    if ("OK".equals(response.status)) {
                        List<LatLng> list = PolyUtil.decode(response.routes.get(0).overview_polyline.points);
                        map.addPolyline(new PolylineOptions().addAll(list).color(Color.BLUE - ALPHA_ADJUSTMENT));
                    } else {
                        toast(R.string.no_result);
                    }
                }, e -> {
                    // Network or parsing failures land here; the stack trace is printed and the
                    // user sees the same toast as for a non-OK status.
                    e.printStackTrace();
                    toast(R.string.no_result);
                });
    }

    @Override
    public void setInfoWindowAdapter(final WWInfoWindowAdapter windowAdapter) {
        if (null == windowAdapter) {
            map.setInfoWindowAdapter(null);
            return;
        }
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return windowAdapter.getInfoWindow(new GoogleMarker(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    @Override
    public void setOnInfoWindowClickListener(final OnWWInfoWindowClickListener listener) {
        if (null == listener){
            map.setOnInfoWindowClickListener(null);
            return;
        }
        map.setOnInfoWindowClickListener(marker -> listener.onWWInfoWindowClick(new GoogleMarker(marker)));
    }

    private void toast(int id) {
        Toast.makeText(MapWrapper.getContext(), id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: origin (31.2, 121.5) and dest (31.3, 121.6) give
     * .../directions/json?origin=31.2,121.5&destination=31.3,121.6&sensor=false&mode=driving, with
     * the coordinates in Java's default double-to-string form.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }
}
