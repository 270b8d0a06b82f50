package com.zenmero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.activity.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

/** The store tab: STORE_LIST of the home page's city grouped by area, the keyword search, a store row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreQueryFragmentTest {

    /** The main screen with the device at 87.6*43.8, which its geocoder names 乌鲁木齐. */
    private static MainActivity openMainInUrumqi() throws Exception {
        // The permission is granted before any activity exists, so location reads made while the
        // screen starts are not refused for lack of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(43.8);
        location.setLongitude(87.6);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Stored as the last known fix of the network provider, the same provider the Location
        // above was created for.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // Only create and start run here, so the geocoder can be stubbed before postCreate and
        // resume run the rest of the lifecycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // The home page is taken as the first fragment the manager holds once create has run.
        HomePageFragment home = (HomePageFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        Address address = new Address(Locale.CHINA);
        address.setLocality("乌鲁木齐");
        // Reaches through the home page's private mLocationClient to its geocoder, then makes that
        // geocoder's shadow answer lookups with one address whose locality is 乌鲁木齐.
        shadowOf((Geocoder) field(field(home, "mLocationClient"), "geocoder")).setFromLocation(Collections.singletonList(address));
        MainActivity main = controller.postCreate(null).resume().visible().get();
        // The test goes on only once the screen holds city 65001 and a non-null position; 65001 is
        // the cityId the detail intent is checked for at the end.
        ServerTestSupport.waitFor(() -> "65001".equals(main.getCurrentCityId()) && main.getPosition() != null);
        return main;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field declared on a
     * superclass gives NoSuchFieldException; setAccessible lets private fields be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The texts shown in a view tree, "|" after each. */
    private static String rows(android.view.View view) {
        // Depth-first and pre-order: a TextView's text comes before anything below it, and
        // children follow their index order. For an area row, that gives area name, store name,
        // distance, address, each followed by "|".
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        // A RecyclerView's children are only its laid-out rows, so the string covers what is
        // attached, not every adapter item.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(rows(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void storesAreListedByAreaSearchedByKeywordAndOpened() throws Exception {
        ServerTestSupport.server();
        MainActivity main = openMainInUrumqi();
        // Clicking the bottom-bar button switches the main screen to the store tab.
        main.findViewById(R.id.nb_outletsSearch_mainActivity).performClick();
        // Idling the main looper runs the posted work of the tab switch, so the store tab's views
        // exist for the findViewById calls below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView areas = main.findViewById(R.id.rv_area_StoreQueryFragment);
        RecyclerView stores = main.findViewById(R.id.rv_storeList_StoreQueryFragment);
        ServerTestSupport.waitFor(() -> stores.getAdapter().getItemCount() > 0);
        // A second idle lets the adapter's rows be laid out before rows reads the view tree.
        shadowOf(Looper.getMainLooper()).idle();

        // the seeded city's two areas, each with its store, the distance from the device as the server reckons it
        assertEquals("乌鲁木齐", ((TextView) main.findViewById(R.id.tv_currentCity_StoreQueryFragment)).getText().toString());
        assertEquals(2, areas.getAdapter().getItemCount());
        assertEquals("地窝堡机场|机场店|15.4|乌鲁木齐市新市区迎宾路8号|乌鲁木齐火车站|火车站店|4.3|乌鲁木齐市沙依巴克区黄河路2号|",
                rows(stores));

        // a keyword keeps only the matching store and its area
        EditText search = main.findViewById(R.id.et_StoreQueryFragment);
        // The keyword and the search action together stand for typing and pressing the keyboard's
        // search key.
        search.setText("火车站");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One area left but two items, so going by the texts below, each area shows as its header
        // row followed by its store row.
        ServerTestSupport.waitFor(() -> stores.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("乌鲁木齐火车站|火车站店|4.3|乌鲁木齐市沙依巴克区黄河路2号|", rows(stores));
        assertEquals(1, areas.getAdapter().getItemCount());

        // blanks only: the code's toast, the list stays
        search.setText("   ");
        // Three spaces only, so the search is refused with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Still the two items of the 火车站 search, so the blank search neither reloaded nor cleared
        // the list.
        assertEquals(2, stores.getAdapter().getItemCount());

        // the store row opens its detail with the store and the city
        stores.getChildAt(1).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1010, toDetail.requestCode);
        assertEquals(StoreDetailActivity.class.getName(), toDetail.intent.getComponent().getClassName());
        // The store travels as Gson JSON under the extra "cityJSON", and is read back here as a
        // StoreDataBean.
        StoreDataBean store = new Gson().fromJson(toDetail.intent.getStringExtra("cityJSON"), StoreDataBean.class);
        assertEquals("s2", store.id);
        assertEquals("0991-3800002", store.phone);
        // Position text is longitude then latitude joined by "*", the same form as the device's
        // 87.6*43.8.
        assertEquals("87.5548*43.8210", store.position);
        assertEquals("65001", toDetail.intent.getStringExtra("cityId"));
    }
}
