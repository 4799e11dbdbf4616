package com.renbevan.mapwrapper.map;

/**
 * Description: 地图上的Marker(高德/Google通用)
 */
public interface WWMarker {
}
