/*
 * Shows a map on which the user picks an address and returns it to the caller. One marker is
 * placed at the passed-in position or the device location, and a map tap moves it. Every placement
 * starts a search for points of interest within 1000 m, and the results fill the lower list.
 * Typing in the search field requests input tips, limited to the city code from a one-shot
 * location fix, and these show in a second list. Tapping a tip or a point builds an AddressModel,
 * sets it as the RESULT_OK result under RESULT_ADDRESS and finishes the activity.
 */
package com.renbevan.mapwrapper;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renbevan.mapwrapper.model.AddressModel;

import java.util.List;

public class AddressChooseActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, AMapLocationListener {

    /**
     * Log tag; the code logs at error level.
     */
    public static final String TAG = "AddressChooseActivity";

    /**
     * Extra key read as a parcelable LatLng whenever the device location updates; when present it
     * replaces the device location as the marker position.
     */
    public static final String INTENT_PARAM_POSITION = "position";
    /**
     * Extra key for the header text; an absent or empty value falls back to the address_choose
     * string.
     */
    public static final String INTENT_PARAM_TITLE = "title";

    /**
     * Result extra key holding the chosen AddressModel, which MapWrapper.parseAddress reads back
     * as a serializable extra.
     */
    public static final String RESULT_ADDRESS = "address";

    private MapView mvMap;
    private AMap map;

    private EditText etSearch;
    private RecyclerView rvTip;
    private TipAdapter tipAdapter;

    private TextView tvSearch;

    private RecyclerView rvPoi;
    private PoiAdapter poiAdapter;

    private ImageButton ivBack;

    private TextView tvTitle;

    /**
     * The single marker on the map; it stays null until the first placement and is then reused.
     */
    private Marker marker;

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient = null;
    /**
     * City code from the one-shot fix; it is null until onLocationChanged runs, so tip searches
     * made before then are not limited to a city.
     */
    private String mCityCode;

    /**
     * The window feature is requested before content is set, because Android rejects feature
     * requests once content exists.
     */
    protected void onCreate(Bundle savedInstanceState) {
        //请求Title窗口修饰
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);
        initView(savedInstanceState);

        String title = getIntent().getStringExtra(INTENT_PARAM_TITLE);
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.address_choose);
        }
        tvTitle.setText(title);
        getLocation();
    }

    /**
     * Starts a single high-accuracy fix whose only use is the city code stored in
     * onLocationChanged; marker placement comes from the map's own location listener instead.
     */
    private void getLocation() {
        mlocationClient = new AMapLocationClient(this);
        //初始化client
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //只定位一次
        mLocationOption.setOnceLocation(true);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the city code is kept; searchTip treats an empty code the same as no city.
        mCityCode = aMapLocation.getCityCode();
    }

    /**
     * The MapView is given onCreate with the saved state before getMap, as the map view expects
     * before it is used.
     */
    private void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ib_back);
        ivBack.setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        mvMap = findViewById(R.id.mv_map);
        rvPoi = findViewById(R.id.rv_poi);
        rvTip = findViewById(R.id.rv_tip);

        mvMap.onCreate(savedInstanceState);

        map = mvMap.getMap();

        initMap();
    }

    /**
     * Sets up the location dot, a zoom of 15, marker placement on location change and on tap, both
     * result lists, and the search field's show and hide behaviour.
     */
    private void initMap() {
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);

        // 自定义系统定位小蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_round)));

        map.setMyLocationStyle(myLocationStyle);

        // 设置默认定位按钮是否显示
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);

        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
        map.setMyLocationEnabled(true);

        map.moveCamera(CameraUpdateFactory.zoomTo(15f));

        // Runs on each location update. The extra is read every time, so a passed position keeps
        // the marker pinned there, and each update also starts a new nearby search.
        map.setOnMyLocationChangeListener(location -> {
            LatLng latLng = getIntent().getParcelableExtra(INTENT_PARAM_POSITION);
            if (latLng != null) {
                addMarker(latLng);
            } else {
                addMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            }

            Log.e(TAG, "initMap: " + location.toString());
        });

        // A tap moves the marker, which in turn refreshes the nearby list.
        map.setOnMapClickListener(latLng -> addMarker(latLng));

        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiAdapter(this);
        rvPoi.setAdapter(poiAdapter);

        rvTip.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new TipAdapter(this);
        rvTip.setAdapter(tipAdapter);

        // Both lists end in an onAddressSelect overload, and each overload finishes the activity.
        tipAdapter.setOnItemClickListener((position, tip) -> onAddressSelect(tip));
        poiAdapter.setOnItemClickListener((position, poiItem) -> onAddressSelect(poiItem));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a tip request; results arrive in onGetInputtips.
                searchTip(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While the field has focus the cancel text and the tip list are shown; losing focus hides
        // both.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            tvSearch.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            rvTip.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        // Acts as cancel. clearFocus hides the tip list through the focus listener, and
        // setText("") fires onTextChanged with an empty keyword, which searchTip ignores, so no
        // request is sent.
        tvSearch.setOnClickListener(v -> {
            etSearch.clearFocus();
            etSearch.setText("");
            tipAdapter.clearData();
        });

    }

    /**
     * An empty keyword returns early. Otherwise the query uses the stored city code, or null while
     * it is still unknown, and setCityLimit keeps results inside that city when one is given.
     */
    private void searchTip(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String city = null;
        if (!TextUtils.isEmpty(mCityCode)) {
            city = mCityCode;
        }
        InputtipsQuery inputTip = new InputtipsQuery(keyword, city);
        inputTip.setCityLimit(true);//根据城市限定查询
        Inputtips inputTips = new Inputtips(AddressChooseActivity.this, inputTip);
        inputTips.setInputtipsListener(AddressChooseActivity.this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Both branches build new options, and building options starts a nearby search, so every
     * placement refreshes the list.
     */
    private void addMarker(LatLng latLng) {
        if (marker != null) {
            marker.setMarkerOptions(getMarkerOptions(latLng));
        } else {
            marker = map.addMarker(getMarkerOptions(latLng));
        }
    }

    /**
     * Besides building a flat, non-draggable marker with the point icon, this starts the nearby
     * search as a side effect.
     */
    private MarkerOptions getMarkerOptions(LatLng latLng) {
        searchNearbyPoi(latLng);
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point)));
        options.setFlat(true);
        return options;
    }

    private void searchNearbyPoi(LatLng latLng) {
        // The keyword is empty and the query filters on three category names joined by '|'. Page
        // size 10 with page 1 returns at most 10 results.
        PoiSearch.Query delis = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务", "");
        delis.setCityLimit(true);
        delis.setPageSize(10);
        delis.setPageNum(1);
        PoiSearch mPoiSearch = new PoiSearch(this, delis);
        // The search is bounded to a 1000 m radius around the marker point, and results go to
        // onPoiSearched.
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000));
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * The lifecycle methods below forward each call to the MapView, which needs them to manage its
     * own state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvMap.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvMap.onSaveInstanceState(outState);
    }


    /**
     * On success the list is replaced and scrolled to the top. A null or empty result leaves it
     * empty because addData ignores it. On any other code a toast is shown and the previous list
     * stays.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int poiResultCode) {
        Log.e(TAG, "poiResultCode: " + poiResultCode);
        if (poiResultCode == AMapException.CODE_AMAP_SUCCESS) {
            poiAdapter.clearData();
            poiAdapter.addData(poiResult.getPois());
            poiAdapter.notifyDataSetChanged();
            rvPoi.scrollToPosition(0);
        } else {
            Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /**
     * The result code is not checked. The list is cleared first, so a null or empty tip list
     * leaves it empty.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        rvTip.setVisibility(View.VISIBLE);
        tipAdapter.clearData();
        tipAdapter.addData(list);
        tipAdapter.notifyDataSetChanged();
        rvTip.scrollToPosition(0);
    }

    /**
     * The address text is the tip's address, and the coordinates are the tip's point.
     */
    private void onAddressSelect(Tip tip) {
        AddressModel model = new AddressModel();
        model.setAddress(tip.getAddress());
        LatLonPoint latLonPoint = tip.getPoint();
        // Tips without coordinates cannot be returned as an address, so the tap is ignored.
        if (latLonPoint == null) {
            return;
        }
        model.setLatitude(latLonPoint.getLatitude());
        model.setLongitude(latLonPoint.getLongitude());
        Intent i = new Intent();
        i.putExtra(RESULT_ADDRESS, model);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * The address text is the item's snippet, the same text shown under its title in the list.
     */
    private void onAddressSelect(PoiItem poiItem) {
        AddressModel model = new AddressModel();
        model.setAddress(poiItem.getSnippet());
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        model.setLatitude(latLonPoint.getLatitude());
        model.setLongitude(latLonPoint.getLongitude());
        Intent i = new Intent();
        i.putExtra(RESULT_ADDRESS, model);
        setResult(RESULT_OK, i);
        finish();
    }
}
