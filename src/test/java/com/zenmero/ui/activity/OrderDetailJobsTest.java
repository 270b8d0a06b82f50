/*
 * Tests the order detail screen against the server from ServerTestSupport. Orders are made with
 * OrderListJobsTest.newOrder from a state name and a day offset and read back with serverOrder.
 * Each test logs in first, then opens the detail through its own starter, as a list row does, and
 * waits for loadLayout to stop loading. It then compares fields with the server's order JSON, or
 * presses a button found by its text and checks what the server recorded and which screen comes
 * next. textsOf flattens a view tree's texts so assertions can search them.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static com.zenmero.ui.fragment.OrderListJobsTest.day;
import static com.zenmero.ui.fragment.OrderListJobsTest.newOrder;
import static com.zenmero.ui.fragment.OrderListJobsTest.serverOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ui.dialog.popupWindow.TakeCarPopupWindow;
import com.zenmero.ui.fragment.OrderListJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order detail screen: its data, timeline and buttons, and the evaluation it leads to, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {
    @Before
    public void logIn() throws Exception {
        // Each test starts logged in as the user OrderListJobsTest sets up, so the orders it
        // creates belong to that user.
        OrderListJobsTest.logInOwnUser();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by '|'. EditTexts and
     * Buttons are TextViews, so they count too. A group holding "A" and "B" gives "A|B|".
     */
    static String textsOf(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) {
            out.append(((TextView) root).getText()).append('|');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(textsOf(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The detail screen as the list row opens it. */
    private static OrderDetailActivity openDetail(String orderId) {
        // A bare host activity records the intent the starter sends, so the detail is opened with
        // the extras it really gets.
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        OrderDetailActivity.toOrderDetailActivity(host, orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // isLoading turns false after a failed load as well, which the unknown-order test relies
        // on.
        waitFor(() -> !detail.loadLayout.isLoading());
        return detail;
    }

    /** The detail button (right, center, left by position in operationList) with this name. */
    private static View button(OrderDetailActivity detail, String name) {
        // The failure message lists every text in the button row, so a missing or renamed button
        // shows what was there.
        View found = OrderListJobsTest.withText(detail.buttonLinearLayout, name);
        assertNotNull("no button " + name + " in " + textsOf(detail.buttonLinearLayout), found);
        // A button that exists but is hidden also fails here.
        assertEquals(View.VISIBLE, found.getVisibility());
        return found;
    }

    @Test
    public void detailShowsTheOrderAndItsTimeline() throws Exception {
        // The assertions below show an offset of 30 giving a take date of day(30) and a return
        // date of day(32).
        String orderId = newOrder("paid", 30);
        OrderDetailActivity detail = openDetail(orderId);
        JsonObject order = serverOrder(orderId);
        assertEquals("订单号 " + orderId, detail.orderId.getText().toString());
        assertEquals("待取车", detail.tvOrderStatusOrderDetailActivity.getText().toString());
        assertEquals("大众朗逸", detail.orderCarName.getText().toString());
        assertEquals("自动 / 1.6L / 5", detail.orderCarSndcap.getText().toString());
        assertEquals("￥" + order.get("totalPrice").getAsString(), detail.orderCarPrice.getText().toString());
        assertEquals(order.get("days").getAsString() + "天", detail.intervalDate.getText().toString());
        // The month is read from characters 5 to 6 of day(30) and the day from 8 on. Month "07"
        // and day "05" must show as "07月05日".
        assertEquals(day(30).substring(5, 7) + "月" + day(30).substring(8) + "日", detail.takeDate.getText().toString());
        assertEquals(day(32).substring(5, 7) + "月" + day(32).substring(8) + "日", detail.backDate.getText().toString());
        assertEquals(order.getAsJsonObject("takeInfo").get("address").getAsString(), detail.takeAddress.getText().toString());
        assertTrue(textsOf(detail.rentCarPriceRecyclerView).contains("车辆租金|"));
        assertTrue(textsOf(detail.invoiceInfoItem).contains("不开发票"));
        assertTrue(textsOf(detail.totalLayout).contains("￥" + order.get("payPrice").getAsString()));
        assertEquals(View.VISIBLE, detail.buttonLinearLayout.getVisibility());

        // the timeline has its own answer: a tap shows it once that has come
        PopupWindow[] timeline = new PopupWindow[1];
        // The tap is repeated on every poll. The timeline has its own answer, so the wait ends
        // only once the latest popup is a TakeCarPopupWindow and showing.
        waitFor(() -> {
            click(detail.findViewById(R.id.tv_process_tracking));
            timeline[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return timeline[0] instanceof TakeCarPopupWindow && timeline[0].isShowing();
        });
        String shown = textsOf(timeline[0].getContentView());
        // Every step caption the server holds must appear in the popup's texts.
        for (JsonElement step : order.getAsJsonArray("processInfo")) {
            assertTrue(shown, shown.contains(step.getAsJsonObject().get("caption").getAsString()));
        }
    }

    @Test
    public void refundWithAReasonAndTextReturnsToTheList() throws Exception {
        String orderId = newOrder("paid", 30);
        OrderDetailActivity detail = openDetail(orderId);
        click(button(detail, "申请退款"));
        // The refund button opens a sheet of reasons. Picking one opens an AlertDialog with a
        // description field.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(OrderListJobsTest.withText(sheet.getWindow().getDecorView(), "网点未提供车辆"));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = (EditText) withHint(input.getWindow().getDecorView(), "请输入退款描述");
        text.setText("到店后没有车可取");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(detail::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // After a refund the detail starts the order list and finishes.
        assertEquals(OrderListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = serverOrder(orderId);
        assertEquals("refunding", order.get("state").getAsString());
        assertEquals("2", order.get("orderStatus").getAsString());
        // The server stores the chosen reason as "5", and the order's state and status change with
        // it.
        assertEquals("5", order.get("reason").getAsString());
        JsonArray steps = order.getAsJsonArray("processInfo");
        // The newest timeline step joins the submitted message and the typed description.
        assertEquals("退款申请已提交：到店后没有车可取", steps.get(steps.size() - 1).getAsJsonObject().get("desc").getAsString());
    }

    private static View withHint(View root, String hint) {
        // Depth-first search that returns the first EditText whose hint matches, or null when none
        // does.
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void contractButtonOpensTheContractPage() throws Exception {
        String orderId = newOrder("paid", 30);
        OrderDetailActivity detail = openDetail(orderId);
        click(button(detail, "查看合同"));
        Intent[] view = new Intent[1];
        // The assignment inside the condition keeps the intent that was removed from the recorded
        // starts.
        waitFor(() -> (view[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The contract is opened as an ACTION_VIEW of the server's base URL plus "/page/contract-"
        // and the order id.
        assertEquals(server().baseUrl() + "/page/contract-" + orderId, view[0].getDataString());
    }

    @Test
    public void evaluationNeedsTenCharactersThenShowsOnTheDetail() throws Exception {
        // A finished order with offset -1, so the evaluation button is offered.
        String orderId = newOrder("done", -1);
        OrderDetailActivity detail = openDetail(orderId);
        click(button(detail, "评价"));
        EvaluateOrderActivity evaluate = Robolectric.buildActivity(EvaluateOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(orderId, evaluate.orderIdText.getText().toString());
        // service 3 stars, car state 4, cleanliness stays 5
        click(((ViewGroup) evaluate.ratingBarService).getChildAt(2));
        click(((ViewGroup) evaluate.ratingBarCarStatus).getChildAt(3));

        // too short: the screen's own toast, nothing sent
        evaluate.evaluateEdit.setText("车很好");
        // The counter needs 10 characters. "车很好" has 3, so 10 - 3 = 7 remain.
        assertEquals("还需要7字，即可发表", evaluate.textLengthShow.getText().toString());
        click(evaluate.evaluationSubmit);
        assertEquals("请完善评价信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
        // The order has no evaluate object yet, which shows that nothing reached the server.
        assertFalse(serverOrder(orderId).has("evaluate"));

        // The new text is 13 characters, enough for the submit to go through.
        evaluate.evaluateEdit.setText("车况很好，门店服务热情周到");
        click(evaluate.evaluationSubmit);
        waitFor(evaluate::isFinishing);
        assertEquals(OrderListActivity.class.getName(), shadowOf(evaluate).getNextStartedActivity().getComponent().getClassName());
        JsonObject stored = serverOrder(orderId).getAsJsonObject("evaluate");
        assertEquals("3", stored.get("serviceLevel").getAsString());
        assertEquals("4", stored.get("baseLevel").getAsString());
        assertEquals("5", stored.get("cleanLevel").getAsString());
        assertEquals("车况很好，门店服务热情周到", stored.get("comment").getAsString());

        // A fresh detail reads the stored evaluation back from the server, not from the evaluate
        // screen.
        OrderDetailActivity again = openDetail(orderId);
        assertEquals(View.VISIBLE, again.evaluateLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, again.evaluateContainer.getVisibility());
        assertEquals("车况很好，门店服务热情周到", again.evaluateText.getText().toString());
        assertEquals(3, again.ratingBarService.getSelectedStarCount());
        assertEquals(4, again.ratingBarCarStatus.getSelectedStarCount());
        assertEquals(5, again.ratingBarClean.getSelectedStarCount());
        // the title row folds the evaluation away
        click(again.evaluationOrderControl);
        assertEquals(View.GONE, again.evaluateContainer.getVisibility());
    }

    /** An instalment due: the detail's total and its pay popup show the next instalment, not the whole price. */
    @Test
    public void anInstalmentDueShowsTheNextInstalment() throws Exception {
        String orderId = newOrder("stageDue", 30);
        JsonObject order = serverOrder(orderId);
        // Half of the unpaid amount, rounded up by the + 1 before integer division. A pay price of
        // 301 with 100 paid leaves 201, and (201 + 1) / 2 = 101.
        String second = "￥" + (order.get("payPrice").getAsInt() - order.get("paidAmount").getAsInt() + 1) / 2;
        OrderDetailActivity detail = openDetail(orderId);
        // The trailing '|' ties the match to a whole text, so "￥101" can't match inside "￥1010".
        assertTrue(textsOf(detail.totalLayout).contains(second + "|"));
        click(button(detail, "分期付款"));
        // The pay popup is the latest popup window the application shadow recorded.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(second, ((TextView) popup.getContentView().findViewById(R.id.alipay_text)).getText().toString());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsItsMessageAndARetry() {
        // openDetail still returns for an id the server doesn't know, because loading ends on the
        // failure too.
        OrderDetailActivity detail = openDetail("O9999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertNotNull(OrderListJobsTest.withText(detail.loadLayout, "数据加载失败\n点击刷新"));
        // On failure the retry text is shown and the success layout stays hidden.
        assertEquals(View.GONE, detail.loadLayout.getSuccessLayout().getVisibility());
    }
}
