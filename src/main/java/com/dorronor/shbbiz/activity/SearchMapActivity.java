/*
 * Lets the user pick a place, either from points of interest near the map centre or from a keyword
 * search, and returns the choice to the caller. When the map enables its location layer it calls
 * activate, which starts a location client; the first fix with error code 0 moves the blue dot,
 * drops a marker, runs a 2000-metre nearby search that fills listView1, zooms to level 16, and
 * stops location. Each finished camera move repeats the nearby search around the new centre. Text
 * edits and the search button run a keyword search that fills listView2. Tapping a row in either
 * list returns its coordinates, title and snippet and finishes.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.PointAdapter;
import com.dorronor.shbbiz.widget.ClearEditText;

import java.util.List;

public class SearchMapActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMapLocationListener, LocationSource, View.OnFocusChangeListener, TextWatcher {

    @BindView(R.id.title_search_tv)
    TextView mSearchTv;
    @BindView(R.id.search_view)
    ClearEditText mSearchEt;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.maplinear)
    LinearLayout maplinear;

    private String deepType = "";
    /**
     * Both search methods reset this to 0, so only the first page of ten results is ever
     * requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiResult poiResult; // poi返回的结果
    /**
     * Each query is kept so its listener can compare a response's query with the latest request
     * and ignore responses to older requests.
     */
    private PoiSearch.Query query1, query2;// Poi查询条件类
    private PoiSearch poiSearch;
    private AMap aMap;
    private UiSettings mUiSettings;
    private OnLocationChangedListener mChangedListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * These are the lists handed to the adapters, so a clicked row position indexes straight into
     * them; each is replaced only when a search returns at least one item.
     */
    private List<PoiItem> poiItems1;// poi数据
    private List<PoiItem> poiItems2;
    PointAdapter adapter1;
    PointAdapter adapter2;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        // Binding must come before mapView.onCreate, since mapView is null until the binder fills
        // it.
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        initView();

    }

    /**
     * Installs this activity as the map's location source before enabling the location layer, so
     * that enabling it can start location through activate.
     */
    private void initView() {
        adapter1 = new PointAdapter(this);
        listView1.setAdapter(adapter1);
        adapter2 = new PointAdapter(this);
        listView2.setAdapter(adapter2);
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        // The map and its UI settings are fetched only once, while aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        aMap.setLocationSource(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        mSearchEt.setOnFocusChangeListener(this);
        mSearchEt.addTextChangedListener(this);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // adapter1 shows poiItems1, so the row position picks the same PoiItem; the result extras
        // use the keys lat, lng, Title and Snippet, which the caller reads back.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = poiItems1.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                bundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                bundle.putString("Title", item.getTitle());
                bundle.putString("Snippet", item.getSnippet());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Same result contract as listView1, but reads from the keyword-search list poiItems2.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = poiItems2.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                bundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                bundle.putString("Title", item.getTitle());
                bundle.putString("Snippet", item.getSnippet());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Both bound views route here; back finishes without setting a result. The search button skips
     * only empty text and does not trim it, so "  " is still searched, while afterTextChanged
     * would skip it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.title_search_tv:
                String s = mSearchEt.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    doSearchQuery2(s);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        // Stops and releases the location client while paused, so no location updates arrive in
        // the background.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // The client may already be null here, because deactivate discards it after the first good
        // fix or on pause.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    //在屏幕上的固定像素位置添加标记
    private void addMarkersToMap() {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_myposition))
                .draggable(true));
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        marker.setPositionByPixels(width / 2, (height - 48) / 4);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // This fires after every camera move, including the zoom done after the first fix, so each
        // settled map position triggers a fresh nearby search.
        LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        doSearchQuery(point);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(LatLonPoint latlonpoint) {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        currentPage = 0;
        // The keyword, type and city are all empty; the search is narrowed only by the circular
        // bound set below.
        query1 = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query1.setPageSize(10);// 设置每页最多返回多少条poiitem
        query1.setPageNum(currentPage);// 设置查第一页
        // With a null point the query is built and stored, but no search is sent.
        if (latlonpoint != null) {
            poiSearch = new PoiSearch(this, query1);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    Log.e("+++++++++++++", "rCode=" + rCode);
                    // Any rCode other than 1000 is dropped without updating the list.
                    if (rCode == 1000) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // A response whose query differs from the current query1, for example
                            // from an earlier camera position, is ignored.
                            if (result.getQuery().equals(query1)) {// 是否是同一条
                                poiResult = result;
                                List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                List<SuggestionCity> suggestionCities = poiResult
                                        .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议
                                // An empty result leaves the previous list and adapter contents
                                // untouched.
                                if (pois != null && pois.size() > 0) {
                                    poiItems1 = pois;
                                    adapter1.setItem(poiItems1);
                                    adapter1.notifyDataSetChanged();
                                } else if (suggestionCities != null) {
                                    int size = suggestionCities.size();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // Limits the search to 2000 metres around the given point.
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latlonpoint, 2000, true);
            poiSearch.setBound(bound);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 有新位置时调用。
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // mChangedListener is null after deactivate, so any fix that arrives after deactivation is
        // ignored.
        if (mChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                // Clearing first removes the previous marker, so only the new centre marker
                // remains after each good fix.
                aMap.clear();
                addMarkersToMap();
                doSearchQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                // Stops location after the first successful fix, so the map is centred once
                // instead of following the user.
                deactivate();
            } else {
                // On failure only a log entry is written; location keeps running, so a later fix
                // can still succeed.
                String errText = this.getString(R.string.定位失败) + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is always replaced, but a client is built and started only when none
        // exists, so repeated calls do not start a second client.
        mChangedListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Nulling the client lets the next activate build and start a new one.
        mChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    /**
     * Unlike the nearby search there is no bound here, so results come from the empty area given
     * in the query. A local PoiSearch is used, which leaves the field for the nearby search alone.
     */
    protected void doSearchQuery2(String keyWord) {
        currentPage = 0;
        query2 = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query2.setPageSize(10);// 设置每页最多返回多少条poiitem
        query2.setPageNum(currentPage);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query2);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        // Each keystroke replaces query2, so when "a" and then "ab" are sent, a
                        // late response for "a" no longer matches and is dropped.
                        if (result.getQuery().equals(query2)) {// 是否是同一条
                            poiResult = result;
                            List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            List<SuggestionCity> suggestionCities = poiResult
                                    .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议
                            if (pois != null && pois.size() > 0) {
                                poiItems2 = pois;
                                // The list is made visible and its adapter set again on every
                                // non-empty result, so it shows even if it was hidden before.
                                listView2.setVisibility(View.VISIBLE);
                                listView2.setAdapter(adapter2);
                                adapter2.setItem(poiItems2);
                                adapter2.notifyDataSetChanged();
                            } else if (suggestionCities != null) {
                                int size = suggestionCities.size();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    // 点击搜索框
    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus in the search box shows the search button and hides the map panel; losing focus
        // reverses this.
        if (b) {
            Log.e("+++++++++++++", "hasFocus=" + b);
            mSearchTv.setVisibility(View.VISIBLE);
            maplinear.setVisibility(View.GONE);
        } else {
            Log.e("+++++++++++++", "hasFocus=" + b);
            maplinear.setVisibility(View.VISIBLE);
            mSearchTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("+++++++++++++", "hasFocus=" + "111111111");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("+++++++++++++", "hasFocus=" + "22222222222");
    }

    /**
     * Every edit that leaves non-blank trimmed text starts a new keyword search; text that trims
     * to empty, such as after clearing the box, returns without searching and keeps the last
     * results.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        Log.e("+++++++++++++", "hasFocus=" + "33333333");
        String s = editable.toString().trim();
        if (s.equals("")) {
            return;
        }
        doSearchQuery2(s);
    }
}
