/*
 * Holds one process-wide GoogleApiClient with the Places detection and geo-data APIs, built lazily
 * on first request and registered with this object as both connection and failure callback.
 * Callers such as GoogleLocationClient get it through getInstance().getGoogleApiClient(). The
 * first call also starts connecting, so that call and later ones get the same client, which may
 * still be connecting.
 */
package com.renbevan.mapwrapper.common;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.renbevan.mapwrapper.MapWrapper;

/**
 * Description: 管理GoogleApiClient及其回调
 */
public class GoogleApiClientManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = GoogleApiClientManager.class.getSimpleName();

    private GoogleApiClient googleApiClient;

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static GoogleApiClientManager instance = new GoogleApiClientManager();

    private GoogleApiClientManager() {
    }

    public static GoogleApiClientManager getInstance() {
        return instance;
    }

    public GoogleApiClient getGoogleApiClient() {
        // The client is built once; connect() follows build() immediately, so the first caller
        // starts the asynchronous connection without waiting for it to finish.
        if (null == googleApiClient) {
            googleApiClient = new GoogleApiClient.Builder(MapWrapper.getContext())
                    .addApi(Places.PLACE_DETECTION_API)
                    .addApi(Places.GEO_DATA_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            googleApiClient.connect();
        }
        return googleApiClient;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected: ");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "onConnectionSuspended: ");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // googleApiClient is non-null here because this listener is only registered on the client
        // built in getGoogleApiClient.
        googleApiClient.connect();
        Log.e(TAG, "onConnectionFailed: ");
    }
}
