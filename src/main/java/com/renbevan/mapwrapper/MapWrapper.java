/*
 * Static entry point that keeps the map provider and context passed to init, so init has to run
 * before the other calls. getAddressChooser and parseAddress switch on that provider, and only
 * GAODE_MAP is handled; any other value makes both return null.
 */
package com.renbevan.mapwrapper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.renbevan.mapwrapper.location.LocationClientProvider;
import com.renbevan.mapwrapper.location.WWLocationClient;
import com.renbevan.mapwrapper.model.AddressModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class MapWrapper {

    /**
     * Set by init and returned as given.
     */
    private static Context context;

    private static int currentMap;

    /**
     * Allowed provider values for the mapType parameter of init; the annotation is kept only in
     * source.
     */
    @IntDef({MapType.GAODE_MAP, MapType.GOOGLE_MAP})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface MapType {
        int GAODE_MAP = 561;
        int GOOGLE_MAP = 562;
    }


    public static void init(Context context, @MapType int mapType) {
        MapWrapper.currentMap = mapType;
        MapWrapper.context = context;
    }

    public static int getCurrentMap() {
        return currentMap;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Delegates to LocationClientProvider; the provider stored here is not consulted.
     */
    public static WWLocationClient getLocationClient() {
        return LocationClientProvider.getLocationClient();
    }

    /**
     * For GAODE_MAP this returns an intent for AddressChooseActivity, otherwise null. An empty
     * title is not put, so the activity shows its default header.
     */
    public static Intent getAddressChooser(Context context, String title) {
        Intent i = null;
        switch (currentMap) {
            case MapType.GAODE_MAP:
                i = new Intent(context, AddressChooseActivity.class);
                if (!TextUtils.isEmpty(title)) {
                    i.putExtra(AddressChooseActivity.INTENT_PARAM_TITLE, title);
                }
                break;
        }

        return i;
    }

    /**
     * Reads the AddressModel that AddressChooseActivity set under RESULT_ADDRESS; the intent must
     * not be null when the provider is GAODE_MAP.
     */
    public static AddressModel parseAddress(Intent i) {
        AddressModel address = null;

        switch (currentMap) {
            case MapType.GAODE_MAP:
                address = (AddressModel) i.getSerializableExtra(AddressChooseActivity.RESULT_ADDRESS);
                break;
        }

        return address;
    }
}
