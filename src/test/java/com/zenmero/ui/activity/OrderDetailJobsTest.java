package com.zenmero.ui.activity;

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

import com.zenmero.R;
import com.zenmero.ui.dialog.popupWindow.TakeCarPopupWindow;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The order detail screen: its data, timeline and buttons, and the evaluation it leads to. */
@Ignore("draft: needs the server stand-in (SERVER_* marks where it is started and its state checked)")
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {
    // SERVER_SETUP

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        OrderDetailActivity.toOrderDetailActivity(host, orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> !detail.loadLayout.isLoading());
        return detail;
    }

    /** The detail button (right, center, left by position in operationList) with this name. */
    private static View button(OrderDetailActivity detail, String name) {
        View found = withText(detail.buttonLinearLayout, name);
        assertNotNull("no button " + name + " in " + textsOf(detail.buttonLinearLayout), found);
        assertEquals(View.VISIBLE, found.getVisibility());
        return found;
    }

    @Test
    public void detailShowsTheOrderAndItsTimeline() {
        String orderId = "SERVER_ORDER_IN_PROGRESS";
        OrderDetailActivity detail = openDetail(orderId);
        assertEquals("订单号 " + orderId, detail.orderId.getText().toString());
        // SERVER_CHECK: status label, car name, price, take/back dates, invoice text equal the server's order
        assertEquals(View.VISIBLE, detail.buttonLinearLayout.getVisibility());

        click(detail.findViewById(R.id.tv_process_tracking));
        PopupWindow timeline = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(timeline instanceof TakeCarPopupWindow && timeline.isShowing());
        // SERVER_CHECK: every caption of the order's process list is shown
    }

    @Test
    public void refundWithAReasonAndTextReturnsToTheList() {
        String orderId = "SERVER_ORDER_PAID";
        OrderDetailActivity detail = openDetail(orderId);
        click(button(detail, "SERVER_REFUND_BUTTON_NAME"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(withText(sheet.getWindow().getDecorView(), "网点未提供车辆"));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = (EditText) withHint(input.getWindow().getDecorView(), "请输入退款描述");
        text.setText("到店后没有车可取");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(detail::isFinishing);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(OrderListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // SERVER_CHECK: order refunding/closed, reason "5", detail "到店后没有车可取", type "1"
    }

    private static View withHint(View root, String hint) {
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
    public void contractButtonOpensTheContractPage() {
        OrderDetailActivity detail = openDetail("SERVER_ORDER_PAID");
        click(button(detail, "SERVER_CONTRACT_BUTTON_NAME"));
        Intent[] view = new Intent[1];
        waitFor(() -> (view[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // SERVER_CHECK: view[0].getData() is the order's contract URL
    }

    @Test
    public void evaluationNeedsTenCharactersThenShowsOnTheDetail() {
        String orderId = "SERVER_ORDER_COMPLETED";
        OrderDetailActivity detail = openDetail(orderId);
        click(button(detail, "SERVER_EVALUATE_BUTTON_NAME"));
        EvaluateOrderActivity evaluate = Robolectric.buildActivity(EvaluateOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(orderId, evaluate.orderIdText.getText().toString());
        // service 3 stars, car state 4, cleanliness stays 5
        click(((ViewGroup) evaluate.ratingBarService).getChildAt(2));
        click(((ViewGroup) evaluate.ratingBarCarStatus).getChildAt(3));

        // too short: the screen's own toast, nothing sent
        evaluate.evaluateEdit.setText("车很好");
        assertEquals("还需要7字，即可发表", evaluate.textLengthShow.getText().toString());
        click(evaluate.evaluationSubmit);
        assertEquals("请完善评价信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
        // SERVER_CHECK: no USER_EVALUATE_SUBMIT received

        evaluate.evaluateEdit.setText("车况很好，门店服务热情周到");
        click(evaluate.evaluationSubmit);
        waitFor(evaluate::isFinishing);
        assertEquals(OrderListActivity.class.getName(), shadowOf(evaluate).getNextStartedActivity().getComponent().getClassName());
        // SERVER_CHECK: evaluation stored: service "3", base "4", clean "5", the comment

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
}
