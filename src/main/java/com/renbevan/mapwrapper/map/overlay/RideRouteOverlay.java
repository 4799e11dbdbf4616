/*
 * Draws a riding route's start and end markers on an AMap map and frames the route in the camera.
 * The constructor converts the search result's LatLonPoint ends into map LatLng values once.
 * addToMap places the two markers and keeps them, so removeFromMap takes off exactly those.
 * zoomToSpan projects the ends and every polyline point to Web Mercator, takes their bounding box,
 * and turns the box's size into a zoom and its middle into a centre.
 */
package com.renbevan.mapwrapper.map.overlay;

import android.content.Context;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.renbevan.mapwrapper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 骑行路线图层, 起点和终点的Marker, 可缩放地图显示整条路线
 */
public class RideRouteOverlay {

    /**
     * Margin in dp kept between the route and the map's edges by zoomToSpan.
     */
    private static final int SPAN_PADDING = 50;
    /**
     * Bounds on the computed zoom: a route too long for the screen still gets zoom 3, and a very
     * short one gets at most 19.
     */
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;

    private final Context context;
    private final AMap map;
    private final RidePath ridePath;
    private final LatLng startPoint;
    private final LatLng endPoint;

    /**
     * Null until addToMap runs and again after removeFromMap, which is what makes a second
     * removeFromMap do nothing.
     */
    private Marker startMarker;
    private Marker endMarker;

    public RideRouteOverlay(Context context, AMap map, RidePath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        this.ridePath = path;
        // Converted here so addToMap and zoomToSpan both work in map coordinates; the polyline, by
        // contrast, is read afresh on each zoomToSpan.
        this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    public void addToMap() {
        startMarker = map.addMarker(new MarkerOptions()
                .position(startPoint)
                .title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_myposition)));
        endMarker = map.addMarker(new MarkerOptions()
                .position(endPoint)
                .title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_point)));
    }

    /**
     * Removes only the markers this overlay added.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }

    /**
     * Centres the camera on the route's bounds at the highest zoom at which the whole route fits
     * the screen (Web Mercator, 256 dp tiles), between MIN_ZOOM and MAX_ZOOM.
     */
    public void zoomToSpan() {
        // The two ends go in even if the polyline already starts and ends there, so the list is
        // never empty.
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        points.add(endPoint);
        for (LatLonPoint point : ridePath.getPolyline()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }

        // The start values lie outside the [0,1] range the projection yields, so the first point
        // replaces all four; the list always holds at least the two ends.
        double minX = 1, maxX = 0, minY = 1, maxY = 0;
        for (LatLng latLng : points) {
            double x = mercatorX(latLng.longitude);
            double y = mercatorY(latLng.latitude);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }

        // Screen size in dp, minus the padding on both sides; for example, 1080 px at density 3
        // gives 360 − 100 = 260 dp of usable width.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / metrics.density - 2 * SPAN_PADDING;
        double height = metrics.heightPixels / metrics.density - 2 * SPAN_PADDING;
        // A span of zero (start and end at one point) gives an infinite zoom, capped at MAX_ZOOM.
        double zoomX = log2(width / ((maxX - minX) * 256));
        double zoomY = log2(height / ((maxY - minY) * 256));
        // Each axis asks how many doublings of a 256 dp world fit its span into the usable space.
        // A 260 dp width over an x span of 0.001 gives log2(260 / 0.256) ≈ 9.99. The smaller axis
        // wins so that both fit, and the result is then clamped.
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));

        // The centre is the middle of the projected box, not of the raw latitudes, so on screen it
        // sits halfway between the box's top and bottom edges.
        LatLng center = new LatLng(latitudeOf((minY + maxY) / 2), longitudeOf((minX + maxX) / 2));
        // Tilt and bearing are copied from the current camera so only target and zoom change;
        // moveCamera applies the new position without animation.
        CameraPosition camera = map.getCameraPosition();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(center, zoom, camera.tilt, camera.bearing)));
    }

    /**
     * Longitude as a fraction of the world's width, 0 at 180°W.
     */
    private static double mercatorX(double longitude) {
        // Linear: longitude 0 gives 0.5, and 180 gives 1.
        return (longitude + 180) / 360;
    }

    /**
     * Latitude as a fraction of the world's height, 0 at the top.
     */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // Web Mercator's y: latitude 0 gives 0.5, and northern latitudes give values below 0.5
        // because y grows southward.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitudeOf(double x) {
        // Inverse of mercatorX, used to turn the box's middle back into degrees.
        return x * 360 - 180;
    }

    private static double latitudeOf(double y) {
        // Inverse of mercatorY: y = 0.5 gives sinh(0) = 0 and so latitude 0.
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        // Change of base to log 2, since each zoom step doubles the scale.
        return Math.log(value) / Math.log(2);
    }
}
