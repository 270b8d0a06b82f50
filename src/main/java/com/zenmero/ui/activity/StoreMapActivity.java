/*
 * Shows one store on a Baidu map with an info window and marker, and filters the full store list
 * by name as the user types. Callers start it through toStoreMapActivity, which packs the store's
 * text fields, its position string and the JSON of all outlets into intent extras. onCreate binds
 * the views, and initStoreIndex then reads those extras, parses the JSON into storeListBean and
 * places the window, marker and camera through showInfoWindow. Later edits to the search box read
 * storeListBean and fill the list adapter. The MapView is passed the activity's resume, pause and
 * destroy calls.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.response.OutletsResponseBean;
import com.zenmero.ui.adapter.StoreSearchListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ViewUtil;
import com.zenmero.util.listener.OnTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * @Description: 门店地图显示
 */

public class StoreMapActivity extends BaseActivity {


    @BindView(R.id.sbv_StoreMapActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_StoreMapActivity)
    TitleLayout tl;
    @BindView(R.id.mv_StoreMapActivity)
    MapView mv;
    @BindView(R.id.rv_StoreMapActivity)
    RecyclerView rv;
    @BindView(R.id.et_StoreMapActivity)
    EditText searchEt;
    private StoreSearchListAdapter serachAdapter;

    private OutletsResponseBean storeListBean;
    private BaiduMap map;

    private String cityName;
    private String cityId;
    private String storeInfoJson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_map);
        // Binding must come before initView, since every method it calls uses the bound view
        // fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setRightText(getString(R.string.map));
        // The map step runs first because it sets map, which showInfoWindow and moveMap use, and
        // it parses storeListBean before any typing can run a search.
        initBaiduMap();
        initSearch();
        initList();
    }

    private void initList() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        serachAdapter = new StoreSearchListAdapter();
        rv.setAdapter(serachAdapter);
    }

    private void initSearch() {
        searchEt.addTextChangedListener(new TextChangedListener());
    }

    private void initBaiduMap() {
        map = mv.getMap();
        initStoreIndex();
    }

    private void initStoreIndex() {

        Intent intent = getIntent();
        cityName = intent.getStringExtra("cityName");
        cityId = intent.getStringExtra("cityId");
        // The outlets JSON travels under the key cityJSON. A missing extra leaves it null, Gson
        // then returns null, and each later search fails into its catch block with a toast instead
        // of results.
        storeInfoJson= intent.getStringExtra("cityJSON");
        Gson gson =new Gson();
        storeListBean = gson.fromJson(storeInfoJson,OutletsResponseBean.class);
        showInfoWindow(
                intent.getStringExtra("dotName"),
                intent.getStringExtra("storeAddress"),
                intent.getStringExtra("phoneNumber"),
                intent.getStringExtra("position")
        );


    }

    /**
     * Fills the inflated window's three text views before parsing, then anchors the window and a
     * red marker at the parsed point and animates the camera there. For a position of
     * "120.15*30.28", lng is 120.15 and lat is 30.28, giving LatLng(30.28, 120.15). A null string,
     * a missing separator or non-numeric text throws inside the try, so nothing is placed on the
     * map and a toast is shown.
     */
    private void showInfoWindow(String dotName, String storeAddress, String phoneNumber,String latLng) {
        View moveDeleteOptionsWindowView = LayoutInflater.from(this).inflate(R.layout.map_info_window_view, null);
        // One listener instance serves all three clickable views and tells them apart by id.
        InfoWindowClickListener onClick = new InfoWindowClickListener();
        moveDeleteOptionsWindowView.findViewById(R.id.rl_MapInfoWindow).setOnClickListener(onClick);
        moveDeleteOptionsWindowView.findViewById(R.id.tv_phone_MapInfoWindow).setOnClickListener(onClick);
        moveDeleteOptionsWindowView.findViewById(R.id.iv_navigation_MapInfoWindow).setOnClickListener(onClick);
        ViewUtil.setText(dotName, R.id.tv_name_MapInfoWindow, moveDeleteOptionsWindowView);
        ViewUtil.setText(storeAddress, R.id.tv_address_MapInfoWindow, moveDeleteOptionsWindowView);
        ViewUtil.setText(phoneNumber, R.id.tv_phone_MapInfoWindow, moveDeleteOptionsWindowView);
        try {
            // 位置格式为 "经度*纬度"
            String[] latLngs = latLng.split("\\*");
            double lng = Double.parseDouble(latLngs[0]);
            double lat = Double.parseDouble(latLngs[1]);
            LatLng latLng1 = new LatLng(lat,lng);
            InfoWindow infoWindow = new InfoWindow(moveDeleteOptionsWindowView, latLng1, -60 );// offsetY为Y轴偏移量，负数为向上移动
            map.showInfoWindow(infoWindow);
            MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_red)).perspective(true).position(latLng1);
            map.addOverlay(option);
            // Zoom level 16 centres the camera on the same point as the marker and window.
            moveMap(lat,lng,16);
        } catch (Exception e) {
            e.printStackTrace();
            App.toast(R.string.data_failed_can_not_show_store_position);
        }


    }

    /**
     * Compares the clicked view's id with each of the three ids in turn, and each matching branch
     * only shows a toast.
     */
    private class InfoWindowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.rl_MapInfoWindow) {
                App.toast("跳转车辆列表");
            }
            if (id == R.id.tv_phone_MapInfoWindow) {
                App.toast("拨打电话");
            }
            if (id == R.id.iv_navigation_MapInfoWindow) {
                App.toast("去门店");
            }

        }
    }

    /**
     * @param latitude  纬度
     * @param longitude 经度
     * @param level     缩放比例
     */
    private void moveMap(double latitude, double longitude, int level) {

        // Builds a status with only target and zoom set, and animates to it rather than jumping.
        LatLng myLatLng = new LatLng(latitude, longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(myLatLng)
                .zoom(level)
                .build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        map.animateMapStatus(msu);

    }


    /**
     * The extra keys here must match those read in initStoreIndex. storeInfoJson goes under
     * cityJSON, and position must use the lng*lat form that showInfoWindow splits.
     */
    public static void toStoreMapActivity(Activity activity, String cityName, String cityId, String storeInfoJson,
                                          String dotName, String storeAddress, String phoneNumber, String position) {
        Intent intent = new Intent(activity, StoreMapActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityJSON", storeInfoJson);
        intent.putExtra("dotName", dotName);
        intent.putExtra("storeAddress", storeAddress);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is released after the activity's own teardown, and the resume and pause
        // methods below forward their calls the same way.
        mv.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv.onPause();
    }

    private Subscription searchSp;

    /**
     * Runs on every keystroke. First clears any pending subscription. An empty box hides the list.
     * Otherwise it collects, across all areas, the stores whose name contains the typed text as a
     * case-sensitive substring. An empty result hides the list.
     */
    private void searchStore() {
        stopSearch();
        String editTextStr = searchEt.getText().toString();
        if (TextUtils.isEmpty(editTextStr)) {
            rv.setVisibility(View.GONE);
            return;
        }
        try {
            List<OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> resultList = new ArrayList<>();
            // A null anywhere in this field chain, a null storeList or a null store name throws
            // and is caught below, which aborts the whole search rather than skipping the bad
            // entry.
            List<OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean> areaLists = storeListBean.RESPONSE.BODY.areaList;
            for (int i = 0; i < areaLists.size(); i++) {
                List<OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> storeLists = areaLists.get(i).storeList;
                for (int j = 0; j < storeLists.size(); j++) {
                    OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean data = storeLists.get(j);
                    // With the text "Park", a store named "North Park" matches but one named
                    // "north park" does not, and matches keep their area and list order.
                    if (data.name.contains(editTextStr)) {
                        resultList.add(data);
                    }
                }
            }
            if (resultList.size() == 0) {
                rv.setVisibility(View.GONE);
                return;
            }
            // The adapter receives the new list before the view is shown, so the list never
            // appears with the previous query's rows.
            serachAdapter.refreshData(resultList);
            rv.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
            App.toast(R.string.data_failed_can_not_search);
        }

    }

    private void stopSearch() {
        if (searchSp != null) {
            searchSp.unsubscribe();
        }
    }


    private class TextChangedListener extends OnTextChangedListener {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchStore();
        }
    }
}
