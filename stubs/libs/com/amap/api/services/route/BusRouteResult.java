/* Stand-in for the AMap search SDK's BusRouteResult: only named by the route listener; never produced here. */
package com.amap.api.services.route;

public class BusRouteResult extends RouteResult {
}
