/*
 * Gson target for a Google Directions JSON answer. Field names must match the JSON keys exactly;
 * only status and each route's overview polyline are mapped, and Gson skips every other key.
 */
package com.renbevan.mapwrapper.model;

import java.util.List;

/**
 * Description: Google Directions API 的返回结果, 字段名与返回的JSON一致
 */
public class DirectionsModel {

    /**
     * "OK" when at least one route was found.
     */
    public String status;
    public List<Route> routes;

    public static class Route {
        public Polyline overview_polyline;
    }

    public static class Polyline {
        /**
         * The route as an encoded polyline (PolyUtil.decode).
         */
        public String points;
    }
}
