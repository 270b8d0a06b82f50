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

/** Paying a new order: WeChat's answer reaches the paying screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderPayTest {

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
