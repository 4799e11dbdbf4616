/* Stand-in for the AMap search SDK's WalkRouteResult: only named by the route listener; never produced here. */
package com.amap.api.services.route;

public class WalkRouteResult extends RouteResult {
}
