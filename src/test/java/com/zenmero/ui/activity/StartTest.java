/*
 * Covers app start and main navigation under Robolectric with the test server running. Before each
 * test, location permission is granted and the server is started; after each test the
 * zenmero.server property is cleared, so the test that points it at a dead address leaves nothing
 * behind. afterSplash advances the splash's timer by idling the main looper, shown returns the
 * single visible fragment, and tap clicks a view and idles. The tests check the guide on the first
 * run against a direct start on the next, tab switching, the customer service questions from the
 * seeded data, the chat entry, and a retry after a failed load.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.ui.dialog.WebViewDialog;
import com.zenmero.ui.fragment.CustomerServiceFragment;
import com.zenmero.ui.fragment.EventsFragment;
import com.zenmero.ui.fragment.HomePageFragment;
import com.zenmero.ui.fragment.StoreQueryFragment;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.httputil.UrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: splash, the first-run guide, the main screen and its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void allowLocationAndUseTheServer() {
        // Granted up front so the screens go ahead without asking for location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServerTestSupport.server();
    }

    @After
    public void leaveTheServer() {
        // Undoes the setProperty in theCustomerServiceTabRetriesAFailedLoad.
        System.clearProperty("zenmero.server");
    }

    /** What the splash starts once its 2 s have passed. */
    private static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // At 1900 ms nothing has started yet; another 100 ms, reaching 2000 ms, must have finished
        // the splash and started the next screen. This pins the delay between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theFirstRunGoesThroughTheGuideToTheMainScreenALaterRunStraightThere() {
        Intent next = afterSplash();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_GuidePageActivity);
        // Pages 0, 1 and 2 are each checked before a tap. Since nothing has started before the
        // third tap, only the tap on the last page opens MainActivity.
        for (int page = 0; page < 3; page++) {
            assertEquals(null, shadowOf(guide).getNextStartedActivity());
            assertEquals(page, pages.getCurrentItem());
            // Clicks the pager's first child view and then idles so that the page change is
            // applied.
            pages.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second splash run in the same test now goes straight to MainActivity, so finishing the
        // guide was remembered.
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    private static Fragment shown(MainActivity main) {
        // Returns null when no fragment is visible.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // A second visible fragment fails the test here, so shown also asserts that at
                // most one page is visible.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachBottomTabOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomePageFragment);

        tap(main, R.id.nb_customerService_mainActivity);
        assertTrue(shown(main) instanceof CustomerServiceFragment);
        tap(main, R.id.nb_outletsSearch_mainActivity);
        assertTrue(shown(main) instanceof StoreQueryFragment);
        tap(main, R.id.nb_events_mainActivity);
        assertTrue(shown(main) instanceof EventsFragment);
        // the store query page is removed when left, the others are only hidden
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertTrue(!(fragment instanceof StoreQueryFragment));
        }
        tap(main, R.id.nb_homePage_mainActivity);
        assertTrue(shown(main) instanceof HomePageFragment);
        // Returning home also marks the home tab as selected.
        assertTrue(main.findViewById(R.id.nb_homePage_mainActivity).isSelected());
    }

    @Test
    public void theCustomerServiceTabShowsTheQuestionsByGroup() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nb_customerService_mainActivity);
        LinearLayout groups = main.findViewById(R.id.ll_questionGroup_CustomerServiceFragment);
        // The questions load asynchronously after the tab opens.
        ServerTestSupport.waitFor(() -> groups.getChildCount() > 0);
        // stubs/server/data.json: faq 预订须知 (2 questions), 费用说明 (1 question)
        assertEquals(2, groups.getChildCount());
        TextView title = groups.getChildAt(0).findViewById(R.id.tv_title_CustomServiceItemLayout);
        TextView question = groups.getChildAt(0).findViewById(R.id.tv_question1_CustomServiceItemLayout);
        assertEquals("预订须知>", title.getText().toString());
        assertEquals("租车需要什么证件？", question.getText().toString());
        assertEquals("押金怎么退？", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_question1_CustomServiceItemLayout)).getText().toString());
        question.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the question opens the question page in a dialog titled with the question
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebViewDialog && dialog.isShowing());
        assertEquals("租车需要什么证件？", ((TextView) dialog.findViewById(R.id.tv_title_WebViewDialog)).getText().toString());
        // The dialog's WebView loads UrlUtil.QUESTION_URL, whichever question was tapped.
        assertEquals(UrlUtil.QUESTION_URL, shadowOf((WebView) dialog.findViewById(R.id.wv_WebViewDialog)).getLastLoadedUrl());
    }

    @Test
    public void theCustomerServiceTabOpensTheChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nb_customerService_mainActivity);
        // The chat entry is the right-hand text of the fragment's title bar.
        TextView chat = ((TitleLayout) main.findViewById(R.id.tl_CustomerServiceFragment)).getRightTv();
        assertEquals("在线客服", chat.getText().toString());
        chat.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), started.getComponent().getClassName());
        // Building the chat screen from the recorded intent checks that it sets up without
        // failing.
        Robolectric.buildActivity(ConversationListActivity.class, started).setup();
    }

    @Test
    public void theCustomerServiceTabRetriesAFailedLoad() throws Exception {
        // no server at the setting's address
        System.setProperty("zenmero.server", "http://127.0.0.1:1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nb_customerService_mainActivity);
        LoadLayout load = main.findViewById(R.id.loadLayout_CustomerServiceFragment);
        // The test treats the LoadLayout's third child as the failure view and waits for it to
        // become visible.
        View failed = load.getChildAt(2);
        ServerTestSupport.waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertTrue(failed.isShown());
        LinearLayout groups = main.findViewById(R.id.ll_questionGroup_CustomerServiceFragment);
        // No groups were added while the load was failing.
        assertEquals(0, groups.getChildCount());
        // the server answers again: a tap on the failure loads the questions
        ServerTestSupport.server();
        failed.performClick();
        ServerTestSupport.waitFor(() -> groups.getChildCount() > 0);
        // After a successful load the groups are shown and the failure view is hidden.
        assertTrue(groups.isShown() && !failed.isShown());
    }
}
