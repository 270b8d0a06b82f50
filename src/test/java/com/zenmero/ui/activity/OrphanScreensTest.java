/*
 * Opens a set of screens through the static starters their classes provide and follows the step
 * each one leads to. A plain host activity records the starters' intents. open rebuilds the target
 * class from the intent's component name and runs it through setup, so each screen gets the extras
 * its starter put in. The checks cover the next started intent, request codes, the texts shown,
 * star selection and result codes. textsOf here is also used by MessagesJobTest.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.adapter.RechargeListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The screens nothing in the tree starts open from their own starters' intents and lead on as their code says. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component. asSubclass fails with a ClassCastException
        // when that class isn't an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets the click's posted work run before the next started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void balanceLeadsToTheRechargeList() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        AccountBalanceActivity.toAccountBalanceActivity(host);
        Activity balance = open(shadowOf(host).getNextStartedActivity());
        click(balance, R.id.ll_recharge_AccountBalanceActivity);
        Intent toRecharge = shadowOf(balance).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), toRecharge.getComponent().getClassName());

        Activity recharge = open(toRecharge);
        RecyclerView rv = recharge.findViewById(R.id.rv_RechargeActivity);
        assertTrue(rv.getAdapter() instanceof RechargeListAdapter);
        // The recharge list opens with no rows and the recharge title in its toolbar.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(textsOf(recharge.findViewById(R.id.tl_RechargeActivity)).contains("充值"));
    }

    @Test
    public void longRentReleaseLeadsToCarModelsAndCarDetailToScoring() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        MyLongRentActivity.toMyLongRentActivity(host);
        Activity myLongRent = open(shadowOf(host).getNextStartedActivity());
        click(myLongRent, R.id.tv_releaseLongRent_MyLongRentActivity);
        Activity release = open(shadowOf(myLongRent).getNextStartedActivity());
        click(release, R.id.ll_wantCarMode_LongRentReleaseActivity);
        ShadowActivity.IntentForResult toModels = shadowOf(release).getNextStartedActivityForResult();
        // The car model list is started for a result with request code 0.
        assertEquals(0, toModels.requestCode);
        // Not finishing after setup means the screen stayed open with the intent it was given.
        assertFalse(open(toModels.intent).isFinishing());

        CarDetailActivity.toCarDetailActivity(host, "乌鲁木齐", "SUV", 0L, 0L);
        Activity carDetail = open(shadowOf(host).getNextStartedActivity());
        click(carDetail, R.id.ittl_rating_CarDetailActivity);
        Activity score = open(shadowOf(carDetail).getNextStartedActivity());
        ViewGroup stars = findStarLayout(score);
        // Clicking the third star selects it and the ones before it: children 0 to 2 are selected,
        // child 3 is not.
        stars.getChildAt(2).performClick();
        assertTrue(stars.getChildAt(0).isSelected() && stars.getChildAt(2).isSelected());
        assertFalse(stars.getChildAt(3).isSelected());
    }

    @Test
    public void theOtherOrphansOpenFromTheirStarters() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        AboutLuyaActivity.toAboutLuyaActivity(host);
        // The decor view's texts include the screen's title.
        assertTrue(textsOf(open(shadowOf(host).getNextStartedActivity()).getWindow().getDecorView()).contains("关于我们"));
        AddressMapActivity.toAddressMapActivity(host, "乌鲁木齐", 7);
        assertFalse(open(shadowOf(host).getNextStartedActivityForResult().intent).isFinishing());
        ChooseOnsiteActivity.toChooseOnsiteActivity(host, "乌鲁木齐", "65001", 8);
        assertFalse(open(shadowOf(host).getNextStartedActivityForResult().intent).isFinishing());
        // These two are opened from plain intents naming the class, with no extras.
        assertFalse(open(new Intent(host, ConversationListActivity.class)).isFinishing());
        assertFalse(open(new Intent(host, ImageEventActivity.class)).isFinishing());

        OnSuccessActivity.toOnSuccessActivity(host, "提交成功", "返回", true);
        ShadowActivity.IntentForResult toSuccess = shadowOf(host).getNextStartedActivityForResult();
        // The success screen is started for a result with request code 1020.
        assertEquals(1020, toSuccess.requestCode);
        Activity success = open(toSuccess.intent);
        TextView button = success.findViewById(R.id.tv_button_OnSuccessActivity);
        assertEquals("返回", button.getText().toString());
        assertTrue(textsOf(success.getWindow().getDecorView()).contains("提交成功"));
        click(success, R.id.tv_button_OnSuccessActivity);
        // Its button returns RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        assertTrue(success.isFinishing());
    }

    private static ViewGroup findStarLayout(Activity score) throws Exception {
        // starlayout is a private field, read by reflection. getDeclaredField only finds it when
        // it is declared on ScoreActivity itself.
        java.lang.reflect.Field field = ScoreActivity.class.getDeclaredField("starlayout");
        field.setAccessible(true);
        return (ViewGroup) field.get(score);
    }

    /** All texts shown in a view tree, joined. */
    static String textsOf(android.view.View view) {
        // Depth first, each TextView's text followed by '|'. A label "A" inside a group with "B"
        // gives "A|B|".
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
