/*
 * Wraps the AMap location client behind WWLocationClient. The constructor configures high-accuracy
 * mode with address lookup, mock locations allowed, a 20-second HTTP timeout and no cache, and
 * registers this object as the AMap listener. startLocation and stopLocation delegate directly.
 * Each fix AMap delivers is wrapped in a GaoDeLocationInfo and passed to the listener set through
 * setOnLocationChangeListener, if one is set.
 */
package com.renbevan.mapwrapper.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.model.GaoDeLocationInfo;

/**
 * Description: 高德地图定位
 */
public class GaoDeLocationClient implements WWLocationClient, AMapLocationListener {
    public static final String TAG = GaoDeLocationClient.class.getSimpleName();

    private final AMapLocationClient mLocationClient;
    private WWLocationChangeListener listener;

    /**
     * Protected, so instances come from this package or subclasses.
     */
    protected GaoDeLocationClient() {
        mLocationClient = new AMapLocationClient(MapWrapper.getContext());
        mLocationClient.setLocationListener(this);

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setMockEnable(true);//允许模拟位置
        // The timeout is in milliseconds: 20000 ms is 20 seconds.
        option.setHttpTimeOut(20000);
        option.setLocationCacheEnable(false);

        mLocationClient.setLocationOption(option);
    }

    @Override
    public void startLocation() {
        mLocationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    @Override
    public void setOnLocationChangeListener(WWLocationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The error code is logged before the listener check, so every fix is logged even with no
        // listener; the GaoDeLocationInfo wrapper is only built when someone listens.
        Log.e(TAG, "onLocationChanged: " + aMapLocation.getErrorCode());
        if (null != listener) {
            GaoDeLocationInfo info = new GaoDeLocationInfo(aMapLocation);
            listener.onLocationChange(info);
        }
    }
}
