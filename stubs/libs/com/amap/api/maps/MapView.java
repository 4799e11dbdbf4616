/* Stand-in for the AMap 3D map SDK's MapView (native renderer, not runnable here): a FrameLayout holding one AMap and a text of its markers; a tap reports the map point under it. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private android.widget.TextView markers;

    /** The markers' titles and positions, one a line, in a text view over the map. */
    void showText(String text) {
        if (markers == null) addView(markers = new android.widget.TextView(getContext()));
        markers.setText(text);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finger lift counts as a click, even after a drag, and no pan or pinch moves the
        // camera, as the SDK's gestures do.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.click((int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
