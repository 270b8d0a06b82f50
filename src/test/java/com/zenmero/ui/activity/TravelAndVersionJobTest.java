/*
 * Runs travel and version-check screens under Robolectric against the test server from
 * ServerTestSupport, passing each started Intent on to a freshly built activity by hand. The
 * version tests change the server's version record to "2" and put the old value back in a finally
 * block, so later tests see the record as it was. A dialog's result is handed to its caller
 * through receiveResult, because the activities are built separately and no result is delivered
 * between them on its own.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ui.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Travel (list and detail) and the version check from the settings and the home page. */
@RunWith(RobolectricTestRunner.class)
public class TravelAndVersionJobTest {

    @Test
    public void aTravelIsPickedFromTheListAndShown() {
        server();
        Activity host = Robolectric.setupActivity(Activity.class);
        TravelListActivity.toTravelListActivity(host, "65001");
        // The list activity is built from the Intent the static starter sent from the plain host
        // activity, so its extras (the city id "65001") are the ones the real call sets.
        TravelListActivity list = Robolectric.buildActivity(TravelListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_TravelListActivity);
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // The RecyclerView is measured and given a tall layout so it creates child rows that can
        // be read and clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        assertTrue(OrphanScreensTest.textsOf(rv).contains("南山牧场"));

        // Child 0 is the first row on screen, and the detail Intent it starts is expected to carry
        // travelId "tr1".
        CouponsJobTest.click(rv.getChildAt(0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("tr1", toDetail.getStringExtra("travelId"));
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class, toDetail).setup().get();
        TextView name = detail.findViewById(R.id.tv_name_TravelDetailActivity);
        waitFor(() -> name.length() > 0);
        assertEquals("天山天池", name.getText().toString());
        assertEquals("推荐季节  5月-10月", ((TextView) detail.findViewById(R.id.tv_season_TravelDetailActivity)).getText().toString());
        String link1 = shadowOf((WebView) detail.findViewById(R.id.wv_travelMessage_TravelDetailActivity)).getLastLoadedUrl();
        assertTrue(link1, link1 != null && !link1.isEmpty());
    }

    @Test
    public void settingsSayNoUpdateWhenCurrentAndOpenTheDownloadOfANewVersion() {
        server();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CouponsJobTest.click(setting.findViewById(R.id.tttci_version_SettingActivity));
        // With the server's version unchanged, the first tap is expected to show an AlertDialog
        // rather than start the update screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        JsonObject version = server().version();
        String was = version.get("version").getAsString();
        // From here on the server reports version "2", so the same tap is expected to start
        // UpdateDialogActivity for a result.
        version.addProperty("version", "2");
        try {
            CouponsJobTest.click(setting.findViewById(R.id.tttci_version_SettingActivity));
            waitFor(() -> shadowOf(setting).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult toUpdate = shadowOf(setting).getNextStartedActivityForResult();
            assertEquals(UpdateDialogActivity.class.getName(), toUpdate.intent.getComponent().getClassName());
            UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, toUpdate.intent).setup().get();
            assertEquals("最新版本：" + version.get("versionCode").getAsString(),
                    ((TextView) dialog.findViewById(R.id.tv_versionName_updateDialogActivity)).getText().toString());

            // 立即更新: the settings screen opens the download address
            CouponsJobTest.click(dialog.findViewById(R.id.tv_update_updateDialogActivity));
            // The dialog's result Intent is passed to the settings screen by hand, and that screen
            // should then start the ACTION_VIEW download.
            shadowOf(setting).receiveResult(toUpdate.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
            Intent download = shadowOf(setting).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server().baseUrl() + "/page/app.apk", download.getDataString());
        } finally {
            version.addProperty("version", was);
        }
    }

    @Test
    public void theHomePageOpensTheDownloadOfANewVersion() {
        server();
        JsonObject version = server().version();
        String was = version.get("version").getAsString();
        version.addProperty("version", "2");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Only a start with request code 201 counts, so a different activity started for a
            // result from the main screen does not satisfy the wait.
            waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null
                    && shadowOf(main).peekNextStartedActivityForResult().requestCode == 201);
            ShadowActivity.IntentForResult toUpdate = shadowOf(main).getNextStartedActivityForResult();
            UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, toUpdate.intent).setup().get();
            CouponsJobTest.click(dialog.findViewById(R.id.tv_update_updateDialogActivity));
            // Tapping update is expected to finish the dialog before its result is passed back.
            assertTrue(dialog.isFinishing());

            shadowOf(main).receiveResult(toUpdate.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server().baseUrl() + "/page/app.apk", download.getDataString());
        } finally {
            version.addProperty("version", was);
        }
    }

    @Test
    public void aDeclinedForcedUpdateAsksItsCallerToCloseTheApp() {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No server() call is made here; the update response is passed to the dialog as a literal
        // JSON string with force "1".
        UpdateDialogActivity.toUpdateDialogActivity(host, 201, "{\"RESPONSE\":{\"HEAD\":{\"CODE\":\"1\"},\"BODY\":{\"version\":\"2\","
                + "\"versionCode\":\"2.0\",\"size\":\"20M\",\"desc\":\"必须更新\",\"downUrl\":\"http://127.0.0.1/app.apk\",\"force\":\"1\"}}}");
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // The back button of a forced update is the decline being checked.
        CouponsJobTest.click(dialog.findViewById(R.id.iv_back_updateDialog));
        Intent result = shadowOf(dialog).getResultIntent();
        // force "1" with updateUrl "1" is what its caller (home page or settings) answers with completelyShutDown (System.exit)
        assertEquals("1", result.getStringExtra("force"));
        assertEquals("1", result.getStringExtra("updateUrl"));
    }
}
