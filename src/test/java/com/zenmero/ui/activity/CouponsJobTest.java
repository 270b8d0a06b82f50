/*
 * Drives the coupon screens against the test server with the seeded user logged in. The main
 * screen's drawer entry opens CouponsListActivity, and each of its three ViewPager tabs is read
 * once its list has filled. A row's use button is expected to start the car list for a result,
 * carrying the home page's city. A second case opens the list with empty take and back places and
 * expects the button to be refused with a toast. EventsJobTest reuses the static click, tab and
 * openFromDrawer helpers, so it relies on their idling and layout steps too.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.loginSeededUser;
import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmero.R;
import com.zenmero.ui.adapter.VpFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Coupons: the drawer's coupon list in three tabs, and "use" opening the car list with the home page's conditions. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    static void click(View view) {
        view.performClick();
        // Running the main looper's queued tasks lets whatever the click posted, such as a started
        // activity, a toast or a page change, happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a coupon tab once its answer is in. */
    static RecyclerView tab(CouponsListActivity list, int page) {
        ViewPager vp = list.findViewById(R.id.vp_CouponsListActivity);
        final RecyclerView[] rv = new RecyclerView[1];
        // Each poll reads the page's fragment view again, because the fragment may not have
        // created it yet. The condition only passes once the list has at least one row, so a tab
        // that stays empty never satisfies it.
        waitFor(() -> {
            View v = ((VpFragmentAdapter) vp.getAdapter()).getItem(page).getView();
            rv[0] = v == null ? null : (RecyclerView) v.findViewById(R.id.rv_CouponsListFragment);
            return rv[0] != null && rv[0].getAdapter().getItemCount() > 0;
        });
        // Measure and layout give the RecyclerView its child views; without them getChildAt
        // returns null even when the adapter has items. The 1080 by 1920 box bounds which rows get
        // laid out.
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        return rv[0];
    }

    static CouponsListActivity openFromDrawer(MainActivity main) {
        click(main.findViewById(R.id.iti_myCoupons_MainActivity));
        // The drawer click only records the intent; the list activity is then built and set up
        // from that recorded intent, which is taken off the shadow's queue.
        return Robolectric.buildActivity(CouponsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void unusedCouponsAreListedAndUseOpensTheCarList() {
        server();
        loginSeededUser();
        // no position: the home page takes the default city
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home page's conditions: default city, its first hot area as take and back place
        waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.tv_takeCarOutletsName_HomePageFragment)).length() > 0);
        CouponsListActivity list = openFromDrawer(main);

        RecyclerView unused = tab(list, 0);
        assertEquals(2, unused.getAdapter().getItemCount());
        String row = OrphanScreensTest.textsOf(unused.getChildAt(0));
        assertEquals(true, row.contains("新用户立减") && row.contains("有效期：2099-12-31"));
        assertEquals(1, tab(list, 1).getAdapter().getItemCount());
        assertEquals(1, tab(list, 2).getAdapter().getItemCount());
        assertEquals(View.GONE, tab(list, 2).getChildAt(0).findViewById(R.id.tv_use_CouponsListItem).getVisibility());

        click(unused.getChildAt(0).findViewById(R.id.tv_use_CouponsListItem));
        ShadowActivity.IntentForResult toCars = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ChooseCarListActivity.class.getName(), toCars.intent.getComponent().getClassName());
        // The car list is started for a result under request code 1016.
        assertEquals(1016, toCars.requestCode);
        // The params extra is JSON text; finding the quoted cityId pair shows the home page's city
        // was passed along.
        assertEquals(true, toCars.intent.getStringExtra("chooseCarParams").contains("\"cityId\":\"65001\""));
    }

    @Test
    public void useWithoutAPlaceIsRefused() {
        server();
        loginSeededUser();
        Activity host = Robolectric.setupActivity(Activity.class);
        // Empty takeInfo and backInfo objects give the list a city but no places, so the use
        // button has nothing to pass on.
        CouponsListActivity.toCouponsListActivity(host, "{\"cityId\":\"65001\",\"takeInfo\":{},\"backInfo\":{}}");
        CouponsListActivity list = Robolectric.buildActivity(CouponsListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        click(tab(list, 0).getChildAt(0).findViewById(R.id.tv_use_CouponsListItem));
        assertEquals(list.getString(R.string.please_choose_take_car_address), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refusal stops before the car list.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
