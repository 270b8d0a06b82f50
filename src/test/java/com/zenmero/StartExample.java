/*
 * Plays a first start of the app under Robolectric against a local StandInServer and prints what
 * the user would then see. The splash is launched with a launcher intent, the guide screen it
 * starts is clicked through page by page, and the main screen it starts is polled until its
 * visible texts change and then settle. The activity, each visible fragment's texts and a showing
 * dialog are printed, with a PNG saved only in native graphics mode. The server property and the
 * server itself are released in a finally block, so a failed run leaves neither behind.
 */
package com.zenmero;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.ui.activity.GuidePageActivity;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import server.StandInServer;

/**
 * The README's start command: the host's part of a first start, then the screen that shows.
 * Not a test of the app; it only prints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // the backend: the server stand-in (stubs/server), and the app's server setting pointing at it
        StandInServer server = StandInServer.start();
        // Set before any activity is built, so every request the app makes during the run goes to
        // this server.
        System.setProperty("zenmero.server", server.baseUrl());
        try {
            // the user allows location; the device knows no position, so the app takes its default city
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // Advancing the main looper's clock by 2 s runs every task posted to it that falls due
            // in that time; the splash is then expected to have started the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            // Robolectric records started activities without launching them, so the intent the
            // splash started is fed into a fresh GuidePageActivity by hand.
            Activity guide = Robolectric.buildActivity(GuidePageActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            ViewPager pages = guide.findViewById(R.id.vp_GuidePageActivity);
            // One click per page, always on the page currently shown; with 3 pages this makes 3
            // clicks, each followed by 500 ms of looper time so the page change or the next
            // started activity can happen.
            for (int page = 0; page < pages.getAdapter().getCount(); page++) {
                shownPage(pages).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }

            FragmentActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
            // the answers come on a background thread: let them arrive, until the screen has changed
            // and then stayed the same for 1 s (at most 10 s)
            String before = texts(main.getWindow().getDecorView(), new StringBuilder()).toString(), shown = before;
            // Loops while the texts still equal the first ones or have not yet stayed unchanged
            // for 50 polls; 500 polls of 20 ms cap it near 10 s. Example: a change at the 30th
            // poll resets same to 0, and with no further change the loop ends after the 80th poll.
            for (int i = 0, same = 0; i < 500 && (shown.equals(before) || same < 50); i++) {
                // Runs the main-thread work that background answers have posted before the texts
                // are read again.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                String now = texts(main.getWindow().getDecorView(), new StringBuilder()).toString();
                same = now.equals(shown) ? same + 1 : 0;
                shown = now;
            }
            print(main);
            // Robolectric's native graphics (robolectric.graphicsMode=NATIVE) has a library for Linux x86_64 only
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                // Only reached when the configured graphics mode is NATIVE; otherwise no file is
                // written.
                screenshot(main);
            }
        } finally {
            // Cleared before stopping the server so nothing later in this JVM is sent to a port
            // that is no longer listening.
            System.clearProperty("zenmero.server");
            server.stop();
        }
    }

    /** Saves what the screen shows to target/start-screen.png. */
    private static void screenshot(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    private static View shownPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // ViewPager places the child for position p at paddingLeft + p × width, so the child
            // whose offset matches the current item is the one on screen; e.g. item 2 in a 720 px
            // pager sits at 1440 px past the padding.
            if (page.getLeft() - pages.getPaddingLeft() == pages.getCurrentItem() * pages.getWidth()) {
                return page;
            }
        }
        throw new IllegalStateException("no guide page shown");
    }

    private static void print(FragmentActivity activity) {
        System.out.println("activity: " + activity.getClass().getSimpleName());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments that are added but hidden are skipped.
            if (fragment.isVisible()) {
                System.out.println("fragment: " + fragment.getClass().getSimpleName());
                System.out.println("texts: " + texts(fragment.getView(), new StringBuilder()));
            }
        }
        // Only the most recently created dialog is checked, and it may be null when none was
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        }
    }

    private static StringBuilder texts(View view, StringBuilder texts) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree
        // contributes nothing.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // The separator is written only before the second and later texts, and empty TextViews
            // are skipped.
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
