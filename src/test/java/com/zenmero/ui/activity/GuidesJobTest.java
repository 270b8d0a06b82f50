/*
 * Checks three display screens opened from a SettingActivity host, without the test server.
 * WebViewActivity loads the given URL under the given title, and the dialog from showWebViewDialog
 * shows its title and URL and closes from its close image. The novice guide hides and shows its
 * second section from one close icon. TitleText finds the title layout's text view so that both
 * its text and its drawn colour can be compared.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Guides and pages: the novice guide, the web page screen and the web page dialog show what they are given. */
@RunWith(RobolectricTestRunner.class)
public class GuidesJobTest {

    /**
     * The URL is only passed through and compared with what the WebView last loaded.
     */
    private static final String TERMS = "http://merchant.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1";

    private static void click(View view) {
        view.performClick();
        // Idling runs what the click posted, so visibility and dialog state are settled before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webViewActivityLoadsTheGivenPageUnderItsTitle() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        WebViewActivity.goWebViewActivity(host, TERMS, "用户注册及隐私条款");
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView webView = page.findViewById(R.id.webView);
        assertEquals(TERMS, shadowOf(webView).getLastLoadedUrl());
        TitleText title = new TitleText(page.findViewById(R.id.tl_WebViewActivity));
        assertEquals("用户注册及隐私条款", title.text);
        // the title is drawn in the colour the resource names, not in the resource id taken as a colour
        assertEquals(page.getResources().getColor(R.color.gray_343C60), title.color);
    }

    @Test
    public void webViewDialogShowsTheGivenPageAndCloses() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String url = "http://merchant.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0998&type=1";
        host.showWebViewDialog("常见问题", url);
        // Idling before getLatestDialog lets any posted work that shows the dialog run first.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("常见问题", ((TextView) dialog.findViewById(R.id.tv_title_WebViewDialog)).getText().toString());
        assertEquals(url, shadowOf((WebView) dialog.findViewById(R.id.wv_WebViewDialog)).getLastLoadedUrl());
        click(dialog.findViewById(R.id.right_close_img));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noviceGuideSectionsCloseAndOpenAgain() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NoviceGuideActivity.toNoviceGuideActivity(host);
        NoviceGuideActivity guide = Robolectric.buildActivity(NoviceGuideActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        View item2 = guide.findViewById(R.id.ll_item2_NoviceGuideActivity);
        assertEquals(View.VISIBLE, item2.getVisibility());
        click(guide.findViewById(R.id.iv_closeItem2_NoviceGuideActivity));
        assertEquals(View.GONE, item2.getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_item1_NoviceGuideActivity).getVisibility());
        // A second tap on the same close icon shows the section again, so the icon toggles the
        // section rather than only closing it.
        click(guide.findViewById(R.id.iv_closeItem2_NoviceGuideActivity));
        assertEquals(View.VISIBLE, item2.getVisibility());
    }

    /** The title text view TitleLayout adds for initTitleText. */
    private static class TitleText {
        final String text;
        final int color;

        TitleText(View titleLayout) {
            TextView found = null;
            android.view.ViewGroup group = (android.view.ViewGroup) titleLayout;
            // The loop walks the children from the last backwards and stops at the first TextView
            // it meets, so the title is the last text view in the layout. If there is none, found
            // stays null and reading its text throws.
            for (int i = group.getChildCount() - 1; i >= 0 && found == null; i--) {
                if (group.getChildAt(i) instanceof TextView) found = (TextView) group.getChildAt(i);
            }
            text = found.getText().toString();
            // getCurrentTextColor gives the resolved colour value, which the test compares with
            // the resource's colour rather than with the resource id.
            color = found.getCurrentTextColor();
        }
    }
}
