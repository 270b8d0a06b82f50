/*
 * Attaches MyFragment to a plain AppCompat host activity for a saved user, signs out and then taps
 * each entry of the page, reading from the host's ShadowActivity which screen each tap started.
 * Every click runs the main looper two seconds ahead before the next check.
 */
package com.zenmero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.zenmero.R;
import com.zenmero.ui.activity.AboutLuyaActivity;
import com.zenmero.ui.activity.AccountBalanceActivity;
import com.zenmero.ui.activity.CouponsListActivity;
import com.zenmero.ui.activity.LoginActivity;
import com.zenmero.ui.activity.MyLongRentActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.ui.activity.SettingActivity;
import com.zenmero.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The "my" page: each entry of its binding opens its screen; signing out clears the user and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void entriesOpenTheirScreensAndSignOutClearsTheUser() {
        // A saved user (userid u1) is in place before the fragment is added, so there is a user
        // for sign-out to clear.
        SpUtil.saveUserInfo("{\"RESPONSE\":{\"HEAD\":{\"CODE\":\"1\"},\"BODY\":{\"userid\":\"u1\",\"TOKEN\":\"t1\",\"level\":\"V1\"}}}");
        // AboutLuyaActivity serves only as a host, and the fragment is committed at once into its
        // content view.
        Activity host = Robolectric.setupActivity(AboutLuyaActivity.class);
        MyFragment fragment = new MyFragment();
        ((android.support.v7.app.AppCompatActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowActivity shadow = shadowOf(host);

        click(fragment, R.id.btn_signOut_MyFragment);
        ShadowActivity.IntentForResult toLogin = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // The login is started for a result with request code 1013.
        assertEquals(1013, toLogin.requestCode);
        assertNull(SpUtil.getUserInfoBean());

        // ids and screens are matched by index: the i-th entry must start the i-th activity.
        int[] ids = {R.id.inl_myOrder_MyFragment, R.id.inl_myLongRent_MyFragment, R.id.ll_setting_MyFragment,
                R.id.ll_coupons_MyFragment, R.id.ll_accountBalance_MyFragment, R.id.ll_aboutLuya_MyFragment};
        Class<?>[] screens = {OrderListActivity.class, MyLongRentActivity.class, SettingActivity.class,
                CouponsListActivity.class, AccountBalanceActivity.class, AboutLuyaActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(fragment, ids[i]);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    private static void click(MyFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // The clock is run two seconds ahead, not just idled, so work the click posts with a delay
        // also runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
