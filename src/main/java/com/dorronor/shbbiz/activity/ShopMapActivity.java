package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.location.WWLocationClient;
import com.renbevan.mapwrapper.map.WWLatLng;
import com.renbevan.mapwrapper.map.WWMap;
import com.renbevan.mapwrapper.map.WWMapView;
import com.renbevan.mapwrapper.map.WWMarkerOptions;

/**
 * 顾客位置 (高德): marks the customer at the "lat"/"lng" extras of the order, then locates the
 * merchant once and draws the ride route from there to the customer.
 */
public class ShopMapActivity extends BaseActivity {

    TextView titleName;
    WWMapView mapView;
    private WWMap wwMap;
    private WWLocationClient locationClient;
    private WWLatLng customerLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        titleName = findViewById(com.kuaidian.waimaibiz.R.id.title_name);
        mapView = findViewById(R.id.map_view);
        findViewById(com.kuaidian.waimaibiz.R.id.title_back).setOnClickListener(v -> finish());
        mapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.顾客位置);
        // The order screens pass the customer's coordinates as strings.
        double lat = Utils.parseDouble(getIntent().getStringExtra("lat"));
        double lng = Utils.parseDouble(getIntent().getStringExtra("lng"));
        customerLatLng = new WWLatLng(lat, lng);
        mapView.getMapAsync(map -> {
            wwMap = map;
            wwMap.setZoomControlsEnabled(true);
            wwMap.setMyLocationButtonEnabel(true);
            wwMap.setMyLocationEnabel(true);
            wwMap.addMarker(new WWMarkerOptions()
                    .position(customerLatLng)
                    .title(getString(R.string.顾客位置))
                    .icon(R.mipmap.icon_point));
            wwMap.moveCameraImmediatly(customerLatLng);
            startLocation();
        });
    }

    /**
     * One fix is enough for the route; the client stops after the first answer.
     */
    private void startLocation() {
        locationClient = MapWrapper.getLocationClient();
        locationClient.setOnLocationChangeListener(info -> {
            locationClient.stopLocation();
            if (info.getErrorCode() == 0) {
                wwMap.searchRideRoute(new WWLatLng(info.getLatitude(), info.getLongitude()), customerLatLng);
            } else {
                ToastUtil.show(ShopMapActivity.this, getString(R.string.定位失败));
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        mapView.onDestroy();
    }
}
