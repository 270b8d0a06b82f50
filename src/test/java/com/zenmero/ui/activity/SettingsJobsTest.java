/*
 * Exercises the account settings flows against the test server through helpers inherited from
 * AccountJobs, such as registeredUser, loggedIn, open, click, type, waitFor, smsCode and server.
 * Each test sets up a user or a login and drives one screen. It first triggers the screen's local
 * validation toast, then does the server round trip, and finally checks both the user stored
 * through SpUtil and the server's record. smsCode reads the code the server sent for a phone and a
 * message type, so tests wait for it to appear after tapping the button that requests it.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change phone, reset the password, log out, complaint, forced login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AccountJobs {

    @Test
    public void changePhoneFromTheSettings() {
        // A freshly registered user, so changing its phone leaves the seed user untouched for the
        // other tests.
        String old = registeredUser("abc12345");
        loggedIn(old, "abc12345");
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.tttci_bindPhone_SettingActivity);
        ChangePhoneActivity change = open(ChangePhoneActivity.class, shadowOf(setting).getNextStartedActivity());
        String phone = newPhone();
        type(change, R.id.et_phone_ChangePhoneActivity, phone);
        click(change, R.id.tv_commit_ChangePhoneActivity);
        // Committing without a code is refused locally with the please-input-verify toast.
        assertEquals(change.getString(R.string.please_input_verify), ShadowToast.getTextOfLatestToast());
        click(change, R.id.tv_getVerify_ChangePhoneActivity);
        // The SMS type follows the stored user type: "1008" when getUserType is true, otherwise
        // "1007". Waiting on the other type would never succeed.
        String type = SpUtil.getUserType() ? "1008" : "1007";
        waitFor(() -> smsCode(phone, type) != null);
        type(change, R.id.et_verifyCode_ChangePhoneActivity, smsCode(phone, type));
        click(change, R.id.tv_commit_ChangePhoneActivity);
        waitFor(change::isFinishing);
        // Both sides must change: the stored user carries the new phone, the server keeps the user
        // under the new phone and no longer under the old one.
        assertEquals(phone, SpUtil.getUserInfoBean().RESPONSE.BODY.phone);
        assertNotNull(server().user(phone));
        assertNull(server().user(old));
    }

    @Test
    public void resetThePasswordThenItLogsIn() {
        String phone = registeredUser("abc12345");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, null);
        type(modify, R.id.et_phone, phone);
        click(modify, R.id.get_verificationCode);
        waitFor(() -> smsCode(phone, "1003") != null);
        // "00000" stands in for a wrong code, typed while the two passwords still differ so that
        // the local match check is reached first.
        type(modify, R.id.et_yanZheng, "00000");
        type(modify, R.id.et_pwd, "newpass123");
        type(modify, R.id.et_pwd2, "newpass124");
        click(modify, R.id.submit);
        // The differing confirmation, newpass123 against newpass124, is caught before any request.
        assertEquals(modify.getString(R.string.password_check_toast_no), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_pwd2, "newpass123");
        click(modify, R.id.submit);
        // a wrong code: the server's answer shows and the screen stays
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // The code the server actually sent for type "1003" now passes.
        type(modify, R.id.et_yanZheng, smsCode(phone, "1003"));
        click(modify, R.id.submit);
        waitFor(modify::isFinishing);

        assertEquals("newpass123", server().user(phone).get("password").getAsString());
        // Logging in with the new password shows the reset took effect for login, not only in the
        // stored record.
        logInWithPassword(phone, "newpass123");
    }

    @Test
    public void logOutShowsTheDrawerLoggedOutAndOpensLogin() {
        loggedIn(SEED_PHONE, SEED_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_userInfo_MainActivity).getVisibility());
        click(main, R.id.itb_setting_MainActivity);
        Intent toSetting = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity setting = open(SettingActivity.class, toSetting);
        click(setting, R.id.tttci_exitLogin_SettingActivity);
        // Logging out finishes settings and clears the stored user at once, without waiting on the
        // server.
        assertTrue(setting.isFinishing());
        assertNull(SpUtil.getUserInfo());

        // Robolectric does not deliver activity results by itself. receiveResult passes settings'
        // result code back to main, which then shows the logged-out drawer and opens login.
        shadowOf(main).receiveResult(toSetting, shadowOf(setting).getResultCode(), null);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_MainActivity).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void complaintIsKeptByTheServer() {
        loggedIn(SEED_PHONE, SEED_PASSWORD);
        SpitGrooveActivity spit = open(SpitGrooveActivity.class, null);
        type(spit, R.id.et_phone_SpitGrooveActivity, SEED_PHONE);
        click(spit, R.id.tv_commit_SpitGrooveActivity);
        // Empty content is refused locally.
        assertEquals(spit.getString(R.string.please_input_spit_groove_content), ShadowToast.getTextOfLatestToast());
        type(spit, R.id.et_content_SpitGrooveActivity, "取车时排队太久");
        click(spit, R.id.tv_commit_SpitGrooveActivity);
        waitFor(spit::isFinishing);
        JsonArray kept = server().user(SEED_PHONE).getAsJsonArray("complaints");
        // The newest complaint is the last element of the user's complaints array.
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("取车时排队太久", last.get("content").getAsString());
        assertEquals(SEED_PHONE, last.get("mobile").getAsString());
    }

    @Test
    public void anExpiredTokenClearsTheUserAndOpensLogin() {
        loggedIn(SEED_PHONE, SEED_PASSWORD);
        // a token the server does not know, as after it expired
        LoginResponseBean stored = SpUtil.getUserInfoBean();
        // The token is replaced and the bean saved again, so the next request from the app carries
        // a token the server rejects.
        stored.RESPONSE.BODY.TOKEN = "expired";
        SpUtil.saveUserInfo(new Gson().toJson(stored));
        RealNameInfoActivity info = open(RealNameInfoActivity.class, null);
        // The app clears the stored user in reaction to the server's answer, which arrives
        // asynchronously.
        waitFor(() -> SpUtil.getUserInfo() == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
