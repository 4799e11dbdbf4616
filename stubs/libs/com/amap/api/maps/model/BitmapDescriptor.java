/* Stand-in for the AMap 3D map SDK's BitmapDescriptor: a marker image handle that holds nothing (no marker is drawn). */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
