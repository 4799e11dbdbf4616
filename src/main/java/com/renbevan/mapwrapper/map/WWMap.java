/*
 * Vendor-neutral map API meant to be implemented once for AMap and once for Google Maps. Markers
 * added through addMarker come back as WWMarker handles, the same type the info-window adapter and
 * the click listener are given. Camera, location and route calls all take WWLatLng, so callers
 * never touch either vendor's own types.
 */
package com.renbevan.mapwrapper.map;

/**
 * Description: 地图(高德/Google通用), 由WWMapView.getMapAsync给出
 */
public interface WWMap {

    WWMarker addMarker(WWMarkerOptions markOptions);

    void setMyLocationEnabel(boolean enabel);

    void setMyLocationButtonEnabel(boolean enabel);

    void setZoomControlsEnabled(boolean enable);

    /**
     * Moves the camera to the point at zoom 18, animated.
     */
    void animateCamera(WWLatLng wwLatLng);

    void moveCameraImmediatly(WWLatLng wwLatLng);

    /**
     * Searches a route between the points and draws it on the map; a toast says when none is
     * found.
     */
    void searchRideRoute(WWLatLng from, WWLatLng to);

    /**
     * Null removes the adapter.
     */
    void setInfoWindowAdapter(WWInfoWindowAdapter windowAdapter);

    /**
     * Null removes the listener.
     */
    void setOnInfoWindowClickListener(OnWWInfoWindowClickListener listener);
}
