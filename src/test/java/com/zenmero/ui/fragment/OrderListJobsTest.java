package com.zenmero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.response.CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean;
import com.zenmero.ui.activity.ConfirmOrderActivity;
import com.zenmero.ui.activity.OrderDetailActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.ui.adapter.OrderListAdapter;
import com.zenmero.ui.dialog.PayPopupWindow;
import com.zenmero.ui.dialog.RenewalPopupWindow;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The order list's three tabs, its rows and the order buttons in them. */
@Ignore("draft: needs the server stand-in (SERVER_* marks where it is started and its state checked)")
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {
    // SERVER_SETUP

    private static final int[] BUTTONS = {R.id.button_right, R.id.button_center, R.id.button_left};

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    private static OrderListActivity openList() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        waitFor(() -> tab(list, 0) != null && loaded(tab(list, 0)));
        return list;
    }

    static OrderListFragment tab(OrderListActivity list, int index) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && (index + "").equals(f.getArguments().getString("orderType"))) {
                return (OrderListFragment) f;
            }
        }
        return null;
    }

    private static boolean loaded(OrderListFragment tab) {
        return tab.getView() != null && !tab.loadLayout.isLoading();
    }

    private static List<OrderListBean> rows(OrderListFragment tab) {
        return ((OrderListAdapter) tab.rv.getAdapter()).getData();
    }

    private static int rowOf(OrderListFragment tab, String orderId) {
        List<OrderListBean> rows = rows(tab);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).orderId.equals(orderId)) {
                return i;
            }
        }
        return -1;
    }

    /** The first row with a button of this operation type; its order id and button slot. */
    private static String[] rowWithButton(OrderListFragment tab, String type) {
        List<OrderListBean> rows = rows(tab);
        for (int i = 0; i < rows.size(); i++) {
            for (int b = 0; rows.get(i).operationList != null && b < rows.get(i).operationList.size() && b < 3; b++) {
                if (type.equals(rows.get(i).operationList.get(b).type)) {
                    return new String[]{rows.get(i).orderId, b + ""};
                }
            }
        }
        throw new AssertionError("no row with button " + type);
    }

    private static View rowView(OrderListFragment tab, int position) {
        tab.rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = tab.rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** Taps the button of the given operation type in that order's row. */
    private static void tapButton(OrderListFragment tab, String[] rowAndSlot) {
        View row = rowView(tab, rowOf(tab, rowAndSlot[0]));
        click(row.findViewById(BUTTONS[Integer.parseInt(rowAndSlot[1])]));
    }

    static View withText(View root, String text) {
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

    private static void showTab(OrderListActivity list, int headerId, int index) {
        click(list.findViewById(headerId));
        waitFor(() -> tab(list, index) != null && loaded(tab(list, index)));
    }

    /** A pull on the tab's list, as the finger would start it (only when pulling is allowed). */
    private static void pullToRefresh(OrderListFragment tab) throws Exception {
        SwipeRefreshLayout srl = tab.srl;
        assertTrue("pull-to-refresh is off", srl.isEnabled());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        waitFor(() -> !srl.isRefreshing());
    }

    @Test
    public void tabsListTheirOrdersAndRowsOpenDetailOrThePayment() {
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        assertTrue(rows(inProgress).size() > 0);
        // SERVER_CHECK: rows of tab 0 are the user's in-progress orders
        TextView id = rowView(inProgress, 0).findViewById(R.id.order_id);
        assertEquals("订单号 " + rows(inProgress).get(0).orderId, id.getText().toString());

        // a plain row opens its detail
        int plain = -1;
        for (int i = 0; i < rows(inProgress).size() && plain < 0; i++) {
            if (!"4".equals(rows(inProgress).get(i).payStatus)) {
                plain = i;
            }
        }
        click(rowView(inProgress, plain));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows(inProgress).get(plain).orderId, detail.getStringExtra("orderId"));

        // a row with its balance (status 11) or instalment (13) due creates that payment first
        for (String[] due : new String[][]{{"11", "1"}, {"13", "2"}}) {
            int row = -1;
            for (int i = 0; i < rows(inProgress).size(); i++) {
                if ("4".equals(rows(inProgress).get(i).payStatus) && due[0].equals(rows(inProgress).get(i).status)) {
                    row = i;
                }
            }
            assertTrue("no row with status " + due[0], row >= 0);
            click(rowView(inProgress, row));
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
            assertEquals(ConfirmOrderActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(due[1], started[0].getStringExtra("operate"));
            assertTrue(started[0].getStringExtra("confirmOrderParams").contains(rows(inProgress).get(row).orderId));
        }

        showTab(list, R.id.tv_transactionClosed_OrderListActivity, 2);
        assertEquals(2, ((android.support.v4.view.ViewPager) list.findViewById(R.id.vp_OrderListActivity)).getCurrentItem());
        assertTrue(list.findViewById(R.id.tv_transactionClosed_OrderListActivity).isSelected());
        // SERVER_CHECK: rows of tab 2 are the user's closed orders
    }

    @Test
    public void cancelWithAReasonMovesTheOrderToTheClosedTab() {
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        String[] cancel = rowWithButton(inProgress, "1");
        tapButton(inProgress, cancel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(withText(sheet.getWindow().getDecorView(), "个人原因"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && rowOf(inProgress, cancel[0]) < 0 && loaded(inProgress));
        // SERVER_CHECK: order cancel[0] closed with reason "5"

        showTab(list, R.id.tv_transactionClosed_OrderListActivity, 2);
        assertTrue(rowOf(tab(list, 2), cancel[0]) >= 0);
    }

    @Test
    public void confirmingTheReturnMovesTheOrderToTheCompletedTab() throws Exception {
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        String[] done = rowWithButton(inProgress, "3");
        tapButton(inProgress, done);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确认完成此订单？"));
        click(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rowOf(inProgress, done[0]) < 0 && loaded(inProgress));
        // SERVER_CHECK: order done[0] completed, with evaluate "4" among its buttons

        showTab(list, R.id.tv_transactionCompletion_OrderListActivity, 1);
        OrderListFragment completed = tab(list, 1);
        // that tab was loaded before the change: a pull brings the order in
        pullToRefresh(completed);
        assertTrue(rowOf(completed, done[0]) >= 0);
    }

    @Test
    public void renewalNeedsAReasonThenMovesTheBackTime() {
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        String[] renew = rowWithButton(inProgress, "5");
        OrderListBean order = rows(inProgress).get(rowOf(inProgress, renew[0]));
        tapButton(inProgress, renew);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof RenewalPopupWindow && popup.isShowing());
        View sheet = popup.getContentView();
        assertEquals(renew[0], ((TextView) sheet.findViewById(R.id.order_id)).getText().toString());

        // no reason: the popup's own toast, nothing sent
        click(sheet.findViewById(R.id.confirm_renew));
        assertEquals("请输入续租原因", ShadowToast.getTextOfLatestToast());
        // SERVER_CHECK: no CAR_ORDER_RENEW received

        ((EditText) sheet.findViewById(R.id.renew_edit)).setText("行程延长两天");
        click(sheet.findViewById(R.id.select_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(withText(picker.getWindow().getDecorView(), "确定"));
        // the picker starts two days after the old back time
        assertEquals("(2天)", ((TextView) sheet.findViewById(R.id.rentCar_intervalTime)).getText().toString());
        click(sheet.findViewById(R.id.confirm_renew));
        waitFor(() -> !popup.isShowing() && ShadowToast.getTextOfLatestToast() != null
                && !"请输入续租原因".equals(ShadowToast.getTextOfLatestToast()));
        // SERVER_CHECK: order renew[0] back time is order.backInfo.date + 2 days, order.backInfo.time; reason "行程延长两天"
    }

    @Test
    public void payButtonOpensThePayPopupWithTheOrderPrice() {
        OrderListActivity list = openList();
        OrderListFragment inProgress = tab(list, 0);
        String[] pay = rowWithButton(inProgress, "0");
        String price = rows(inProgress).get(rowOf(inProgress, pay[0])).price;
        tapButton(inProgress, pay);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PayPopupWindow && popup.isShowing());
        assertEquals("￥" + price, ((TextView) popup.getContentView().findViewById(R.id.alipay_text)).getText().toString());
    }
}
