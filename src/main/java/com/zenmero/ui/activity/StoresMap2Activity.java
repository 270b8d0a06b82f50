/*
 * Shows one featured store and its city's store list as markers on a Baidu map, with a keyword box
 * that filters the markers by name. onCreate parses the store passed in the intent as JSON, sets
 * up the map and the location client, and requests the city's store list; each accepted response
 * clears the map and redraws the markers. A location callback centers the map on the featured
 * store and, one second later, adds its marker and opens the shared info window. Tapping a marker
 * fills that window from the marker's extra bundle and saves its coordinates and phone number in
 * fields that the navigation and call actions read later.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.bean.bean_old.DataBean;
import com.zenmero.bean.request.OutletsRequestBean;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.PhoneInfo;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 百度地图信息窗口
 */

public class StoresMap2Activity extends BaseActivity {
    /**
     * Intent extra keys; toStoresMap2Activity writes them, and onCreate and getDotListValue read
     * them back.
     */
    private static final String CITYJSON = "cityJSON";
    private static final String CITY_NAME = "cityName";
    private static final String CITY_ID = "cityId";
    /**
     * Both are set in initBaiDuMapView; onDestroy calls through mapView, so initBaiDuMapView must
     * have run first.
     */
    private MapView mapView = null;
    private BaiduMap mBaiduMap;
    /**
     * 覆盖物相关
     */
    private BitmapDescriptor mCurrentMarker;
    /**
     * Passed to MyLocationConfiguration in the location callback.
     */
    private MyLocationConfiguration.LocationMode mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
    private InfoWindow mInfoWindow;
    /**
     * Coordinates of the marker last shown by showLocation; goNavigation builds its destination
     * from them, so they stay 0.0 until a marker has been shown.
     */
    private double latitude;
    private double longitude;
    /**
     * Phone number of the last shown marker, read by call().
     */
    private String serviceNum;
    private View wangdanNavigation;
    private View goSelectionModel;
    /**
     * One info-window view, inflated once in initBaiDuMapView and reused for every marker;
     * showLocation rewrites its texts and click listeners each time.
     */
    private View rl_marker;
    private StoreDataBean storeDataBean;
    private LocationClient mLocationClient;
    /**
     * Current search filter; empty means every store is drawn. The text watcher keeps it in step
     * with the input box.
     */
    private String wordKey = "";

    @BindView(R.id.tl_StoresMap2Activity)
    TitleLayout tl;
    @BindView(R.id.et_StoreMapActivity) //输入框
            BaseEditText keyword;
    @BindView(R.id.keyword_layout)
    LinearLayout keywordLayout;
    @BindView(R.id.sbv_store_position)
    StatusBarView sbvStorePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before setContentView so the SDK is ready when the layout inflates the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_stores_map2);
        ButterKnife.bind(this);
        LogUtils.w("StoresMap2Activity--门店信息：" + getIntent().getStringExtra(CITYJSON));
        LogUtils.w("StoresMap2Activity--城市名：：" + getIntent().getStringExtra(CITY_NAME));
        // The featured store; its position string is parsed later by showDotBackMark and by the
        // location listener.
        storeDataBean = new Gson().fromJson(getIntent().getStringExtra(CITYJSON), StoreDataBean.class);
        initView();
        // Map setup comes before the request so mBaiduMap exists when the response callback draws
        // markers.
        initBaiDuMapView();
        // Each later text change sends its own request through getDotListValue.
        keyword.addTextChangedListener(new inputListening());
        getDotListValue();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map is destroyed so no further location
        // callback reaches the map.
        mLocationClient.stop();
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        sbvStorePosition.initHeight(this);
        tl.setLeftBack();
        tl.setBackIvGray();
        tl.setBackIvVisibility(View.VISIBLE);
    }

    public void initBaiDuMapView() {
        // Inflated with no parent; it becomes the content of every InfoWindow.
        rl_marker = LayoutInflater.from(this).inflate(R.layout.map_info_window_view, null);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // bd09ll is the Baidu lat/lng coordinate type.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mapView = (MapView) findViewById(R.id.mapView);
        mBaiduMap = mapView.getMap();
        // Icon shared by every store marker, whether featured or listed.
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.location_red);
        mBaiduMap.setMyLocationEnabled(false);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        // start() leads to MyLocationListener, which is what draws the featured store through
        // delayShow.
        mLocationClient.start();
        setListener();
    }

    private void showDotBackMark() {
        // position has the form "longitude*latitude": for "116.40*39.90", the text after the star
        // gives latitude 39.90 and the text before it gives longitude 116.40.
        String position = storeDataBean.position;
        double latitude = Double.valueOf(position.substring(position.indexOf("*") + 1, position.length()));
        double longitude = Double.valueOf(position.substring(0, position.indexOf("*")));
        LatLng ll = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions()
                .position(ll)//设置位置
                .icon(mCurrentMarker);//设置图标样式
        // The bundle keys here match those showLocation reads, so the featured store's window
        // opens the same way as a listed marker's.
        Marker marker = (Marker) mBaiduMap.addOverlay(options);
        Bundle bundle = new Bundle();
        bundle.putSerializable("name", storeDataBean.name);
        bundle.putSerializable("address", storeDataBean.address);
        bundle.putSerializable("serviceNum", storeDataBean.phone);
        bundle.putSerializable("storeId", storeDataBean.id);
        marker.setExtraInfo(bundle);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.setMapStatus(msu);
        showLocation(marker);
    }

    /**
     * A map tap closes the info window, and a marker tap reopens it for that marker. Returning
     * false does not mark the marker event as consumed.
     */
    private void setListener() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showLocation(marker);
                return false;
            }
        });

    }

    /**
     * Zooms to level 16 on the marker and fills the shared window view from its extra bundle. It
     * expects the name, address and serviceNum keys that showDotBackMark and DataCallback set.
     */
    private void showLocation(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        latitude = marker.getPosition().latitude;
        longitude = marker.getPosition().longitude;
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0f);
        mBaiduMap.animateMapStatus(msu);
        TextView name = (TextView) rl_marker.findViewById(R.id.tv_name_MapInfoWindow);
        TextView address = (TextView) rl_marker.findViewById(R.id.tv_address_MapInfoWindow);
        TextView phone = (TextView) rl_marker.findViewById(R.id.tv_phone_MapInfoWindow);
        wangdanNavigation = rl_marker.findViewById(R.id.iv_navigation_MapInfoWindow);
        // The listeners are reassigned on every call but read the fields at click time, so they
        // act on the marker shown last.
        wangdanNavigation.setOnClickListener(new goNavigationListener());
        phone.setOnClickListener(new callListener());
        // The window anchor is moved slightly north-east of the marker: for 39.9000, 116.4000 it
        // sits at 39.9004, 116.40005. The -47 y-offset below shifts it further in screen pixels.
        LatLng la = new LatLng(latitude + 0.0004, longitude + 0.00005);
        name.setText(bundle.getString("name"));
        address.setText(bundle.getString("address"));
        serviceNum = bundle.getString("serviceNum");
        phone.setText(serviceNum);
        //创建 InfoWindow ，传入view，地理坐标，y轴偏移量
        mInfoWindow = new InfoWindow(rl_marker, la, -47);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Entry point for callers: the store JSON, city id and city name travel as extras, and the
     * activity is started for a result with the caller's request code.
     */
    public static void toStoresMap2Activity(Activity activity, String cityStoreJson, String cityID, String cityName, int requestCode) {
        Intent intent = new Intent(activity, StoresMap2Activity.class);
        intent.putExtra(CITYJSON, cityStoreJson);
        intent.putExtra(CITY_NAME, cityName);
        intent.putExtra(CITY_ID, cityID);
        activity.startActivityForResult(intent, requestCode);
    }

    //导航页面
    private class goNavigationListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            goNavigation();
        }
    }

    //拨打电话
    private class callListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            call();
        }
    }

    //开启导航
    public void goNavigation() {
        // Offers only the navigation apps found installed by package name. If none is installed,
        // it shows a toast and opens the app-store page for the first one, and no sheet appears.
        List<String> navigationList = new ArrayList<>();
        if (PhoneInfo.isAvilible("com.baidu.BaiduMap")) {
            navigationList.add("百度地图");
        }
        if (PhoneInfo.isAvilible("com.autonavi.minimap")) {
            navigationList.add("高德地图");
        }
        if (PhoneInfo.isAvilible("com.google.android.apps.maps")) {
            navigationList.add("谷歌地图");
        }
        // Empty branch: when at least one app is installed, nothing extra happens and the sheet
        // below is shown.
        if (PhoneInfo.isAvilible("com.baidu.BaiduMap") || PhoneInfo.isAvilible("com.autonavi.minimap") || PhoneInfo.isAvilible("com.google.android.apps.maps")) {

        } else {
            Toast.makeText(this, "您尚未安装地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");// 可以跳转到GooglePlay，查看百度地图
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no handler exists for the market link, the exception is caught and logged.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The labels act as keys: onItemClick dispatches on the same strings added above.
        if (navigationList.size() != 0) {
            ((TextView) DialogUIUtils.showBottomSheetAndCancel(this, navigationList, "取消", new DialogUIItemListener() {
                @Override
                public void onItemClick(CharSequence text, int position) {
                    // Ignores rapid repeated taps.
                    if (!ZUtils.isDoubleClick()) {
                        if (text.equals("百度地图")) {
                            try {
                                // The destination is the latitude/longitude fields from the last
                                // showLocation, in driving mode; parse and launch errors are
                                // caught and logged.
                                Intent intent = Intent.getIntent("intent://map/direction?" +
                                        "destination=latlng:" + latitude + "," + longitude + "|name:我的目的地" +        //终点
                                        "&mode=driving" +          //导航路线方式
                                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                startActivity(intent); //启动调用
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (text.equals("高德地图")) {
                            try {
                                // The same destination in the second app's URI scheme, with errors
                                // caught and logged.
                                Intent intent = Intent.getIntent("androidamap://navi?poiname=" + "我的目的地" + "&lat=" + latitude + "&lon=" + longitude + "&dev=0");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (text.equals("谷歌地图")) {
                            // The intent is pinned to the maps package so that no other app
                            // resolves the navigation URI.
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onBottomBtnClick() {

                }
            }).show().findViewById(R.id.btn_bottom)).setTextColor(getResources().getColor(R.color.defaultColor));
        }
    }

    //实现拨打电话
    public void call() {
        // Passes serviceNum from the last shown marker to ZUtils.callPhoneTip together with this
        // activity.
        ZUtils.callPhoneTip(serviceNum, this);
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener implements BDLocationListener {
        /**
         * The received fix is not read: the my-location layer is placed on the featured store's
         * own coordinates, the map zooms out to level 5 around them, and delayShow then adds the
         * marker.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            String position = storeDataBean.position;
            double lat = Double.valueOf(position.substring(position.indexOf("*") + 1, position.length()));
            double lng = Double.valueOf(position.substring(0, position.indexOf("*")));
            MyLocationData locData = new MyLocationData.Builder().latitude(lat).longitude(lng).build();
            mBaiduMap.setMyLocationData(locData);
            // This local descriptor shadows the field, so the store marker icon is left unchanged.
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.mipmap.dingwei);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    mLocationMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfiguration(config);
            // 更新地图状态
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat,lng),5);
            mBaiduMap.animateMapStatus(msu);
            // Runs on every location callback, so each delivery schedules another marker and
            // window.
            delayShow();
        }
    }

    /**
     * Requests the store list for the city id from the intent; DataCallback draws the result.
     * Called on create and on every text change.
     */
    public void getDotListValue() {
        String cityId = getIntent().getStringExtra(CITY_ID);
        // "STORE_LIST" is the request type that HttpParamUtil wraps around the city id.
        String json = HttpParamUtil.parseRequestBean("STORE_LIST", new OutletsRequestBean(cityId));
        LogUtils.w("网点列表报文：" + json);
        postJson("http://api.example/xjzc-server/client/interface/", json, new DataCallback());
    }

    private class DataCallback implements HttpCallBack {
        /**
         * Failures are ignored, and the map keeps whatever markers it already shows.
         */
        @Override
        public void onFailed(Throwable throwable) {

        }

        @Override
        public void onSuccess(String str) {
            LogUtils.wLong("门店返回数据：" + str);
            if (OkHttpUtils.checkResponse(str, getBaseActivity())) {
                // After parsing, the map is cleared, so each accepted response replaces all
                // earlier markers, including the featured store's.
                DataBean dataBean = new Gson().fromJson(str, DataBean.class);
                //先清除原有标记
                mBaiduMap.clear();
                List<DataBean.RESPONSEBean.BODYBean.AreaListBean> areaList = dataBean.getRESPONSE().getBODY().getAreaList();
                // After the loops, ll and marker hold the last store drawn.
                LatLng ll = null;
                Marker marker = null;
                // Walks areas first, then the stores inside each area.
                for (int i = 0; i < areaList.size(); i++) {
                    DataBean.RESPONSEBean.BODYBean.AreaListBean areaListBean = areaList.get(i);
                    List<DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> storeList = areaListBean.getStoreList();
                    for (int j = 0; j < storeList.size(); j++) {
                        DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean storeListBean = storeList.get(j);
                        //如果输入框为空，添加全部网点，否者含有相关关键字的网点
                        if (wordKey != null && !wordKey.equals("")) {
                            //判断名字中是否有这个关键字
                            if (storeListBean.getName().contains(wordKey)) {
                                //创建添加标记
                                String position1 = storeListBean.getPosition();
                                // Same "longitude*latitude" split as in showDotBackMark.
                                double latitude = Double.valueOf(position1.substring(position1.indexOf("*") + 1, position1.length()));
                                double longitude = Double.valueOf(position1.substring(0, position1.indexOf("*")));
                                ll = new LatLng(latitude, longitude);
                                MarkerOptions options = new MarkerOptions()
                                        .position(ll)//设置位置
                                        .icon(mCurrentMarker);//设置图标样式
                                marker = (Marker) mBaiduMap.addOverlay(options);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("name", storeListBean.getName());
                                bundle.putSerializable("address", storeListBean.getAddress());
                                bundle.putSerializable("serviceNum", storeListBean.getServiceNum());
                                bundle.putSerializable("storeId", storeListBean.getId());
                                marker.setExtraInfo(bundle);
                            }
                        } else {
                            //创建添加标记
                            String position1 = storeListBean.getPosition();
                            // The unfiltered branch draws every store with the same bundle keys.
                            double latitude = Double.valueOf(position1.substring(position1.indexOf("*") + 1, position1.length()));
                            double longitude = Double.valueOf(position1.substring(0, position1.indexOf("*")));
                            ll = new LatLng(latitude, longitude);
                            MarkerOptions options = new MarkerOptions()
                                    .position(ll)//设置位置
                                    .icon(mCurrentMarker);//设置图标样式
                            marker = (Marker) mBaiduMap.addOverlay(options);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("name", storeListBean.getName());
                            bundle.putSerializable("address", storeListBean.getAddress());
                            bundle.putSerializable("serviceNum", storeListBean.getServiceNum());
                            bundle.putSerializable("storeId", storeListBean.getId());
                            marker.setExtraInfo(bundle);
                        }
                    }
                }
                //定位到最后一个匹配的网点
                if (ll != null && !wordKey.equals("")) {
                    //设置定位事件
                    setListener();
                    // With a keyword and at least one match, the map centers on the last match and
                    // opens its window after 1000 ms; if stores A then B match, B gets the focus.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.setMapStatus(msu);
                    final Marker finalMarker = marker;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showLocation(finalMarker);
                        }
                    }, 1000);
                } else {
                    // Reached when ll is null or the keyword is empty. The toast appears only for
                    // a keyword with no match; an empty keyword draws every store without moving
                    // the map.
                    if (!TextUtils.isEmpty(wordKey)) {
                        if (!ZUtils.isDoubleClick()) {
                            ZUtils.showToastShort("没有找到相关网点，请查看列表模式");
                        }
                    }
                }
            }
        }
    }

    //图片延时显示
    private void delayShow() {
        // After 1000 ms, makes the window view visible and draws the featured store with its
        // window.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rl_marker.setVisibility(View.VISIBLE);
                showDotBackMark();
            }
        }, 1000);
    }

    //搜索框内容改变监听事件
    private class inputListening implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            //内容为空时保持EditText中的文字剧中
            if (count == 0 && TextUtils.isEmpty(cs)) {
                // A count of 0 with empty text means the box was cleared: the filter is reset, the
                // keyboard is hidden and focus moves to the layout, away from the box.
                wordKey = "";
                keyword.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(StoresMap2Activity.this.getWindow().getDecorView().getWindowToken(), 0);
                keywordLayout.requestFocus();
                keywordLayout.setFocusable(true);
            } else {
                // Non-empty text is aligned left.
                keyword.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit sends a new request. An empty box reloads all stores; a non-empty one
            // closes the open window and filters by the full current text.
            if (TextUtils.isEmpty(editable)) {
                wordKey = "";
                getDotListValue();
            } else {
                mBaiduMap.hideInfoWindow();
                //输入框不为空时
                wordKey = keyword.getText().toString();
                getDotListValue();
                ZUtils.showLog("输入框监听走了");
            }
        }
    }
}
