package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.util.SpUtil;
import com.zenmero.util.ZUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import com.zenmero.ServerTestSupport;
import com.zenmero.bean.request.RegisterRequestBean;
import com.zenmero.bean.request.SMSVerifyRequestBean;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.httputil.HttpParamUtil;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.Random;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The server stand-in for the account job tests, and the few moves every such test makes. */
public abstract class AccountJobs {
    static final String SEED_PHONE = ServerTestSupport.PHONE;
    static final String SEED_PASSWORD = ServerTestSupport.PASSWORD;
    private static final Random RANDOM = new Random();

    /** The server, and the login screen's reopen guard (ZUtils.isDoubleClick, static) reset, whatever ran before. */
    @Before
    public void useTheServer() {
        ServerTestSupport.server();
        ZUtils.initLastClickTime();
    }

    static StandInServer server() {
        return ServerTestSupport.server();
    }

    static String smsCode(String phone, String type) {
        return server().smsCode(phone, type);
    }

    /** The code the login form's image shows. */
    static String imageCode(Activity login) {
        return server().imageCode((String) login.findViewById(R.id.iv_verifyCode_AccountLoginFragment).getTag());
    }

    /** A phone no user has yet (the server keeps its users for the whole test run). */
    static String newPhone() {
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** A new personal user registered on the server directly, so a test may change it freely. */
    static String registeredUser(String password) {
        String phone = newPhone();
        try {
            ServerTestSupport.post(HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", new SMSVerifyRequestBean(phone, "1001")));
            RegisterRequestBean bean = new RegisterRequestBean();
            bean.uType = "0";
            bean.uName = phone;
            bean.phoneNum = phone;
            bean.validCode = smsCode(phone, "1001");
            String date = DateUtil.getCurrentTimeText();
            bean.pwd = EncipherUtil.aesEncrypt(password, date.substring(2, 18));
            ServerTestSupport.post(HttpParamUtil.parseRequestBean("AUTH_REGIST", bean, date));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertNotNull(server().user(phone));
        return phone;
    }

    /** Stores a login of this user as the login screens do. */
    static void loggedIn(String phone, String password) {
        try {
            SpUtil.saveUserInfo(ServerTestSupport.passwordLogin(phone, password));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SpUtil.setUserTypePersonal(true);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void waitFor(BooleanSupplier cond) {
        ServerTestSupport.waitFor(cond);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** True when view or one of its descendants is a TextView showing text. */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Logs in on the password form as a user would; the stored user is then this one. */
    static void logInWithPassword(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        waitFor(() -> login.findViewById(R.id.iv_verifyCode_AccountLoginFragment).getTag() != null);
        type(login, R.id.et_account_AccountLoginFragment, phone);
        type(login, R.id.et_password_AccountLoginFragment, password);
        type(login, R.id.et_verifyCode_AccountLoginFragment, imageCode(login));
        click(login, R.id.tv_login_AccountLoginFragment);
        waitFor(login::isFinishing);
        assertEquals(phone, SpUtil.getUserInfoBean().RESPONSE.BODY.phone);
    }

    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int picked;

    /** Taps box, chooses the album in the dialog and answers the system picker with an image. */
    static void pickFromAlbum(Activity activity, View box) {
        box.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_selectPhotoWayActivity).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/" + (++picked));
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }
}
