/* Stand-in for the AMap 3D map SDK's Marker: a marker the AMap stand-in keeps and lists as text; removing it takes it off the list. */
package com.amap.api.maps.model;

public final class Marker {
    private final Runnable changed;
    private final java.util.List<Marker> markers;
    private MarkerOptions options;

    public Marker(MarkerOptions options, java.util.List<Marker> markers, Runnable changed) {
        this.options = options;
        this.markers = markers;
        this.changed = changed;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
        changed.run();
    }

    /** Pins the marker to a point of the screen (the map's centre in the callers); the map's text keeps its position. */
    public void setPositionByPixels(int x, int y) {
    }

    public void remove() {
        markers.remove(this);
        changed.run();
    }

    @Override
    public String toString() {
        return options.toString();
    }
}
