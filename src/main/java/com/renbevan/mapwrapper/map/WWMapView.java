/*
 * A FrameLayout that hosts one of two map views, picked by MapWrapper.getCurrentMap() at
 * construction: value 561 inflates an AMap MapView and any other value a Google MapView. The
 * choice is exposed through the common WWMap interface. getMapAsync returns the AMap map
 * immediately, while the Google map arrives later through onMapReady. The host must call the
 * lifecycle methods from its matching callbacks; they forward to whichever view exists and re-read
 * getCurrentMap(), so they expect the same value as at construction.
 */
package com.renbevan.mapwrapper.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.amap.api.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;

/**
 * Description: WWMapView view
 */
public class WWMapView extends FrameLayout implements OnMapReadyCallback {

    /**
     * Only one of these two fields is set, depending on getCurrentMap() at construction; the other
     * stays null.
     */
    private MapView gaodeMapView;
    private com.google.android.gms.maps.MapView googleMapView;

    private OnMapReadyListener onMapReadyListener;

    public WWMapView(Context context) {
        this(context, null);
    }

    public WWMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WWMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (MapWrapper.getCurrentMap() == 561) {
            // Inflated with attachToRoot false and then added explicitly, so inflate returns the
            // MapView itself and it can be cast and kept.
            gaodeMapView = (MapView) layoutInflater.inflate(R.layout.item_gaode_layout, this, false);
            addView(gaodeMapView);
        } else {
            googleMapView = (com.google.android.gms.maps.MapView) layoutInflater.inflate(R.layout.item_google_lauout, this, false);
            addView(googleMapView);
        }
    }

    /**
     * For AMap the listener is called synchronously before this method returns; for Google it is
     * stored and called later from onMapReady.
     */
    public void getMapAsync(OnMapReadyListener onMapReadyListener) {
        this.onMapReadyListener = onMapReadyListener;
        if (MapWrapper.getCurrentMap() == 561) {
            onMapReadyListener.onMapReady(new ImpGaodeMap(gaodeMapView.getMap()));
        } else {
            googleMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        WWMap wwMap = new ImpGoogleMap(googleMap);
        // The listener is stored before getMapAsync(this) is called, so this check only matters if
        // onMapReady is reached some other way.
        if (null != onMapReadyListener) {
            onMapReadyListener.onMapReady(wwMap);
        }
    }

    public void onCreate(Bundle bundle) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onCreate(bundle);
        } else {
            googleMapView.onCreate(bundle);
        }
    }

    public void onStart() {
        // onStart and onStop forward only when the value is 562; the AMap MapView gets no start or
        // stop calls here.
        if (MapWrapper.getCurrentMap() == 562) {
            googleMapView.onStart();
        }
    }

    public void onResume() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onResume();
        } else {
            googleMapView.onResume();
        }
    }

    public void onPause() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onPause();
        } else {
            googleMapView.onPause();
        }
    }

    public void onStop() {
        if (MapWrapper.getCurrentMap() == 562) {
            googleMapView.onStop();
        }
    }

    public void onDestroy() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onDestroy();
        } else {
            googleMapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onSaveInstanceState(bundle);
        } else {
            googleMapView.onSaveInstanceState(bundle);
        }
    }

    public void onLowMemory() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onLowMemory();
        } else {
            googleMapView.onLowMemory();
        }
    }

    public interface OnMapReadyListener {
        void onMapReady(WWMap wwMap);
    }
}
