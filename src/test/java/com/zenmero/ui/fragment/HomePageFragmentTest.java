package com.zenmero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zenmero.R;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.dialog.MainEventsDialog;
import com.zenmero.util.SpUtil;

import org.junit.Before;
import org.junit.Ignore;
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

    // SERVER_SETUP: start the stand-in here, set zenmero.server to its baseUrl(); stop it and clear the property after each test

    @Before
    public void allowLocationAndFreshToast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // App keeps one toast for the whole run
        Field toast = com.zenmero.base.App.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** The device's position and the city its geocoder names for it. */
    private static void placeDevice(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** Opens the main screen; the geocoder of the home page's location client names the city. */
    private static MainActivity openMain(String geocodedCity) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        if (geocodedCity != null) {
            HomePageFragment home = (HomePageFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
            Address address = new Address(Locale.CHINA);
            address.setLocality(geocodedCity);
            shadowOf((Geocoder) field(field(home, "mLocationClient"), "geocoder")).setFromLocation(Collections.singletonList(address));
        }
        return controller.postCreate(null).resume().visible().get();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Lets the server's answers arrive until the travel items show. */
    private static void awaitFilled(MainActivity main) throws Exception {
        RecyclerView travel = main.findViewById(R.id.rv_tourism_HomePageFragment);
        for (int i = 0; i < 250 && (travel.getAdapter().getItemCount() == 0 || text(main, R.id.tv_takeCarOutletsName_HomePageFragment).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String firstHotModel(MainActivity main) {
        LinearLayout first = (LinearLayout) ((GridLayout) main.findViewById(R.id.gl_hotCarModel_HomePageFragment)).getChildAt(0);
        return ((TextView) first.getChildAt(1)).getText().toString();
    }

    @Ignore("draft: needs the server stand-in (SERVER_* marks where it is started and its data compared)")
    @Test
    public void aLocatedCityIsFilledFromTheServerAndItsEventShownOnceADay() throws Exception {
        // SERVER_DATA: a city the stand-in serves (YS_CITY_UPDATE recommends it back) and a position in it
        placeDevice(43.8, 87.6);
        MainActivity main = openMain("乌鲁木齐");
        awaitFilled(main);
        assertEquals("87.6*43.8", main.getPosition());
        assertEquals("乌鲁木齐", text(main, R.id.tv_locationCity_HomePageFragment));
        // SERVER_DATA: the first hot area is the take and back place; banner dots, hot models and travel items as served
        assertEquals(text(main, R.id.tv_takeCarOutletsName_HomePageFragment), text(main, R.id.tv_backCarOutletsName_HomePageFragment));
        assertTrue(((LinearLayout) main.findViewById(R.id.ll_bannerDotGroup_HomePageFragment)).getChildCount() > 0);
        assertTrue(!firstHotModel(main).isEmpty());
        // the main event pops up the first time today and is remembered
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MainEventsDialog && dialog.isShowing());
        assertTrue(!SpUtil.getMainEventsId().isEmpty());
        dialog.dismiss();
        // back on the home tab the same day: only its icon
        main.findViewById(R.id.nb_events_mainActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.nb_homePage_mainActivity).performClick();
        awaitFilled(main);
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_mainEvents_HomePageFragment).getVisibility());
    }

    @Ignore("draft: needs the server stand-in (SERVER_* marks where it is started and its data compared)")
    @Test
    public void withoutAPositionTheDefaultCityIsFilled() throws Exception {
        MainActivity main = openMain(null);
        awaitFilled(main);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("乌鲁木齐", text(main, R.id.tv_locationCity_HomePageFragment));
        assertEquals("65001", main.getCurrentCityId());
        // SERVER_DATA: 65001's first hot area and first hot model
        assertTrue(!text(main, R.id.tv_takeCarOutletsName_HomePageFragment).isEmpty());
        assertTrue(!firstHotModel(main).isEmpty());
        // without the city list (no YS_CITY_UPDATE answer) the main event is not asked for
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
