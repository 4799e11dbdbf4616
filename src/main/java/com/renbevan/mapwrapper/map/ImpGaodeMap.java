/*
 * Implements WWMap on an AMap instance. Markers, my-location display, UI controls and camera moves
 * become AMap calls, and AMap markers are wrapped in GaodeMarker whenever they reach WWMap
 * callers. Ride routes are searched asynchronously through a RouteSearch created in the
 * constructor with this object as its listener. onRideRouteSearched draws the first returned path
 * as a RideRouteOverlay, replacing the previous one, or shows a no_result toast. Only the ride
 * callback of the four route callbacks acts. Info-window adapters and click listeners are adapted
 * so callers only deal with WWInfoWindowAdapter and WWMarker types.
 */
package com.renbevan.mapwrapper.map;

import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;
import com.renbevan.mapwrapper.map.overlay.RideRouteOverlay;

/**
 * Description: 高德地图
 */
public class ImpGaodeMap implements WWMap, RouteSearch.OnRouteSearchListener {

    private final AMap map;
    private RouteSearch routeSearch;
    /**
     * Overlay of the last drawn ride route, kept so the next successful search can remove it; null
     * until the first success.
     */
    private RideRouteOverlay rideRouteOverlay;

    protected ImpGaodeMap(AMap map) {
        this.map = map;
        routeSearch = new RouteSearch(MapWrapper.getContext());
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public WWMarker addMarker(WWMarkerOptions markOptions) {
        // The options must come from a WWMarkerOptions built while getCurrentMap() was 561,
        // otherwise getGaodeMarkOptions() returns null.
        Marker marker = map.addMarker(markOptions.getGaodeMarkOptions());
        return new GaodeMarker(marker);
    }

    @Override
    public void setMyLocationEnabel(boolean enabel) {
        map.setMyLocationEnabled(enabel);
        // A fresh style is applied on every call, including when disabling; interval(2000) sets a
        // 2000 ms location refresh.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.interval(2000);
        locationStyle.showMyLocation(true);
        locationStyle.myLocationType(0);
        map.setMyLocationStyle(locationStyle);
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
        // CameraPosition takes target, zoom, tilt and bearing, so the view always jumps to zoom
        // 18, tilt 30, bearing 0 and drops the caller's current zoom; the animation lasts 500 ms
        // with no completion callback.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0)),
                500, null);
    }

    @Override
    public void moveCameraImmediatly(WWLatLng wwLatLng) {
        LatLng latLng = new LatLng(wwLatLng.latitude, wwLatLng.longitude);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0)));
    }

    @Override
    public void searchRideRoute(WWLatLng from, WWLatLng to) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(from.latitude, from.longitude), new LatLonPoint(to.latitude, to.longitude)
        );
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        // This only starts the search; the result comes back later in onRideRouteSearched on this
        // object.
        routeSearch.calculateRideRouteAsyn(query);
    }

    @Override
    public void setInfoWindowAdapter(final WWInfoWindowAdapter windowAdapter) {
        // A null adapter clears any custom info window and returns before wrapping.
        if (null == windowAdapter){
            map.setInfoWindowAdapter(null);
            return;
        }
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // A new GaodeMarker wrapper is made on each call, so two calls for the same marker
                // give different wrapper objects.
                return windowAdapter.getInfoWindow(new GaodeMarker(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Only getInfoWindow is forwarded to the caller's adapter; this contents hook
                // always returns null.
                return null;
            }
        });
    }

    @Override
    public void setOnInfoWindowClickListener(final OnWWInfoWindowClickListener listener) {
        // A null listener clears click handling on the map.
        if (null == listener){
            map.setOnInfoWindowClickListener(null);
            return;
        }

        map.setOnInfoWindowClickListener(marker -> listener.onWWInfoWindowClick(new GaodeMarker(marker)));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int code) {
        // Three nested checks must all pass: code 1000, a non-null result and path list, and at
        // least one path; any failure shows the same no_result toast. Example: code 1000 with an
        // empty path list reaches the innermost else.
        if (code == 1000) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    //显示规划的路线
                    final RidePath ridePath = rideRouteResult.getPaths()
                            .get(0);
                    // The previous overlay is removed before the field is replaced; once the
                    // reference is overwritten, its lines could no longer be taken off the map.
                    if (rideRouteOverlay != null) {
                        rideRouteOverlay.removeFromMap();
                    }
                    rideRouteOverlay = new RideRouteOverlay(MapWrapper.getContext(),
                            map, ridePath, rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    // removeFromMap runs on the new overlay before addToMap, then zoomToSpan fits
                    // the camera to the drawn route.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                } else {
                    toast(R.string.no_result);
                }
            } else {
                toast(R.string.no_result);
            }
        } else {
            toast(R.string.no_result);
        }
    }

    /**
     * The MapWrapper context is used, so showing the toast needs no Activity.
     */
    private void toast(int id) {
        Toast.makeText(MapWrapper.getContext(), id, Toast.LENGTH_SHORT).show();
    }
}
