/*
 * Tests the two store maps against the test server, reading map state from the Baidu map objects.
 * markers reads BaiduMap's overlays field by reflection, and window collects the texts shown
 * inside the map view through OrphanScreensTest.textsOf. The first test opens StoresMap2Activity
 * for one store and checks the markers, the info windows and the phone dialog. It also covers
 * navigation with no map app and with two installed, and keyword filtering. The second builds
 * StoreMapActivity from a STORE_LIST answer posted directly and checks its single pin, its window
 * and the name search list.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.bean.request.OutletsRequestBean;
import com.zenmero.util.httputil.HttpParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The stores maps: the city's stores as markers (STORE_LIST), the store's window, a keyword, navigation in a map app; the store search map. */
@RunWith(RobolectricTestRunner.class)
public class StoresMapTest {

    private static List<?> markers(BaiduMap map) {
        // Reads the private field named overlays, so the count depends on the map class keeping
        // that field.
        return ReflectionHelpers.getField(map, "overlays");
    }

    private static String window(MapView mapView) {
        // The assertions expect the window's texts joined with "|", as in name|address|phone|.
        return OrphanScreensTest.textsOf(mapView);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering a PackageInfo with the shadow package manager makes the app see that package
        // as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void storesAreMarkedAndNavigatedTo() throws Exception {
        ServerTestSupport.server();
        Activity host = Robolectric.setupActivity(Activity.class);
        // the station store as the store page passes it on from the store tab
        StoreDataBean store = new StoreDataBean(true, "s2", "火车站店", "乌鲁木齐市沙依巴克区黄河路2号", "乌鲁木齐火车站");
        store.position = "87.5548*43.8210";
        store.phone = "0991-3800002";
        StoresMap2Activity.toStoresMap2Activity(host, new Gson().toJson(store), "65001", "乌鲁木齐", 1011);
        StoresMap2Activity map = Robolectric.buildActivity(StoresMap2Activity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().visible().get();
        MapView mapView = map.findViewById(R.id.mapView);
        BaiduMap baiduMap = mapView.getMap();

        // the city's two stores are marked; a second later the store's own window opens
        ServerTestSupport.waitFor(() -> markers(baiduMap).size() == 2);
        // 1100 ms covers the one-second delay before the store's own window opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(window(mapView), window(mapView).contains("火车站店|乌鲁木齐市沙依巴克区黄河路2号|0991-3800002|"));

        // a tap on the airport store's marker shows its window
        Marker airport = (Marker) markers(baiduMap).get(0);
        // Overlay 0 is the airport store, confirmed through the marker's extra info.
        assertEquals("机场店", airport.getExtraInfo().getString("name"));
        // The marker listener is read by reflection and called directly, in place of a tap on the
        // map.
        BaiduMap.OnMarkerClickListener onMarker = ReflectionHelpers.getField(baiduMap, "onMarkerClickListener");
        onMarker.onMarkerClick(airport);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window(mapView), window(mapView).contains("机场店|乌鲁木齐市新市区迎宾路8号|0991-3800001|"));
        click(mapView.findViewById(R.id.tv_phone_MapInfoWindow));
        assertEquals("0991-3800001", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Dismissed so that the next getLatestDialog call returns the navigation sheet, not this
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // no map app: the code's toast and the market page of one
        click(mapView.findViewById(R.id.iv_navigation_MapInfoWindow));
        assertEquals("您尚未安装地图", ShadowToast.getTextOfLatestToast());
        // With no map app, the market page for the Baidu map app is opened.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(map).getNextStartedActivity().getDataString());

        // with two installed, a sheet picks one; each gets the airport store's position
        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        click(mapView.findViewById(R.id.iv_navigation_MapInfoWindow));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(com.zenmero.ui.fragment.OrderListJobsTest.withText(sheet.getWindow().getDecorView(), "高德地图"));
        // The URI puts latitude first, while store positions are written longitude*latitude, as in
        // 87.5548*43.8210.
        assertEquals("androidamap://navi?poiname=我的目的地&lat=43.9058&lon=87.4762&dev=0", shadowOf(map).getNextStartedActivity().getDataString());
        Thread.sleep(400);
        click(mapView.findViewById(R.id.iv_navigation_MapInfoWindow));
        click(com.zenmero.ui.fragment.OrderListJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图"));
        // The Baidu choice targets that package directly, with destination=latlng:lat,lon.
        Intent baidu = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("destination=latlng:43.9058,87.4762"));

        // a keyword keeps the matching store and opens its window a second later
        EditText keyword = map.findViewById(R.id.et_StoreMapActivity);
        keyword.setText("机场");
        // Typing filters the markers asynchronously, down to the one matching store.
        ServerTestSupport.waitFor(() -> markers(baiduMap).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(window(mapView), window(mapView).contains("机场店|"));
        // a keyword no store has: the code's toast
        Thread.sleep(400);
        keyword.setText("博物馆");
        // No store matches: the markers are cleared and the toast points to list mode.
        ServerTestSupport.waitFor(() -> markers(baiduMap).isEmpty());
        assertEquals("没有找到相关网点，请查看列表模式", ShadowToast.getTextOfLatestToast());
    }

    /** StoreMapActivity from its starter with a STORE_LIST answer and one store: its window and pin; the stores are searched by name. */
    @Test
    public void theStoreSearchMapSearchesTheListItIsGiven() throws Exception {
        ServerTestSupport.server();
        // Posting a STORE_LIST request for city 65001 produces the answer string that the starter
        // takes as its store list.
        String stores = ServerTestSupport.post(HttpParamUtil.parseRequestBean("STORE_LIST", new OutletsRequestBean("65001")));
        Activity host = Robolectric.setupActivity(Activity.class);
        StoreMapActivity.toStoreMapActivity(host, "乌鲁木齐", "65001", stores,
                "火车站店", "乌鲁木齐市沙依巴克区黄河路2号", "0991-3800002", "87.5548*43.8210");
        StoreMapActivity map = Robolectric.buildActivity(StoreMapActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MapView mapView = map.findViewById(R.id.mv_StoreMapActivity);
        // Only the store passed to the starter is pinned, though the list holds two stores.
        assertEquals(1, markers(mapView.getMap()).size());
        assertTrue(window(mapView), window(mapView).contains("火车站店|乌鲁木齐市沙依巴克区黄河路2号|0991-3800002|"));

        RecyclerView found = map.findViewById(R.id.rv_StoreMapActivity);
        ((EditText) map.findViewById(R.id.et_StoreMapActivity)).setText("店");
        // "店" matches both stores, "火车站" only one; the list updates as the text changes.
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(2, found.getAdapter().getItemCount());
        ((EditText) map.findViewById(R.id.et_StoreMapActivity)).setText("火车站");
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        // A fixed 320 by 400 layout creates the first row, so its texts can be read.
        found.layout(0, 0, 320, 400);
        assertEquals("火车站店|乌鲁木齐市沙依巴克区黄河路2号|", OrphanScreensTest.textsOf(found.getChildAt(0)));
    }
}
