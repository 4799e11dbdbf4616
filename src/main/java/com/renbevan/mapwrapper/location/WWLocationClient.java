/*
 * Common start, stop and listener contract for the Gaode and Google location clients.
 */
package com.renbevan.mapwrapper.location;

/**
 * Description: 定位客户端(高德/Google通用)
 */
public interface WWLocationClient {

    void startLocation();

    void stopLocation();

    void setOnLocationChangeListener(WWLocationChangeListener listener);
}
