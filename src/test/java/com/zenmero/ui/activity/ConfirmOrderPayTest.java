package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Create an order from the car list, confirm it with a coupon, pay it, or leave it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderPayTest {

    static final String CONDITION = "{\"cityId\":\"65001\",\"cityName\":\"乌鲁木齐\",\"zType\":\"0\",\"type\":\"0\","
            + "\"takeInfo\":{\"type\":\"0\",\"address\":\"火车站\",\"position\":\"87.6*43.8\",\"date\":\"2026-12-20\",\"time\":\"10:00\",\"timeLong\":1797732000000},"
            + "\"backInfo\":{\"type\":\"0\",\"address\":\"火车站\",\"position\":\"87.6*43.8\",\"date\":\"2026-12-22\",\"time\":\"10:00\",\"timeLong\":1797904800000}}";

    /** A new short-rent order as CAR_ORDER_CREATE answers it. */
    static final String ORDER = "{\"RESPONSE\":{\"HEAD\":{\"CODE\":\"1\",\"MSG\":\"请求成功\"},\"BODY\":{\"orderId\":\"o1\",\"zType\":\"0\","
            + "\"totalPrice\":\"300\",\"payPrice\":\"300\",\"takeInfo\":{\"date\":\"2026-12-20\",\"time\":\"10:00\",\"address\":\"火车站\"},"
            + "\"backInfo\":{\"date\":\"2026-12-22\",\"time\":\"10:00\",\"address\":\"火车站\"},"
            + "\"carInfo\":{\"id\":\"c1\",\"name\":\"大众朗逸\",\"sndcap1\":\"自动挡\",\"sndcap2\":\"1.6L\",\"sndcap3\":\"5\"},"
            + "\"merchantInfo\":{\"name\":\"火车站店\"},\"priceInfo\":{\"label\":[]}}}}";

    /** WeChat starts its entry screen with the result; the paying screen shows it, paid or not. */
    @Test
    public void weChatResultReachesThePayingScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("confirmOrderParams", ORDER).putExtra("operate", "0");
        ActivityController<ConfirmOrderActivity> paying = Robolectric.buildActivity(ConfirmOrderActivity.class, open).setup();
        App app = (App) RuntimeEnvironment.getApplication();
        // what toWXPay does before it hands the request to WeChat
        app.weChatActivity = paying.get();

        String[] shown = new String[2];
        int[] codes = {0, -2};
        for (int i = 0; i < codes.length; i++) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatResult(codes[i])).setup().get();
            assertTrue(entry.isFinishing());
            Intent handed = shadowOf(entry).getNextStartedActivity();
            assertEquals(ConfirmOrderActivity.class.getName(), handed.getComponent().getClassName());
            assertEquals(String.valueOf(codes[i]), handed.getStringExtra("resp"));
            assertTrue((handed.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            // WeChat was in front while paying
            paying.pause().newIntent(handed).resume();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            shown[i] = ((TextView) result.getContentView().findViewById(R.id.result_text)).getText().toString();
            result.dismiss();
        }
        assertEquals("支付成功", shown[0]);
        assertEquals("支付失败", shown[1]);
    }

    /** The car list as home opens it; tapping the first store row creates the order; ConfirmOrderActivity opens. */
    static ActivityController<ConfirmOrderActivity> createOrder(String condition) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCarListActivity.class)
                .putExtra("chooseCarParams", condition);
        final ChooseCarListActivity list = Robolectric.buildActivity(ChooseCarListActivity.class, intent).setup().get();
        final RecyclerView rv = list.findViewById(R.id.rv_ChooseCarListActivity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() > 0;
            }
        });
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        View store = firstWithTag(rv, R.id.tag_first);
        store.performClick();
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(list).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(ConfirmOrderActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("0", started[0].getStringExtra("operate"));
        return Robolectric.buildActivity(ConfirmOrderActivity.class, started[0]).setup();
    }

    static View firstWithTag(View view, int key) {
        if (view.getTag(key) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstWithTag(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
