package com.zenmero.util.httputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmero.ServerTestSupport;
import com.zenmero.bean.base.TakeBackInfo;
import com.zenmero.bean.request.CarOrderRequest;
import com.zenmero.bean.request.create_order_bean.CreateOrderRequestBean;
import com.zenmero.bean.response.CarOrderResponse;
import com.zenmero.bean.response.CarRentalResponse;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.activity.LoginActivity;
import com.zenmero.util.SpUtil;
import com.zenmero.util.ZUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's own request code against the server stand-in, pointed at by the zenmero.server setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
    /**
     * Context for checkResponse, which toasts on it and starts the login screen from it.
     */
    private Activity activity;

    @Before
    public void setUp() {
        ServerTestSupport.server();
        // Logging out in setUp keeps one test's stored login from leaking into the next.
        ServerTestSupport.logout();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theImageCodeAndEncryptedPasswordLogIn() {
        ServerTestSupport.loginSeededUser();
        // The stored response is read back from SpUtil, so the checks are on what the login left
        // on the device.
        LoginResponseBean.RESPONSEBean stored = SpUtil.getUserInfoBean().RESPONSE;
        assertEquals("1", stored.HEAD.CODE);
        JsonObject user = ServerTestSupport.server().user(ServerTestSupport.PHONE);
        // The user id must match the server's own record for the seeded phone.
        assertEquals(user.get("userid").getAsString(), stored.BODY.userid);
        assertEquals("V2", stored.BODY.level);
        assertFalse(stored.BODY.TOKEN.isEmpty());
        assertTrue(SpUtil.isRealName());
    }

    @Test
    public void aWrongPasswordIsAnsweredWithTheServersMessage() throws Exception {
        // A wrong password is still answered with text, which checkResponse turns into false and a
        // toast of the server's message.
        String answer = ServerTestSupport.passwordLogin(ServerTestSupport.PHONE, "wrong123");
        assertFalse(OkHttpUtils.checkResponse(answer, activity));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Nothing is stored when login fails.
        assertNull(SpUtil.getUserInfo());
    }

    @Test
    public void aUserServiceWithoutTokenOpensTheLoginScreen() throws Exception {
        ZUtils.initLastClickTime();
        // An empty order list request with no user logged in.
        String answer = ServerTestSupport.post(HttpParamUtil.parseRequestBean("USER_ORDER_LIST", new CarOrderRequest()));
        assertFalse(OkHttpUtils.checkResponse(answer, activity));
        // checkResponse answers such a request by starting LoginActivity from the activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderCreatedIsListedInProgress() throws Exception {
        ServerTestSupport.loginSeededUser();
        CreateOrderRequestBean create = new CreateOrderRequestBean();
        create.carId = "c1";
        create.operate = "0";
        create.paramInfo.cityId = "65001";
        create.paramInfo.zType = "0";
        at(create.paramInfo.takeInfo, "2030-07-01");
        at(create.paramInfo.backInfo, "2030-07-04");
        // Take-back on July 1, return on July 4, at 10:00 both times, in city 65001.
        String created = ServerTestSupport.post(HttpParamUtil.parseRequestBean("CAR_ORDER_CREATE", create));
        assertTrue(OkHttpUtils.checkResponse(created, activity));
        CarRentalResponse.RESPONSEBean.BODYBean form = new Gson().fromJson(created, CarRentalResponse.class).RESPONSE.BODY;
        // July 1 to July 4 counts as 3 days: 3 × 168 = 504.
        assertEquals("504", form.totalPrice); // 3 days at 168

        CarOrderRequest list = new CarOrderRequest();
        list.type = "0";
        list.orderStatus = "0";
        list.pageInfo = new CarOrderRequest.PageInfoBean();
        // Paging starts at index "1", with ten orders per page.
        list.pageInfo.startIndex = "1";
        list.pageInfo.pageSize = "10";
        String listed = ServerTestSupport.post(HttpParamUtil.parseRequestBean("USER_ORDER_LIST", list));
        assertTrue(OkHttpUtils.checkResponse(listed, activity));
        CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean first =
                new Gson().fromJson(listed, CarOrderResponse.class).RESPONSE.BODY.orderList.get(0);
        // The new order is first in the list, with status "1" and first operation type "0".
        assertEquals(form.orderId, first.orderId);
        assertEquals("1", first.status);
        assertEquals("0", first.operationList.get(0).type);
        // The server's own record of the user holds the same order id first, so the order was
        // stored and not only echoed back.
        assertEquals(form.orderId, ServerTestSupport.server().user(ServerTestSupport.PHONE)
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("orderId").getAsString());
    }

    /**
     * Fills a take or return slot with type "0", the given date and 10:00.
     */
    private static void at(TakeBackInfo info, String date) {
        info.type = "0";
        info.date = date;
        info.time = "10:00";
    }
}
