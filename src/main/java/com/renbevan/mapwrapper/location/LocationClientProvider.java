/*
 * Picks the location client implementation from the map type MapWrapper reports, returning a new
 * instance on every call.
 */
package com.renbevan.mapwrapper.location;

import com.renbevan.mapwrapper.MapWrapper;

/**
 * Description: 根据当前地图类型提供定位客户端
 */
public class LocationClientProvider {

    /**
     * Each call creates a new client for the map type MapWrapper was initialised with.
     */
    public static WWLocationClient getLocationClient() {
        // Only the value 561 selects GaoDeLocationClient; every other value falls through to
        // GoogleLocationClient.
        if (MapWrapper.getCurrentMap() == 561) {
            return new GaoDeLocationClient();
        } else {
            return new GoogleLocationClient();
        }
    }
}
