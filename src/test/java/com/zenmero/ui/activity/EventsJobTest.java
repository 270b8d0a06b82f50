/*
 * Follows the events tab against the test server, usually with the seeded user logged in. The main
 * screen is opened once its city is known, the events tab is tapped, and list rows are clicked.
 * They lead to the web event page, to a toast for ended or not-started events, or to the seven-day
 * event page. Taking a coupon is checked by counting the seeded user's cp2 coupons on the server
 * before and after the page's button, then by the coupon list's first tab. A third case builds
 * MainEventsDialog over the home page fragment and checks which screen its image opens for each
 * relation type.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.PHONE;
import static com.zenmero.ServerTestSupport.loginSeededUser;
import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Events: the events tab's list, an event's page and its coupon button, the coupon then in the coupon list. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {

    private static MainActivity openEventsTab() {
        server();
        loginSeededUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The current city id becoming 65001 marks the home page as loaded with its default city;
        // the events tab is only tapped after that.
        waitFor(() -> "65001".equals(main.getCurrentCityId()));
        CouponsJobTest.click(main.findViewById(R.id.nb_events_mainActivity));
        return main;
    }

    private static RecyclerView eventRows(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv_EventsFragment);
        // At least four rows are needed because the tests click positions 0 to 3.
        waitFor(() -> rv.getAdapter().getItemCount() >= 4);
        return rv;
    }

    /** A row of the list, laid out tall enough for every row. */
    private static android.view.View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        // A height of 10000 lays out every row at once, so getChildAt(position) matches the
        // adapter position for each row the tests use; a screen-high layout could leave later rows
        // unattached.
        rv.layout(0, 0, 1080, 10000);
        return rv.getChildAt(position);
    }

    @Test
    public void anEventsCouponIsTakenAndThenListed() {
        MainActivity main = openEventsTab();
        RecyclerView rv = eventRows(main);
        assertEquals("春季租车节", ((TextView) row(rv, 0).findViewById(R.id.title_desc)).getText().toString());
        // The cp2 count before the tap is the baseline; reading it from the server's live user
        // state keeps the test independent of how many were seeded.
        int unused = 0;
        for (com.google.gson.JsonElement c : server().user(PHONE).getAsJsonArray("coupons")) {
            if ("cp2".equals(c.getAsJsonObject().get("couponId").getAsString())) unused++;
        }

        CouponsJobTest.click(row(rv, 0));
        Intent toEvent = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailsWebViewActivity.class.getName(), toEvent.getComponent().getClassName());
        EventsDetailsWebViewActivity event = Robolectric.buildActivity(EventsDetailsWebViewActivity.class, toEvent).setup().get();
        TextView button = event.findViewById(R.id.button_text);
        waitFor(() -> button.length() > 0);
        assertEquals("领取优惠券", button.getText().toString());
        // The first row's event page is ev1's page path on the test server's base URL.
        assertEquals(server().baseUrl() + "/page/event-ev1", shadowOf((WebView) event.findViewById(R.id.webView)).getLastLoadedUrl());

        CouponsJobTest.click(event.findViewById(R.id.submit));
        // The page finishing marks when the toast and the server's coupon list can be read after a
        // successful take.
        waitFor(event::isFinishing);
        assertEquals("领取成功，优惠券已放入您的账户", ShadowToast.getTextOfLatestToast());
        int now = 0;
        for (com.google.gson.JsonElement c : server().user(PHONE).getAsJsonArray("coupons")) {
            if ("cp2".equals(c.getAsJsonObject().get("couponId").getAsString())) now++;
        }
        // Exactly one more cp2 coupon means the tap took one coupon and no more.
        assertEquals(unused + 1, now);

        // the coupon list shows it among the unused ones
        CouponsListActivity list = CouponsJobTest.openFromDrawer(main);
        // Three rows: the two unused coupons CouponsJobTest sees for the seeded user, plus the one
        // just taken.
        assertEquals(3, CouponsJobTest.tab(list, 0).getAdapter().getItemCount());
    }

    @Test
    public void endedAndNotStartedEventsAnswerWithTheirMessageAndASevenDayEventOpensItsPage() {
        MainActivity main = openEventsTab();
        RecyclerView rv = eventRows(main);
        CouponsJobTest.click(row(rv, 1));
        assertEquals("该活动已结束", ShadowToast.getTextOfLatestToast());
        CouponsJobTest.click(row(rv, 3));
        assertEquals("该活动未开始", ShadowToast.getTextOfLatestToast());
        // Rows 1 and 3 only answer with a toast; this shows neither of them started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        CouponsJobTest.click(row(rv, 2));
        Intent toEvent = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), toEvent.getComponent().getClassName());
        // Relation type 9 sends the row to EventsDetailActivity rather than the web page screen,
        // and the event id travels as EVENTS_ID.
        assertEquals("9", toEvent.getStringExtra("EVENTS_RELATION_TYPE"));
        assertEquals("ev3", toEvent.getStringExtra("EVENTS_ID"));
    }

    @Test
    public void theHomePagesEventPopupOpensTheEventsPage() {
        // No login here: only the server and the location permission are set up before the main
        // screen opens.
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "65001".equals(main.getCurrentCityId()));
        com.zenmero.ui.fragment.HomePageFragment home =
                (com.zenmero.ui.fragment.HomePageFragment) main.getSupportFragmentManager().getFragments().get(0);
        com.zenmero.ui.dialog.MainEventsDialog popup = new com.zenmero.ui.dialog.MainEventsDialog(main, home);
        // Relation type 1 with id ev1 opens the web event page, which receives the id under the id
        // extra.
        popup.setData("春季租车节", server().baseUrl() + "/img/event1.png", "ev1", "1");
        popup.show();
        CouponsJobTest.click(popup.findViewById(R.id.iv_eventImg_MainEventsDialog));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("ev1", web.getStringExtra("id"));

        // setData is called again on the same popup; with type 9 the tap opens
        // EventsDetailActivity carrying the home page's city, and the popup is no longer showing.
        popup.setData("七日租特惠", server().baseUrl() + "/img/event3.png", "ev3", "9");
        CouponsJobTest.click(popup.findViewById(R.id.iv_eventImg_MainEventsDialog));
        Intent seven = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), seven.getComponent().getClassName());
        assertTrue(seven.getStringExtra("chooseCarParams").contains("\"cityId\":\"65001\""));
        assertTrue(!popup.isShowing());
    }
}
