/*
 * Opens MainActivity under Robolectric and checks what the home page fragment shows for a located
 * city, for a failed location and for a located city with no stores. Before each test, location
 * permission is granted, the App class's static toast is cleared and the test server is started;
 * after each test the server's system property is removed. A device position is set as the GPS
 * last known location, and the city name is stubbed into the Geocoder held inside the fragment's
 * location client, reached by reflection. openMain stops the lifecycle after start so this stub is
 * in place before the remaining lifecycle steps run.
 */
package com.zenmero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.dialog.MainEventsDialog;
import com.zenmero.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

/** The home page: locate the city (or take the default one) and fill the page from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Before
    public void allowLocationFreshToastAndTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // App keeps one toast for the whole run
        Field toast = com.zenmero.base.App.class.getDeclaredField("toast");
        toast.setAccessible(true);
        // The static field is set to null so that a toast left over from an earlier test is not
        // reused.
        toast.set(null, null);
        ServerTestSupport.server();
    }

    @After
    public void leaveTheServer() {
        // The zenmero.server property is removed after each test so it does not carry over to
        // later test classes.
        System.clearProperty("zenmero.server");
    }

    /** The device's position, a GPS fix (the home page turns GPS on). */
    private static void placeDevice(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time when it is stored as GPS's last known location.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Opens the main screen; the geocoder of the home page's location client names the city. */
    private static MainActivity openMain(String geocodedCity) throws Exception {
        // Only create and start run here, so the geocoder can be stubbed before postCreate, resume
        // and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        if (geocodedCity != null) {
            // Fragment 0 of the main screen is assumed to be the home page fragment.
            HomePageFragment home = (HomePageFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
            Address address = new Address(Locale.CHINA);
            address.setLocality(geocodedCity);
            // The private mLocationClient and its private geocoder are read by reflection, and
            // their reverse lookup is made to return a single address with this locality.
            shadowOf((Geocoder) field(field(home, "mLocationClient"), "geocoder")).setFromLocation(Collections.singletonList(address));
        }
        // With a null city nothing is stubbed, and the test then expects locating to fail.
        return controller.postCreate(null).resume().visible().get();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass is not found and the call throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * index picks a cell of the hot-model grid, and line picks a child inside it: the tests read 1
     * as the model name and 2 as the price.
     */
    private static TextView hotModel(MainActivity main, int index, int line) {
        LinearLayout model = (LinearLayout) ((GridLayout) main.findViewById(R.id.gl_hotCarModel_HomePageFragment)).getChildAt(index);
        return (TextView) model.getChildAt(line);
    }

    private static int travelItems(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.rv_tourism_HomePageFragment)).getAdapter().getItemCount();
    }

    // stubs/server/data.json: 克拉玛依 (65002) has the hot area 克拉玛依市区 and one hot model, 大众朗逸 at 178
    // a day, and no banner or travel item; the main event ev1 春季租车节 is served for every city
    @Test
    public void aLocatedCityIsFilledFromTheServerAndItsEventShownOnceADay() throws Exception {
        // the event was shown yesterday
        SpUtil.saveMainEventsId("ev1");
        // 24 hours before now counts as the event last shown yesterday, so it should pop up again
        // today.
        SpUtil.saveMainEventsTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        placeDevice(45.58, 84.89);
        MainActivity main = openMain("克拉玛依");
        ServerTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainEventsDialog
                && !text(main, R.id.tv_takeCarOutletsName_HomePageFragment).isEmpty()
                && !hotModel(main, 0, 1).getText().toString().isEmpty());
        // The position is read as longitude*latitude: placeDevice(45.58, 84.89) gives
        // "84.89*45.58".
        assertEquals("84.89*45.58", main.getPosition());
        assertEquals("克拉玛依", text(main, R.id.tv_locationCity_HomePageFragment));
        assertEquals("65002", main.getCurrentCityId());
        assertEquals("克拉玛依市区", text(main, R.id.tv_takeCarOutletsName_HomePageFragment));
        assertEquals("克拉玛依市区", text(main, R.id.tv_backCarOutletsName_HomePageFragment));
        assertEquals("大众朗逸", hotModel(main, 0, 1).getText().toString());
        assertEquals("￥178/日均", hotModel(main, 0, 2).getText().toString());
        // The city has one hot model, so the second cell's container is hidden.
        assertEquals(View.GONE, ((View) hotModel(main, 1, 1).getParent()).getVisibility());
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.ll_bannerDotGroup_HomePageFragment)).getChildCount());
        assertEquals(0, travelItems(main));
        // the main event pops up the first time today and is remembered
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ServerTestSupport.server().baseUrl() + "/img/event1.png", ((MainEventsDialog) dialog).getImgUrl());
        assertEquals("ev1", SpUtil.getMainEventsId());
        // The show time must have been saved within the last minute, which means during this run.
        assertTrue(System.currentTimeMillis() - SpUtil.getMainEventsTime() < 60 * 1000L);
        dialog.dismiss();
        // 乌鲁木齐 picked from the city list: its second hot model shows again
        main.findViewById(R.id.ll_city_HomePageFragment).performClick();
        // The city list's answer is handed back by hand as an OK result carrying the picked name
        // and id.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("cityName", "乌鲁木齐").putExtra("cityId", "65001"));
        ServerTestSupport.waitFor(() -> hotModel(main, 1, 1).getText().toString().equals("丰田汉兰达"));
        assertEquals(View.VISIBLE, ((View) hotModel(main, 1, 1).getParent()).getVisibility());
        // a later start the same day: no popup, only its icon
        MainActivity again = openMain("克拉玛依");
        ServerTestSupport.waitFor(() -> again.findViewById(R.id.iv_mainEvents_HomePageFragment).getVisibility() == View.VISIBLE);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof MainEventsDialog));
    }

    // stubs/server/data.json: 乌鲁木齐 (65001) has the hot areas 地窝堡机场 and 乌鲁木齐火车站, the hot models
    // 大众朗逸 (168 and 158 a day: 163) and 丰田汉兰达 (398), three banners and the travel items 天山天池 and 南山牧场
    @Test
    public void withoutAPositionTheDefaultCityIsFilled() throws Exception {
        // No position is placed and no city is geocoded, so locating fails and the page falls back
        // to the default city.
        MainActivity main = openMain(null);
        ServerTestSupport.waitFor(() -> travelItems(main) > 0
                && ((LinearLayout) main.findViewById(R.id.ll_bannerDotGroup_HomePageFragment)).getChildCount() > 0
                && !text(main, R.id.tv_takeCarOutletsName_HomePageFragment).isEmpty()
                && !hotModel(main, 1, 1).getText().toString().isEmpty());
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("乌鲁木齐", text(main, R.id.tv_locationCity_HomePageFragment));
        assertEquals("65001", main.getCurrentCityId());
        assertEquals("地窝堡机场", text(main, R.id.tv_takeCarOutletsName_HomePageFragment));
        assertEquals("地窝堡机场", text(main, R.id.tv_backCarOutletsName_HomePageFragment));
        assertEquals("大众朗逸", hotModel(main, 0, 1).getText().toString());
        // 163 is the average of the two offers for 大众朗逸, (168 + 158) / 2.
        assertEquals("￥163/日均", hotModel(main, 0, 2).getText().toString());
        assertEquals("丰田汉兰达", hotModel(main, 1, 1).getText().toString());
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.ll_bannerDotGroup_HomePageFragment)).getChildCount());
        assertEquals(2, travelItems(main));
    }

    // stubs/server/data.json serves no 北京: YS_CITY_UPDATE recommends the default city 乌鲁木齐
    @Test
    public void aLocatedCityWithoutStoresOffersTheRecommendedOne() throws Exception {
        placeDevice(39.9, 116.4);
        MainActivity main = openMain("北京");
        ServerTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前城市暂无网点，是否要切换到乌鲁木齐!", shadowOf(offer).getMessage().toString());
        assertEquals("北京", text(main, R.id.tv_locationCity_HomePageFragment));
        // The city id stays null while only the located name is shown and the offer has not been
        // accepted.
        assertEquals(null, main.getCurrentCityId());
        // Accepting the offer switches the page to the recommended city, 65001.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerTestSupport.waitFor(() -> !text(main, R.id.tv_takeCarOutletsName_HomePageFragment).isEmpty());
        assertEquals("乌鲁木齐", text(main, R.id.tv_locationCity_HomePageFragment));
        assertEquals("65001", main.getCurrentCityId());
        assertEquals("地窝堡机场", text(main, R.id.tv_takeCarOutletsName_HomePageFragment));
    }
}
