/*
 * Builds every activity listed in the app's manifest through Robolectric's full setup, each with
 * the intent extras its callers pass. All failures go into one assertion message, so a single run
 * reports every screen that breaks rather than stopping at the first one. intentOf picks the
 * extras by simple class name. CONDITION and STORE are JSON strings reused by the screens that
 * read a car search condition or a store.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/** Every activity the manifest declares opens with its layout, art and bindings. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /**
     * The car search condition, with city, take and return info, shared by ChooseCarListActivity
     * and StoreDetailActivity.
     */
    private static final String CONDITION = "{\"cityId\":\"65001\",\"cityName\":\"乌鲁木齐\",\"zType\":\"0\",\"type\":\"0\","
            + "\"takeInfo\":{\"type\":\"0\",\"address\":\"火车站\",\"position\":\"87.6*43.8\",\"date\":\"2026-12-20\",\"time\":\"10:00\"},"
            + "\"backInfo\":{\"type\":\"0\",\"address\":\"火车站\",\"position\":\"87.6*43.8\",\"date\":\"2026-12-22\",\"time\":\"10:00\"}}";
    private static final String STORE = "{\"id\":\"s1\",\"name\":\"火车站店\",\"isStore\":true,\"address\":\"火车站\",\"position\":\"87.6*43.8\"}";

    /** The extras each screen's callers put into its intent (see their toXxxActivity starters). */
    private static Intent intentOf(String activity) {
        // Extras are collected in a map so each case only lists pairs, and one loop below puts
        // them all into the intent.
        Map<String, String> extras = new HashMap<>();
        // The key is the text after the last dot. "com.zenmero.ui.activity.StoreDetailActivity"
        // gives "StoreDetailActivity"; a name with no dot gives lastIndexOf -1, so index 0 keeps
        // the whole name.
        switch (activity.substring(activity.lastIndexOf('.') + 1)) {
            case "ChooseCarListActivity":
                extras.put("chooseCarParams", CONDITION);
                break;
            case "EvaluateOrderActivity":
                extras.put("orderId", "o1");
                extras.put("carName", "大众朗逸");
                extras.put("sndcap", "自动挡 / 1.6L / 5座");
                extras.put("date", "2026-12-22");
                extras.put("time", "10:00");
                break;
            case "InvoiceInfoActivity":
            case "InvoiceInfoInOrderActivity":
                // Both invoice screens get the same extra, an empty top text.
                extras.put("invoiceTopText", "");
                break;
            case "StoreDetailActivity":
                extras.put("cityJSON", STORE);
                extras.put("cityName", "乌鲁木齐");
                extras.put("cityId", "65001");
                extras.put("chooseCarParams", CONDITION);
                break;
            case "StoresMap2Activity":
                extras.put("cityJSON", STORE);
                extras.put("cityName", "乌鲁木齐");
                extras.put("cityId", "65001");
                break;
            case "UpdateDialogActivity":
                extras.put("updateInfo", "{\"RESPONSE\":{\"HEAD\":{\"CODE\":\"1\"},\"BODY\":{\"version\":\"2\","
                        + "\"versionCode\":\"1.1\",\"size\":\"20M\",\"desc\":\"修复问题\",\"downUrl\":\"http://127.0.0.1/app.apk\",\"force\":\"0\"}}}");
                break;
            // Every other activity gets an intent with no extras.
            default:
        }
        Intent intent = new Intent();
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        return intent;
    }

    @Test
    public void everyManifestActivityIsCreated() throws Exception {
        // GET_ACTIVITIES is needed for info.activities to be filled from the manifest.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.zenmero", PackageManager.GET_ACTIVITIES);
        StringBuilder failures = new StringBuilder();
        for (ActivityInfo activity : info.activities) {
            // Class.forName is outside the try. A declared class that can't be loaded therefore
            // ends the test at once instead of being listed.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
            try {
                Robolectric.buildActivity(type, intentOf(activity.name)).setup();
            } catch (Throwable t) {
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                // Each trace is cut to at most 1500 characters. Math.min keeps the end inside a
                // shorter trace's buffer.
                failures.append(activity.name).append(": ").append(trace.toString(), 0, Math.min(1500, trace.getBuffer().length())).append('\n');
            }
        }
        // The collected text is the failure message; an empty builder means every activity was
        // built.
        assertTrue(failures.toString(), failures.length() == 0);
    }
}
