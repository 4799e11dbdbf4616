/*
 * Gives a one-shot location from the Google Places API rather than continuous tracking.
 * startLocation asks PlaceDetectionApi for the current place, using the shared client from
 * GoogleApiClientManager, and reports the outcome asynchronously to the single registered
 * listener. The first entry of the returned buffer becomes a GoogleLocationInfo. An empty buffer
 * or a failed request becomes a GoogleLocationInfo carrying an error code and message.
 * stopLocation has nothing to cancel, since each call sends one request.
 */
package com.renbevan.mapwrapper.location;

import android.text.TextUtils;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.renbevan.mapwrapper.common.GoogleApiClientManager;
import com.renbevan.mapwrapper.model.GoogleLocationInfo;

import java.util.Iterator;

/**
 * Description: Google定位客户端
 */
public class GoogleLocationClient implements WWLocationClient {
    private WWLocationChangeListener listener;

    protected GoogleLocationClient() {
    }

    @Override
    public void startLocation() {
        PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi.getCurrentPlace(GoogleApiClientManager.getInstance().getGoogleApiClient(), null);
        result.setResultCallback(new ResultCallbacks<PlaceLikelihoodBuffer>() {
            @Override
            public void onSuccess(PlaceLikelihoodBuffer placeLikelihoods) {
                Iterator<PlaceLikelihood> iterator = placeLikelihoods.iterator();
                PlaceLikelihood nearestPlace = null;
                // Only the first candidate is taken and the rest are not compared, so nearestPlace
                // is simply the first entry in buffer order.
                if (iterator.hasNext()) {
                    nearestPlace = iterator.next();
                }
                if (null != listener) {
                    if (nearestPlace != null) {
                        listener.onLocationChange(new GoogleLocationInfo(nearestPlace.getPlace()));
                    } else {
                        // An empty result is still reported, as code -1 with a fixed message, so a
                        // set listener gets a callback on every success.
                        listener.onLocationChange(new GoogleLocationInfo(-1, "没有获取到地址"));
                    }
                }
                // Release comes after the listener call, where the first Place is read; it also
                // runs when no listener is set.
                placeLikelihoods.release();
            }

            @Override
            public void onFailure(Status status) {
                if (null != listener) {
                    String msg = status.getStatusMessage();
                    // A null or empty status message is replaced by a generic text, so the error
                    // info never carries an empty message.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "未知错误";
                    }
                    listener.onLocationChange(new GoogleLocationInfo(status.getStatusCode(), msg));
                }
            }
        });
    }

    @Override
    public void stopLocation() {

    }

    @Override
    public void setOnLocationChangeListener(WWLocationChangeListener listener) {
        this.listener = listener;
    }
}
