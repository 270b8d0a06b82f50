/*
 * Builds orders for a user of its own through the server's service calls, then drives the order
 * list's three tabs under Robolectric and compares the rows with the server's records. The helpers
 * fall into three groups: server setup (logInOwnUser, newOrder, call, serverOrder, serverTab),
 * screen access (openList, tab, rowView, tapButton, withText, pullToRefresh), and the tests, which
 * wait with waitFor until a tab is loaded and its ids match the server's. Each test logs in first,
 * and orders accumulate on the server across tests, so the comparisons use the server's current
 * first page rather than fixed ids.
 */
package com.zenmero.ui.fragment;

import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.bean.base.TakeBackInfo;
import com.zenmero.bean.request.RegisterRequestBean;
import com.zenmero.bean.request.create_order_bean.CreateOrderRequestBean;
import com.zenmero.bean.response.CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean;
import com.zenmero.ui.activity.ConfirmOrderActivity;
import com.zenmero.ui.activity.OrderDetailActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.ui.adapter.OrderListAdapter;
import com.zenmero.ui.dialog.PayPopupWindow;
import com.zenmero.ui.dialog.RenewalPopupWindow;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.SpUtil;
import com.zenmero.util.httputil.HttpParamUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The order list's three tabs, its rows and the order buttons in them, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {
    /**
     * tapButton looks through the buttons in this order, right, center and left, and taps the
     * first visible one whose text matches.
     */
    private static final int[] BUTTONS = {R.id.button_right, R.id.button_center, R.id.button_left};

    /** The user these tests order as: their own, so the seeded user's orders and messages stay as seeded for other classes. */
    private static final String PHONE = "13900001111";
    private static final String PASSWORD = "abc12345";

    @Before
    public void logIn() throws Exception {
        logInOwnUser();
    }

    // ---------------- orders on the server ----------------

    /** Registers the tests' own user on first use (as the register screen does) and logs it in. */
    public static void logInOwnUser() throws Exception {
        // The user is registered only when the server does not know it yet, so later tests in the
        // same run only log in.
        if (server().user(PHONE) == null) {
            // A verify code of type 1001 is requested first so that smsCode can read it back for
            // registration.
            call("OTHER_VERIFY_CODE", map("phone", PHONE, "type", "1001"));
            RegisterRequestBean register = new RegisterRequestBean();
            register.uType = "0";
            register.uName = PHONE;
            register.phoneNum = PHONE;
            register.validCode = server().smsCode(PHONE, "1001");
            String date = DateUtil.getCurrentTimeText();
            // The AES key is 16 characters of the request's own time text, taken from 17 places
            // before its end up to, but not including, its last character, so the same date must
            // also be passed to parseRequestBean.
            register.pwd = EncipherUtil.aesEncrypt(PASSWORD, date.substring(date.length() - 17, date.length() - 1));
            assertTrue(ServerTestSupport.post(HttpParamUtil.parseRequestBean("AUTH_REGIST", register, date)).contains("注册成功"));
        }
        SpUtil.saveUserInfo(ServerTestSupport.passwordLogin(PHONE, PASSWORD));
        SpUtil.setUserTypePersonal(true);
    }

    /** A date this many days from today, "yyyy-MM-dd". */
    public static String day(int fromToday) {
        // LocalDate's text is yyyy-MM-dd, and a negative count gives a past date: day(-1) is
        // yesterday.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /**
     * A new order of the tests' user from takeIn days from today, taken through the server's own
     * services (a payment by the stand-in's pay, as the payment's notice) to a state: "unpaid",
     * "paid" (waiting for its car, or in use once taken), "done", "renewDue" or "stageDue"; its id.
     */
    public static String newOrder(String state, int takeIn) throws Exception {
        // An instalment order gets zType "1" and a 29-day rent split into three payments (payTimes
        // "3"); every other state gets a 2-day rent.
        boolean stages = state.equals("stageDue");
        CreateOrderRequestBean create = new CreateOrderRequestBean();
        create.carId = "c1";
        create.operate = "0";
        create.paramInfo.cityId = "65001";
        create.paramInfo.zType = stages ? "1" : "0";
        at(create.paramInfo.takeInfo, day(takeIn));
        at(create.paramInfo.backInfo, day(takeIn + (stages ? 29 : 2)));
        String orderId = call("CAR_ORDER_CREATE", create).get("orderId").getAsString();
        if (stages) {
            call("CAR_ORDER_COMPLATE", map("orderId", orderId, "payType", "1", "payTimes", "3"));
        }
        // Every state except unpaid is paid once; for an instalment order this pays only the first
        // instalment, which leaves it stageDue.
        if (!state.equals("unpaid")) {
            server().pay(orderId);
        }
        if (state.equals("done")) {
            call("CAR_ORDER_DONE", map("orderId", orderId));
        } else if (state.equals("renewDue")) {
            // The renewal moves the back date from takeIn + 2 to takeIn + 4 days, which leaves the
            // order renewDue.
            call("CAR_ORDER_RENEW", map("orderId", orderId, "backTime", day(takeIn + 4) + " 10:00", "reason", "延长"));
        }
        // The state names accepted here are the server's own state values, checked against its
        // record.
        assertEquals(state, serverOrder(orderId).get("state").getAsString());
        return orderId;
    }

    private static void at(TakeBackInfo info, String date) {
        info.type = "0";
        info.date = date;
        info.time = "10:00";
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs; an odd count makes the last key read past the
        // end and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static JsonObject call(String serviceId, Object body) throws Exception {
        JsonObject response = new JsonParser().parse(ServerTestSupport.post(HttpParamUtil.parseRequestBean(serviceId, body)))
                .getAsJsonObject().getAsJsonObject("RESPONSE");
        // Any response whose HEAD.CODE is not "1" fails the test, with the service id and the
        // whole response in the message.
        assertEquals(serviceId + ": " + response, "1", response.getAsJsonObject("HEAD").get("CODE").getAsString());
        return response.getAsJsonObject("BODY");
    }

    /** The server's own record of an order of the tests' user. */
    public static JsonObject serverOrder(String orderId) {
        // A linear search of this user's orders, which fails with an AssertionError when the id is
        // absent.
        for (JsonElement e : server().user(PHONE).getAsJsonArray("orders")) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId + " on the server");
    }

    /** The ids of a tab's first page, as the server keeps them. */
    private static List<String> serverTab(String orderStatus) {
        // 10 is taken as the size of one page, matching the first page the list loads.
        return serverTab(orderStatus, 10);
    }

    private static List<String> serverTab(String orderStatus, int max) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server().user(PHONE).getAsJsonArray("orders")) {
            // The server's own order is kept, and only the first max orders with this orderStatus
            // are collected.
            if (orderStatus.equals(e.getAsJsonObject().get("orderStatus").getAsString()) && ids.size() < max) {
                ids.add(e.getAsJsonObject().get("orderId").getAsString());
            }
        }
        return ids;
    }

    // ---------------- the screen ----------------

    static void idle() {
        // idle runs everything already posted to the main looper without moving the clock ahead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    private static OrderListActivity openList() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The first tab's fragment may not exist right after setup, so the wait covers both its
        // creation and its first load.
        waitFor(() -> tab(list, 0) != null && loaded(tab(list, 0)));
        return list;
    }

    static OrderListFragment tab(OrderListActivity list, int index) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "orderType" argument: "0" in progress, "1" completed,
            // "2" closed.
            if (f instanceof OrderListFragment && (index + "").equals(f.getArguments().getString("orderType"))) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    private static boolean loaded(OrderListFragment tab) {
        // A tab counts as loaded once its view exists and neither the load layout nor the swipe
        // refresh is still busy.
        return tab.getView() != null && !tab.loadLayout.isLoading() && !tab.srl.isRefreshing();
    }

    private static List<OrderListBean> rows(OrderListFragment tab) {
        return ((OrderListAdapter) tab.rv.getAdapter()).getData();
    }

    private static List<String> ids(OrderListFragment tab) {
        List<String> ids = new ArrayList<>();
        for (OrderListBean row : rows(tab)) {
            ids.add(row.orderId);
        }
        return ids;
    }

    private static View rowView(OrderListFragment tab, String orderId) {
        int position = ids(tab).indexOf(orderId);
        assertTrue(orderId + " not listed", position >= 0);
        // Scrolling first makes the row get laid out, so a row beyond the screen also has a view
        // holder.
        tab.rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = tab.rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** Taps the button with this name in that order's row. */
    private static void tapButton(OrderListFragment tab, String orderId, String name) {
        View row = rowView(tab, orderId);
        for (int id : BUTTONS) {
            TextView button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && name.contentEquals(button.getText())) {
                click(button);
                return;
            }
        }
        throw new AssertionError("no button " + name + " in the row of " + orderId);
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given one, or
     * null.
     */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static OrderListFragment showTab(OrderListActivity list, int headerId, int index) {
        click(list.findViewById(headerId));
        // Tapping a header can create its tab's fragment, so the wait covers both the creation and
        // the load.
        waitFor(() -> tab(list, index) != null && loaded(tab(list, index)));
        return tab(list, index);
    }

    /** A pull on the tab's list, as the finger would start it (only when pulling is allowed). */
    private static void pullToRefresh(OrderListFragment tab) throws Exception {
        SwipeRefreshLayout srl = tab.srl;
        assertTrue("pull-to-refresh is off", srl.isEnabled());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) alone does not call the listener, so the private mListener is read
        // and called directly, as a real pull would do after showing the spinner.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // loaded waits until the refresh has finished, including isRefreshing turning false again.
        waitFor(() -> loaded(tab));
    }

    // ---------------- the jobs ----------------

    @Test
    public void tabsListTheirOrdersAndRowsOpenDetailOrThePayment() throws Exception {
        String unpaid = newOrder("unpaid", 30);
        String renewDue = newOrder("renewDue", 30);
        String stageDue = newOrder("stageDue", 30);
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        // Tab 0 must show exactly the server's first page of status "0" orders, in the same order.
        assertEquals(serverTab("0"), ids(inProgress));
        View row = rowView(inProgress, unpaid);
        assertEquals("订单号 " + unpaid, ((TextView) row.findViewById(R.id.order_id)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.order_state)).getText().toString());
        assertEquals(serverOrder(unpaid).get("payPrice").getAsString(), ((TextView) row.findViewById(R.id.order_car_price)).getText().toString());
        // The take date is shown as month and day taken from the yyyy-MM-dd text, characters 5–6
        // and from 8 on, each followed by 月 and 日.
        assertEquals(day(30).substring(5, 7) + "月" + day(30).substring(8) + "日", ((TextView) row.findViewById(R.id.take_date)).getText().toString());

        // a plain row opens its detail
        click(row);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unpaid, detail.getStringExtra("orderId"));

        // a row with its balance (status 11) or instalment (13) due creates that payment first
        for (String[] due : new String[][]{{renewDue, "续租待支付", "1"}, {stageDue, "分期待支付", "2"}}) {
            row = rowView(inProgress, due[0]);
            assertEquals(due[1], ((TextView) row.findViewById(R.id.order_state)).getText().toString());
            click(row);
            Intent[] started = new Intent[1];
            // The lambda cannot assign a local variable, so the started Intent is stored in a
            // one-element array.
            waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
            assertEquals(ConfirmOrderActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(due[2], started[0].getStringExtra("operate"));
            assertTrue(started[0].getStringExtra("confirmOrderParams").contains("\"orderId\":\"" + due[0] + "\""));
        }

        OrderListFragment closed = showTab(list, R.id.tv_transactionClosed_OrderListActivity, 2);
        assertEquals(2, ((ViewPager) list.findViewById(R.id.vp_OrderListActivity)).getCurrentItem());
        assertTrue(list.findViewById(R.id.tv_transactionClosed_OrderListActivity).isSelected());
        assertEquals(serverTab("2"), ids(closed));
    }

    @Test
    public void cancelWithAReasonMovesTheOrderToTheClosedTab() throws Exception {
        String orderId = newOrder("unpaid", 30);
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        tapButton(inProgress, orderId, "取消订单");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picking 个人原因 sends the cancel, and the server records it as reason "5".
        click(withText(sheet.getWindow().getDecorView(), "个人原因"));
        // The wait needs both the toast and the tab refreshed to match the server, since the tab
        // reloads after the cancel.
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()) && ids(inProgress).equals(serverTab("0")));
        assertFalse(ids(inProgress).contains(orderId));
        JsonObject order = serverOrder(orderId);
        assertEquals("cancelled", order.get("state").getAsString());
        assertEquals("5", order.get("reason").getAsString());

        assertTrue(ids(showTab(list, R.id.tv_transactionClosed_OrderListActivity, 2)).contains(orderId));
    }

    @Test
    public void confirmingTheReturnMovesTheOrderToTheCompletedTab() throws Exception {
        // Taken yesterday and paid, the order is in use, so its row offers 确认完成 and 续租.
        String orderId = newOrder("paid", -1);
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        tapButton(inProgress, orderId, "确认完成");
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确认完成此订单？"));
        click(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "订单已完成".equals(ShadowToast.getTextOfLatestToast()) && ids(inProgress).equals(serverTab("0")));
        assertFalse(ids(inProgress).contains(orderId));
        JsonObject order = serverOrder(orderId);
        assertEquals("done", order.get("state").getAsString());
        // The confirm is recorded as operation type "4" at the front of the order's operation
        // list.
        assertEquals("4", order.getAsJsonArray("operationList").get(0).getAsJsonObject().get("type").getAsString());

        OrderListFragment completed = showTab(list, R.id.tv_transactionCompletion_OrderListActivity, 1);
        // that tab was loaded with the first one, before the change: a pull brings the order in
        pullToRefresh(completed);
        assertEquals("评价", ((TextView) rowView(completed, orderId).findViewById(R.id.button_right)).getText().toString());
    }

    @Test
    public void renewalNeedsAReasonThenMovesTheBackTime() throws Exception {
        String orderId = newOrder("paid", -1);
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        tapButton(inProgress, orderId, "续租");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof RenewalPopupWindow && popup.isShowing());
        View sheet = popup.getContentView();
        assertEquals(orderId, ((TextView) sheet.findViewById(R.id.order_id)).getText().toString());

        // no reason: the popup's own toast, nothing sent
        click(sheet.findViewById(R.id.confirm_renew));
        assertEquals("请输入续租原因", ShadowToast.getTextOfLatestToast());
        // No reason means no request: the back date is still the original, takeIn -1 plus 2 days,
        // which is day(1).
        assertEquals(day(1), serverOrder(orderId).getAsJsonObject("backInfo").get("date").getAsString());

        ((EditText) sheet.findViewById(R.id.renew_edit)).setText("行程延长两天");
        click(sheet.findViewById(R.id.select_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(withText(picker.getWindow().getDecorView(), "确定"));
        // the picker starts two days after the old back time
        assertEquals("(2天)", ((TextView) sheet.findViewById(R.id.rentCar_intervalTime)).getText().toString());
        click(sheet.findViewById(R.id.confirm_renew));
        waitFor(() -> !popup.isShowing() && loaded(inProgress) && ids(inProgress).contains(orderId)
                && "续租待支付".contentEquals(((TextView) rowView(inProgress, orderId).findViewById(R.id.order_state)).getText()));
        assertEquals("续租申请已提交，请支付续租费用", ShadowToast.getTextOfLatestToast());
        JsonObject order = serverOrder(orderId);
        // The new back date is the old one, day(1), plus the two days: day(3).
        assertEquals(day(3), order.getAsJsonObject("backInfo").get("date").getAsString());
        assertEquals("10:00", order.getAsJsonObject("backInfo").get("time").getAsString());
        assertEquals("renewDue", order.get("state").getAsString());
    }

    @Test
    public void payButtonOpensThePayPopupWithTheOrderPrice() throws Exception {
        String orderId = newOrder("unpaid", 30);
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        tapButton(inProgress, orderId, "去支付");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PayPopupWindow && popup.isShowing());
        assertEquals("￥" + serverOrder(orderId).get("payPrice").getAsString(),
                ((TextView) popup.getContentView().findViewById(R.id.alipay_text)).getText().toString());
        // Opening the pay popup changes nothing on the server; the order stays unpaid.
        assertEquals("unpaid", serverOrder(orderId).get("state").getAsString());
    }

    // ---------------- the rules they rest on ----------------

    /** The second of three instalments: the form and its pay popup show it, a payment charges it, the last one the rest. */
    @Test
    public void anInstalmentDueShowsAndChargesOneInstalment() throws Exception {
        String orderId = newOrder("stageDue", 30);
        int price = serverOrder(orderId).get("payPrice").getAsInt(), paid = serverOrder(orderId).get("paidAmount").getAsInt();
        // The second of the two instalments still due is half the remainder, rounded up: price 300
        // with 100 paid gives (200 + 1) / 2 = 100, and a remainder of 201 gives 101.
        int second = (price - paid + 1) / 2;
        OrderListActivity list = openList();
        click(rowView(tab(list, 0), orderId));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        ConfirmOrderActivity form = Robolectric.buildActivity(ConfirmOrderActivity.class, started[0]).setup().get();
        assertEquals("￥" + second, ((TextView) form.findViewById(R.id.pay_price)).getText().toString());
        click(form.findViewById(R.id.to_pay));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("￥" + second, ((TextView) popup.getContentView().findViewById(R.id.alipay_text)).getText().toString());

        server().pay(orderId);
        assertEquals(paid + second, serverOrder(orderId).get("paidAmount").getAsInt());
        assertEquals("stageDue", serverOrder(orderId).get("state").getAsString());
        server().pay(orderId);
        // The third payment charges whatever is left, so the paid amount reaches the full price
        // and the order becomes paid.
        assertEquals(price, serverOrder(orderId).get("paidAmount").getAsInt());
        assertEquals("paid", serverOrder(orderId).get("state").getAsString());
    }

    @Test
    public void theListsEndLoadsTheNextPageAndPullingStillRefreshes() throws Exception {
        // At least 11 orders with status "0" are needed so that a second page exists.
        while (serverTab("0", 11).size() < 11) {
            newOrder("unpaid", 30);
        }
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        assertEquals(serverTab("0"), ids(inProgress));
        // the last row of the page comes into view and asks for the next one
        rowView(inProgress, ids(inProgress).get(9));
        waitFor(() -> rows(inProgress).size() > 10);
        // After the second page the list shows up to 20 of the server's status "0" orders, in the
        // server's order.
        assertEquals(serverTab("0", 20), ids(inProgress));

        String newest = newOrder("unpaid", 30);
        pullToRefresh(inProgress);
        // After the pull, the order created last is expected at the top of the first page.
        assertEquals(newest, ids(inProgress).get(0));
        assertEquals(serverTab("0"), ids(inProgress).subList(0, 10));
    }
}
