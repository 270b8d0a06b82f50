package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.waitFor;
import static com.zenmero.ui.activity.Jobs.click;
import static com.zenmero.ui.activity.Jobs.open;
import static com.zenmero.ui.activity.Jobs.order;
import static com.zenmero.ui.activity.Jobs.row;
import static com.zenmero.ui.activity.Jobs.s;
import static com.zenmero.ui.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.base.App;
import com.zenmero.bean.response.CarRentalResponse;
import com.zenmero.ui.dialog.TurntableDialog;
import com.zenmero.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Creating, confirming and paying an order on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderPayTest {

    @Before
    public void loggedIn() {
        Jobs.freshToast();
        Jobs.loginNewUser();
    }

    /**
     * A new order as a user makes it: the home page's times (long rent: 90 days), the car list,
     * a tap on the first store offer (CAR_ORDER_CREATE); gives the order form's intent.
     */
    private static Intent newOrder(boolean longRent) {
        MainActivity main = Jobs.home();
        if (longRent) {
            click(main.findViewById(R.id.tv_longRent_HomePageFragment));
            click(main.findViewById(R.id.ll_backCarLayout_HomePageFragment));
            Calendar back = Calendar.getInstance();
            back.setTimeInMillis((long) main.findViewById(R.id.tv_takeCarTime_HomePageFragment).getTag());
            back.add(Calendar.DAY_OF_MONTH, 90);
            Jobs.pickTime(back);
        }
        click(main.findViewById(R.id.tv_chooseCarNow_HomePageFragment));
        ChooseCarListActivity cars = open(ChooseCarListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView rv = cars.findViewById(R.id.rv_ChooseCarListActivity);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        ViewGroup offers = row(rv, 0).findViewById(R.id.ll_storesGroup_ChooseCarListItem);
        click(offers.getChildAt(0));
        return Jobs.started(cars);
    }

    private static String orderId(Intent toConfirm) {
        return new Gson().fromJson(toConfirm.getStringExtra("confirmOrderParams"), CarRentalResponse.class).RESPONSE.BODY.orderId;
    }

    private static String coupons(ConfirmOrderActivity confirm) {
        return ((TextView) ((ViewGroup) confirm.findViewById(R.id.oiil_coupon_ConfirmOrderActivity)).getChildAt(3)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The result popup's text, once it shows. */
    private static String payResult() {
        waitFor(() -> latestPopup() != null && latestPopup().isShowing() && latestPopup().getContentView().findViewById(R.id.result_text) != null);
        return ((TextView) latestPopup().getContentView().findViewById(R.id.result_text)).getText().toString();
    }

    /** Opens the pay popup, picks WeChat or keeps Alipay, and pays. */
    private static void pay(ConfirmOrderActivity confirm, boolean weChat) {
        click(confirm.findViewById(R.id.to_pay));
        View sheet = latestPopup().getContentView();
        if (weChat) {
            click(sheet.findViewById(R.id.weChat_checkbox));
        }
        click(sheet.findViewById(R.id.btn_confirm_pay));
    }

    /**
     * A two-day short rent: the order is created and shown, the new user's coupon is usable (the
     * first check, with no coupon popup yet, shows the count), it is picked (CAR_COUPON_CHECK,
     * CAR_COUPON_USE) and the price drops; leaving the new order and confirming cancels it
     * (CAR_ORDER_CANCEL) and frees the coupon.
     */
    @Test
    public void confirmWithACouponAndLeaving() {
        Intent toConfirm = newOrder(false);
        String orderId = orderId(toConfirm);
        assertEquals("unpaid", s(order(orderId), "state"));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, toConfirm);
        assertEquals("大众朗逸", text(confirm, R.id.car_name));
        assertEquals("2天", text(confirm, R.id.interval_date));
        assertEquals("￥336", text(confirm, R.id.pay_price));
        String used = useTheCoupon(confirm, orderId);
        assertEquals("￥286", text(confirm, R.id.pay_price));
        assertEquals(50, order(orderId).get("discount").getAsInt());
        assertEquals("cp1", s(userCoupon(used), "couponId"));

        confirm.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消订单!", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(confirm::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", s(order(orderId), "state"));
        assertEquals("6", s(order(orderId), "reason"));
        assertEquals("1", s(userCoupon(used), "status"));
    }

    /**
     * The form of an order no longer payable: the coupon check says it has lapsed; paying is
     * refused with the server's message and the form closes; the order stays cancelled.
     */
    @Test
    public void aCancelledOrderCannotBePaid() throws Exception {
        Intent toConfirm = newOrder(false);
        String orderId = orderId(toConfirm);
        com.zenmero.bean.request.RemoveOrderRequest cancel = new com.zenmero.bean.request.RemoveOrderRequest();
        cancel.orderId = orderId;
        cancel.reason = "1";
        ServerTestSupport.post(com.zenmero.util.httputil.HttpParamUtil.parseRequestBean("CAR_ORDER_CANCEL", cancel));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, toConfirm);
        waitFor(() -> "非常抱歉,由于您长时间未付款，订单已失效！".equals(ShadowToast.getTextOfLatestToast()));
        pay(confirm, false);
        waitFor(confirm::isFinishing);
        assertEquals("订单状态已变更，请刷新", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", s(order(orderId), "state"));
    }

    /** Picks the new user's one coupon in the form's coupon popup (CAR_COUPON_CHECK, CAR_COUPON_USE); its id. */
    private static String useTheCoupon(ConfirmOrderActivity confirm, String orderId) {
        waitFor(() -> coupons(confirm).equals("可用1张"));
        click(confirm.findViewById(R.id.oiil_coupon_ConfirmOrderActivity));
        View sheet = latestPopup().getContentView();
        RecyclerView list = sheet.findViewById(R.id.use_coupon_list_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        click(sheet.findViewById(R.id.btn_confirm_use));
        waitFor(() -> coupons(confirm).equals("-￥50"));
        return order(orderId).getAsJsonArray("couponId").get(0).getAsString();
    }

    /** One of the seeded user's coupons by its own id. */
    private static JsonObject userCoupon(String id) {
        for (JsonElement c : Jobs.user().getAsJsonArray("coupons")) {
            if (id.equals(s(c.getAsJsonObject(), "id"))) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no coupon " + id);
    }

    /**
     * A 90-day long rent in three instalments (CAR_STAGE_FIRST gives the first), with an invoice
     * (its form refuses a bad postcode first) and an emergency contact, paid through Alipay: the
     * served SDK does not pay here, so the screen says unpaid and the order stays unpaid on the
     * server, which holds what was sent.
     */
    @Test
    public void longRentInInstalmentsWithInvoicePaidByAlipay() {
        Intent toConfirm = newOrder(true);
        String orderId = orderId(toConfirm);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, toConfirm);
        assertEquals("90天", text(confirm, R.id.interval_date));
        assertEquals(View.GONE, confirm.findViewById(R.id.oiil_coupon_ConfirmOrderActivity).getVisibility());
        click(confirm.findViewById(R.id.payment_method_linearLayout));
        click(row(latestPopup().getContentView().findViewById(R.id.pay_method_recyclerView), 1));
        assertEquals("分期支付", text(confirm, R.id.payment_method_info_title));
        click(confirm.findViewById(R.id.selection_period_linearLayout));
        click(row(latestPopup().getContentView().findViewById(R.id.pay_method_recyclerView), 0));
        assertEquals("三个月", text(confirm, R.id.selection_period_info_title));
        int due = Integer.parseInt(s(order(orderId), "payPrice"));
        waitFor(() -> text(confirm, R.id.pay_price).equals("￥" + (due + 2) / 3));

        ((EditText) confirm.findViewById(R.id.urgent_user_editText)).setText("李四");
        ((EditText) confirm.findViewById(R.id.urgent_phone_editText)).setText("13900139000");
        click(confirm.findViewById(R.id.to_invoiceInfo));
        Intent toInvoice = shadowOf(confirm).getNextStartedActivity();
        InvoiceInfoActivity invoice = open(InvoiceInfoActivity.class, toInvoice);
        ((EditText) invoice.findViewById(R.id.invoice_top)).setText("张三");
        ((EditText) invoice.findViewById(R.id.invoice_addressee)).setText("张三");
        ((EditText) invoice.findViewById(R.id.invoice_phone)).setText("13800138000");
        ((EditText) invoice.findViewById(R.id.invoice_postal_code)).setText("8300");
        ((EditText) invoice.findViewById(R.id.invoice_shipping_address)).setText("乌鲁木齐市新市区迎宾路8号");
        click(invoice.findViewById(R.id.button_yes));
        assertEquals("请输入正确的邮政编码", ShadowToast.getTextOfLatestToast());
        assertFalse(invoice.isFinishing());
        ((EditText) invoice.findViewById(R.id.invoice_postal_code)).setText("830000");
        click(invoice.findViewById(R.id.button_yes));
        assertTrue(invoice.isFinishing());
        shadowOf(confirm).receiveResult(toInvoice, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertEquals("张三", text(confirm, R.id.invoice_info_title));

        pay(confirm, false);
        assertEquals("支付失败", payResult());
        JsonObject sent = order(orderId);
        assertEquals("unpaid", s(sent, "state"));
        assertEquals("0", s(sent, "paidAmount"));
        assertEquals("李四", s(sent, "urgentUser"));
        assertEquals("13900139000", s(sent, "urgentPhone"));
        assertEquals("1", s(sent, "payType"));
        assertEquals("3", s(sent, "payTimes"));
        JsonObject invoiceSent = sent.getAsJsonObject("invoiceInfo");
        assertEquals("1", s(invoiceSent, "need"));
        assertEquals("张三", s(invoiceSent, "title"));
        assertEquals("830000", s(invoiceSent, "postcode"));
    }

    /**
     * WeChat, with the coupon picked: it is not installed here, so the code's own toast shows and
     * the order stays unpaid, its coupon unused, with no 支付成功 message. Once it is paid (the
     * stand-in's pay, as the payment's notice), WeChat's paid result (started as WeChat starts it)
     * reaches the paying screen, which shows it paid; the server then offers the lucky wheel
     * (ACTIVITY_SHOW_JUDGE), which opens the event.
     */
    @Test
    public void payByWeChatThenTheLuckyWheel() {
        Intent toConfirm = newOrder(false);
        String orderId = orderId(toConfirm);
        ActivityController<ConfirmOrderActivity> paying = Robolectric.buildActivity(ConfirmOrderActivity.class, toConfirm).setup();
        ConfirmOrderActivity confirm = paying.get();
        String used = useTheCoupon(confirm, orderId);
        pay(confirm, true);
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", s(order(orderId), "state"));
        assertEquals("0", s(order(orderId), "paidAmount"));
        assertEquals("1", s(userCoupon(used), "status"));
        assertFalse(Jobs.user().getAsJsonArray("messages").toString().contains("支付成功"));
        ServerTestSupport.server().pay(orderId);

        // what toWXPay does before it hands the request to WeChat
        ((App) RuntimeEnvironment.getApplication()).weChatActivity = confirm;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatResult(0)).setup().get();
        assertTrue(entry.isFinishing());
        Intent handed = shadowOf(entry).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), handed.getComponent().getClassName());
        paying.pause().newIntent(handed).resume();
        assertEquals("支付成功", payResult());
        assertEquals("paid", s(order(orderId), "state"));
        assertEquals("2", s(userCoupon(used), "status"));

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TurntableDialog);
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        FrameLayout root = (FrameLayout) ((ViewGroup) wheel.findViewById(android.R.id.custom)).getChildAt(0);
        click(root.getChildAt(0));
        Intent event = shadowOf(confirm).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("ev1", event.getStringExtra("EVENTS_ID"));
        assertEquals("7", event.getStringExtra("EVENTS_RELATION_TYPE"));
    }

    /** WeChat's answer to a payment, as WeChat sends it to WXPayEntryActivity. */
    static Intent weChatResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
    }
}
