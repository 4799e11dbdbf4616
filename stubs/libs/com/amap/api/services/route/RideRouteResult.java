/* Stand-in for the AMap search SDK's RideRouteResult: the paths found for a ride. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideRouteResult extends RouteResult {

    private final List<RidePath> paths;

    RideRouteResult(LatLonPoint start, LatLonPoint target, List<RidePath> paths) {
        this.startPos = start;
        this.targetPos = target;
        this.paths = paths;
    }

    public List<RidePath> getPaths() {
        return paths;
    }
}
