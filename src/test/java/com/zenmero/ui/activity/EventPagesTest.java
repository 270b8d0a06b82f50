/*
 * Exercises the two web event screens without the test server, opening each from a SettingActivity
 * host. EventsDetailActivity gets a relation type and a JSON condition, and the JavaScript
 * interface its WebView registers as android is called directly to start the car list or the
 * coupon list. ActivitiesLuckPanActivity is checked for the URL it loads and for which links its
 * WebViewClient sends to login. The logged-in user is written straight into SpUtil from the LOGIN
 * answer, so its uid and token show up in the loaded URLs.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenmero.R;
import com.zenmero.ui.fragment.EventsDetailWebFragment;
import com.zenmero.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The event pages: the coupon / seven-day event page with its JavaScript bridge and the lucky wheel with its links. */
@RunWith(RobolectricTestRunner.class)
public class EventPagesTest {

    /**
     * A full search condition with city, type fields, and take and back places that each carry
     * address, position, date and time. The city-less test removes the cityId pair by a plain
     * string replace, so the text must keep that pair exactly as written, trailing comma included.
     */
    private static final String CONDITION = "{\"cityId\":\"65001\",\"cityName\":\"乌鲁木齐\",\"zType\":\"0\",\"type\":\"0\","
            + "\"takeInfo\":{\"type\":\"0\",\"address\":\"火车站\",\"position\":\"87.6*43.8\",\"date\":\"2026-12-20\",\"time\":\"10:00\"},"
            + "\"backInfo\":{\"type\":\"0\",\"address\":\"火车站\",\"position\":\"87.6*43.8\",\"date\":\"2026-12-22\",\"time\":\"10:00\"}}";
    /**
     * A login answer in the server's envelope; saved through SpUtil, it makes u1 and t1 the
     * current user id and token.
     */
    private static final String LOGIN = "{\"RESPONSE\":{\"HEAD\":{\"CODE\":\"1\"},\"BODY\":{\"userid\":\"u1\",\"TOKEN\":\"t1\",\"level\":\"V1\"}}}";

    private static EventsDetailActivity openEvent(String relationType, String params) {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The title and event id E9 are fixed; only the relation type and the condition differ
        // between tests.
        EventsDetailActivity.toEventsDetailActivity(host, "七日租", "E9", relationType, params);
        EventsDetailActivity page = Robolectric.buildActivity(EventsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling lets the fragment holding the WebView attach and start its page load before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WebView webViewOf(EventsDetailActivity page) {
        // The WebView is taken as the first child of the fragment container, so this depends on
        // the fragment's layout having the WebView at its root.
        return (WebView) ((ViewGroup) page.findViewById(R.id.fl_fragmentGroup_EventsDetailActivity)).getChildAt(0);
    }

    @Test
    public void eventPageButtonsOpenTheCarListAndTheCoupons() {
        SpUtil.saveUserInfo(LOGIN);
        EventsDetailActivity page = openEvent("9", CONDITION);
        WebView webView = webViewOf(page);
        // With a user saved, the loaded URL ends with the event id followed by uid and t segments
        // taken from LOGIN.
        assertEquals("https://wechat.example/Activity/appget/id/E9/uid/u1/t/t1", shadowOf(webView).getLastLoadedUrl());

        // The bridge is the object the page registered under the name android, so calling its
        // methods does what a button in the page would do.
        EventsDetailWebFragment.JsBridge bridge = (EventsDetailWebFragment.JsBridge) shadowOf(webView).getJavascriptInterface("android");
        bridge.toChooseCarList();
        // The looper is idled so that any work the bridge call posted runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent carList = shadowOf(page).getNextStartedActivity();
        assertEquals(ChooseCarListActivity.class.getName(), carList.getComponent().getClassName());
        // With relation type 9, the started car list carries sevenDayEvent set to true.
        assertTrue(carList.getBooleanExtra("sevenDayEvent", false));

        bridge.toCouponsList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CouponsListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carListFromAnEventWithoutACityIsRefused() {
        // Relation type 7 with the cityId removed: the car list must not start, and a toast asks
        // for the current city.
        EventsDetailActivity page = openEvent("7", CONDITION.replace("\"cityId\":\"65001\",", ""));
        ((EventsDetailWebFragment.JsBridge) shadowOf(webViewOf(page)).getJavascriptInterface("android")).toChooseCarList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.please_choose_current_city), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void luckyWheelLoadsItsEventAndSendsOtherLinksToLogin() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ActivitiesLuckPanActivity.goActivitiesLuckPanActivity(host, "幸运大转盘", "L1");
        ActivitiesLuckPanActivity wheel = Robolectric.buildActivity(ActivitiesLuckPanActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView webView = wheel.findViewById(R.id.webView);
        // not logged in: the event id alone
        assertEquals("https://api.example/Activity/appGetActinfo/id/L1", shadowOf(webView).getLastLoadedUrl());

        // a page open to all loads in the view
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.example/Activity/gz"));
        assertNull(shadowOf(wheel).getNextStartedActivity());
        // While no one is logged in, the draw link is intercepted, and the activity started for a
        // result is the login screen.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.example/Activity/draw/id/L1");
        Intent login = shadowOf(wheel).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // back from a login, the page is loaded again with the user
        SpUtil.saveUserInfo(LOGIN);
        // receiveResult hands the login result back to the wheel activity; the user saved just
        // before is what the reload then picks up.
        shadowOf(wheel).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        assertEquals("https://api.example/Activity/appGetActinfo/id/L1/userId/u1/token/t1", shadowOf(webView).getLastLoadedUrl());
        // logged in, any link loads without a login
        shadowOf(wheel).clearNextStartedActivities();
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.example/Activity/draw/id/L1"));
        assertNull(shadowOf(wheel).getNextStartedActivity());
    }
}
