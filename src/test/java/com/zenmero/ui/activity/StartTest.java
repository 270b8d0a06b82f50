package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.fragment.CustomerServiceFragment;
import com.zenmero.ui.fragment.EventsFragment;
import com.zenmero.ui.fragment.HomePageFragment;
import com.zenmero.ui.fragment.StoreQueryFragment;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: splash, the first-run guide, the main screen and its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // SERVER_SETUP: start the stand-in here, set zenmero.server to its baseUrl(); stop it and clear the property after each test

    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** What the splash starts once its 2 s have passed. */
    private static Intent afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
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
        for (int page = 0; page < 3; page++) {
            assertEquals(null, shadowOf(guide).getNextStartedActivity());
            assertEquals(page, pages.getCurrentItem());
            pages.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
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
        assertTrue(main.findViewById(R.id.nb_homePage_mainActivity).isSelected());
    }

    @Ignore("draft: needs the server stand-in (SERVER_* marks where it is started and its data compared)")
    @Test
    public void theCustomerServiceTabShowsTheQuestionsByGroup() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nb_customerService_mainActivity);
        LinearLayout groups = main.findViewById(R.id.ll_questionGroup_CustomerServiceFragment);
        for (int i = 0; i < 250 && groups.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView title = groups.getChildAt(0).findViewById(R.id.tv_title_CustomServiceItemLayout);
        TextView question = groups.getChildAt(0).findViewById(R.id.tv_question1_CustomServiceItemLayout);
        // SERVER_DATA: the first OTHER_FAQ_LIST group's modelName + ">" and its first q
        assertTrue(title.getText().toString().endsWith(">"));
        question.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the question opens the question page in a dialog titled with the question
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zenmero.ui.dialog.WebViewDialog);
    }
}
