/* Stand-in for the AMap 3D map SDK's MarkerOptions: keeps the position and the title, which the map stand-in shows as text. */
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The snippet is dropped in this stub, unlike AMap's MarkerOptions, which keeps it for the
     * marker's info window.
     */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    /** One line of the map's text: the title and the position. */
    @Override
    public String toString() {
        return (title == null ? "标记" : title) + (position == null ? "" : String.format(" (%.6f, %.6f)", position.latitude, position.longitude));
    }
}
