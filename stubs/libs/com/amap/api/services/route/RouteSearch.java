/*
 * Stand-in for the AMap search SDK's RouteSearch (its servers are not reachable here): a ride route
 * is the straight line from start to end; answers on the main thread with code 1000.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final OnRouteSearchListener to = listener;
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint target = query.getFromAndTo().getTo();
        RidePath path = new RidePath(Arrays.asList(from, target));
        final RideRouteResult result = new RideRouteResult(from, target, Collections.singletonList(path));
        LocalPlaces.postToMain(() -> {
            if (to != null) {
                // Always 1000 in this stub, whereas AMap passes an error code when route planning
                // fails.
                to.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int resultCode);

        void onDriveRouteSearched(DriveRouteResult result, int resultCode);

        void onWalkRouteSearched(WalkRouteResult result, int resultCode);

        void onRideRouteSearched(RideRouteResult result, int resultCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
