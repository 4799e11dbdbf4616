/*
 * Callback handed the vendor-neutral marker whose info window was clicked.
 */
package com.renbevan.mapwrapper.map;

/**
 * Description: Marker信息窗口点击回调
 */
public interface OnWWInfoWindowClickListener {

    void onWWInfoWindowClick(WWMarker marker);
}
