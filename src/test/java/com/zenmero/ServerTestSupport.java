package com.zenmero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenmero.bean.request.AccountLoginRequestBean;
import com.zenmero.bean.request.VerifyImageRequestBean;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.SpUtil;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.httputil.VerifyDataBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.StandInServer;

/**
 * For tests: the backend server stand-in (stubs/server), started once and pointed at by the app's
 * server setting (system property zenmero.server), a login of its seeded user as the app's own login
 * stores it, and a wait for answers that arrive on Schedulers.io().
 */
public class ServerTestSupport {
    /** The seeded user of stubs/server/data.json. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc12345";
    /** The interface address the account login posts to (any host works: the setting redirects it). */
    public static final String URL = "http://merchant.example/xjzc-server/client/interface/";

    private static StandInServer server;

    /** The running stand-in (started on first use); the app's requests go to it from now on. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zenmero.server", server.baseUrl());
        return server;
    }

    /** A client as the app builds it. */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(OkHttpUtils.serverSetting()).build();
    }

    /** Posts an interface request as BaseActivity.postJson does and gives back the answer. */
    public static String post(String json) throws Exception {
        return OkHttpUtils.requestServerBySync(client(), URL, OkHttpUtils.POST_JSON, HttpParamUtil.getRequestParams(json));
    }

    /**
     * Logs in by password as AccountLoginFragment does (image code and its cookie, password
     * encrypted with the request date) and gives back the answer; an empty image code stays empty.
     */
    public static String passwordLogin(String phone, String password) throws Exception {
        server();
        VerifyDataBean image = OkHttpUtils.requestServerGetVerifyImg(URL,
                HttpParamUtil.parseRequestBean("OTHER_IMAGE_CODE", new VerifyImageRequestBean()));
        String date = DateUtil.getCurrentTimeText();
        String pwd = EncipherUtil.aesEncrypt(password, date.substring(date.length() - 17, date.length() - 1));
        AccountLoginRequestBean body = new AccountLoginRequestBean("0", phone, pwd, server.imageCode(image.cookie));
        Map<String, String> params = new HashMap<>();
        params.put("json", HttpParamUtil.parseRequestBean("AUTH_COMMON_LOGIN", body, date));
        params.put("cookie", image.cookie);
        return OkHttpUtils.requestServerBySync(client(), URL, OkHttpUtils.POST_JSON_WITH_COOKIE, params);
    }

    /** Logs the seeded user in and stores the answer as the app's login screens do. */
    public static void loginSeededUser() {
        try {
            SpUtil.saveUserInfo(passwordLogin(PHONE, PASSWORD));
            SpUtil.setUserTypePersonal(true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void logout() {
        SpUtil.clearUserData();
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the server's answer");
    }
}
