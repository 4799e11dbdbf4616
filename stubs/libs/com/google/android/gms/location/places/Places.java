/* Stand-in for the legacy Google Places API's Places (not served by any registry): the Places APIs for GoogleApiClient; with no Google Play services here, their clients never connect and every current-place query fails. */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = new Api<>(
            "Places.PLACE_DETECTION_API", new UnavailableClientBuilder(), new Api.ClientKey<UnavailableClient>());

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>(
            "Places.GEO_DATA_API", new UnavailableClientBuilder(), new Api.ClientKey<UnavailableClient>());

    /** Every query's result is an empty buffer with a failed status (API_NOT_CONNECTED). */
    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi() {
        @Override
        public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter) {
            // The client and filter are ignored, and the answer is ready at once; the library
            // sends the query through the connected client to Google Play services.
            return new UnavailableResult();
        }
    };

    private Places() {
    }

    private static final class UnavailableResult extends PendingResult<PlaceLikelihoodBuffer> {
        private final PlaceLikelihoodBuffer result = new PlaceLikelihoodBuffer(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Play services are not available"),
                Collections.<PlaceLikelihood>emptyList());
        private volatile boolean canceled;

        @Override
        public PlaceLikelihoodBuffer await() {
            // Returns at once, whereas in the library await blocks the calling thread until the
            // query is answered.
            return result;
        }

        @Override
        public PlaceLikelihoodBuffer await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        /** Delivers the result to the callback on the main thread, unless cancelled first. */
        @Override
        public void setResultCallback(final ResultCallback<? super PlaceLikelihoodBuffer> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(result);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super PlaceLikelihoodBuffer> callback, long time, TimeUnit unit) {
            // The timeout is ignored, so the callback never gets the timed-out status it can get
            // in the library.
            setResultCallback(callback);
        }
    }

    /** Builds the client GoogleApiClient asks each added API for. */
    private static final class UnavailableClientBuilder
            extends Api.AbstractClientBuilder<UnavailableClient, Api.ApiOptions.NoOptions> {
        @Override
        public UnavailableClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new UnavailableClient();
        }
    }

    /** A Places client with no Google Play services to bind to: a connect attempt reports SERVICE_MISSING. */
    private static final class UnavailableClient implements Api.Client {
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // Every connect fails here, whatever the device has installed, so GoogleApiClient
            // reports a connection failure rather than a connection.
            callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return true;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }
    }
}
