/* Stand-in for the AMap 3D map SDK's UiSettings: takes the control flags and keeps none (no controls are drawn). */
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
