/* Stand-in for the AMap 3D map SDK's MyLocationStyle: keeps the my-location type (the other settings are taken but not kept). */
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /** Show the location only; the camera does not move to it. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Move the camera to the first location once. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /**
     * The interval is ignored in this stub, whereas AMap's MyLocationStyle keeps it as the period
     * between location updates.
     */
    public MyLocationStyle interval(long intervalMs) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
