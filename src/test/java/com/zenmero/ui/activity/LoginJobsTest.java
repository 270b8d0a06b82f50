/*
 * Drives the login screens end to end: password plus image-code login started from the main
 * screen, the form's error paths, and SMS-code login through the code screen's keypad ending at
 * the main screen's coupon dialog. The helpers open, click, type, waitFor, idle, imageCode,
 * smsCode and registeredUser, and SEED_PHONE and SEED_PASSWORD, come from AccountJobs. Each screen
 * is built from the intent the previous screen started, so it gets the same extras a real caller
 * passes. Results are checked both on screen and in what SpUtil stores.
 */
package com.zenmero.ui.activity;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.dialog.CouponDialog;
import com.zenmero.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with password and image code, log in with an SMS code, forced login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AccountJobs {

    @Test
    public void passwordLoginShowsTheUserInTheDrawer() {
        // with location allowed the home page asks for no permission, so the next screen started is the login
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() runs the activity through create, start and resume, so its views exist before
        // the login text is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_login_MainActivity);
        // getNextStartedActivityForResult removes the recorded start. The same intent is kept
        // because it opens the login and later carries the result back to main.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = open(LoginActivity.class, toLogin);
        // The image code arrives asynchronously; the fields are only filled once the image view's
        // tag has been set.
        waitFor(() -> login.findViewById(R.id.iv_verifyCode_AccountLoginFragment).getTag() != null);

        type(login, R.id.et_account_AccountLoginFragment, SEED_PHONE);
        type(login, R.id.et_password_AccountLoginFragment, SEED_PASSWORD);
        type(login, R.id.et_verifyCode_AccountLoginFragment, imageCode(login));
        click(login, R.id.tv_login_AccountLoginFragment);
        // A successful login finishes the activity, so isFinishing marks the end of the request.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(SEED_PHONE, SpUtil.getUserInfoBean().RESPONSE.BODY.phone);
        // The two activities are built separately, so login's RESULT_OK is handed to main by hand,
        // with the intent main started.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_MainActivity).getVisibility());
        // the seeded user is verified, so the drawer shows the real name
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_account_MainActivity)).getText().toString());
    }

    @Test
    public void wrongImageCodeShowsTheServersMessageAndAnInvalidPhoneSendsNothing() {
        // With a null intent the login screen opens without extras, as it does when started bare.
        LoginActivity login = open(LoginActivity.class, null);
        waitFor(() -> login.findViewById(R.id.iv_verifyCode_AccountLoginFragment).getTag() != null);
        type(login, R.id.et_account_AccountLoginFragment, SEED_PHONE);
        type(login, R.id.et_password_AccountLoginFragment, SEED_PASSWORD);
        // "zzzz" is an image code the server rejects. Its message comes back as a toast, and no
        // user info is stored.
        type(login, R.id.et_verifyCode_AccountLoginFragment, "zzzz");
        click(login, R.id.tv_login_AccountLoginFragment);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SpUtil.getUserInfo());

        // a short phone: the form's own toast, and no login dialog is up
        ShadowDialog.reset();
        // Only the account field is replaced with seven digits. The password and code stay, so the
        // failure comes from the form's phone check alone.
        type(login, R.id.et_account_AccountLoginFragment, "1380013");
        click(login, R.id.tv_login_AccountLoginFragment);
        assertEquals(login.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void smsLoginThroughTheKeypadThenTheCouponDialog() {
        LoginActivity login = open(LoginActivity.class, null);
        // Switching to the enterprise tab and back through the phone form's personal link checks
        // that the tab markers follow the link.
        click(login, R.id.tv_enterpriseLogin_LoginActivity);
        // the form's personal link keeps the phone form and marks the personal tab
        click(login, R.id.tv_account_PhoneLoginFragment);
        assertEquals(View.VISIBLE, login.findViewById(R.id.view_personalLoginBottomLine_LoginActivity).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.view_enterpriseLoginBottomLine_LoginActivity).getVisibility());
        String phone = registeredUser("abc12345");
        type(login, R.id.et_account_PhoneLoginFragment, phone);
        click(login, R.id.tv_getVerifyCode_PhoneLoginFragment);
        // The code screen is only started after the request answers. peek leaves the start
        // recorded so the next line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent toCode = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(phone, toCode.getStringExtra("phoneNumber"));

        SMSCodeActivity sms = open(SMSCodeActivity.class, toCode);
        ViewGroup keypad = sms.findViewById(R.id.iosNkl_SmsCodeActivity);
        String code = smsCode(phone, "1005");
        // Confirming before any digit is typed must show the prompt toast rather than send
        // anything.
        click(sms, R.id.tv_confirm_SmsCodeActivity);
        assertEquals(sms.getString(R.string.please_input_sms_verify_code), ShadowToast.getTextOfLatestToast());
        for (char digit : code.toCharArray()) {
            // Keys 1 to 9 are children 0 to 8 and '0' is child 10. For example '7' gives '7' - '1'
            // = 6, so child 6 is clicked. Child 9 is never pressed.
            View key = digit == '0' ? keypad.getChildAt(10) : keypad.getChildAt(digit - '1');
            key.performClick();
            // Idling after each key lets its click handler run before the next digit is pressed.
            idle();
        }
        click(sms, R.id.tv_confirm_SmsCodeActivity);
        waitFor(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertTrue(SpUtil.getUserType());

        assertEquals(phone, SpUtil.getUserInfoBean().RESPONSE.BODY.phone);

        // the login screen passes the result on to the main screen, which shows the new user's coupon once
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_login_MainActivity);
        // Reset after the login click, so the dialog check below sees only what the returned
        // result opens.
        ShadowDialog.reset();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponDialog);
        // After the coupon dialog has been shown, the stored user's isRegisterCoupon reads "0".
        assertEquals("0", SpUtil.getUserInfoBean().RESPONSE.BODY.isRegisterCoupon);
    }
}
