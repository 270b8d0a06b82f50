/*
 * Dispatches JPush broadcasts by intent action: a received custom (pass-through) message, a tapped
 * notification and a registration event each go to their own private handler, which reads fields
 * from the intent extras under JPush's extra keys.
 */
package com.zenmero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CustomReceiver2 extends BroadcastReceiver {
    private static final String CUSTOM_MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";//极光推送接收消息
    private static final String REGISTRATION = "cn.jpush.android.intent.REGISTRATION";//极光推送注册信息
    private static final String CLICK_NOTIFI = "cn.jpush.android.intent.NOTIFICATION_OPENED";//点击通知栏

    public CustomReceiver2() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The three checks are separate ifs, but an action can equal at most one constant, so at
        // most one handler runs; any other action is ignored.
        String action = intent.getAction();
        //接收自定义消息(透传消息)
        if (TextUtils.equals(action, CUSTOM_MESSAGE)) {
            getCustomMessage(intent);
        }
        if (TextUtils.equals(action, CLICK_NOTIFI)) {
            clickNofiti(context,intent);
        }
        if (TextUtils.equals(action, REGISTRATION)) {
            updateRegister();
        }
    }

    private void getCustomMessage(Intent intent) {
        // Custom messages carry their text under the MESSAGE key, while a tapped notification
        // carries it under ALERT.
        Bundle bundle = intent.getExtras();//获取自定义消息
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");//获取消息id
    }

    //点击通知
    private void clickNofiti(Context context,Intent intent) {
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");//内容标题
        String content = bundle.getString("cn.jpush.android.ALERT");//内容字段
        String extra = bundle.getString("cn.jpush.android.EXTRA");//附加字段
        // The notification id is read with getInt, so a missing key yields 0.
        int id = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");//通知id
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");//获取消息id
    }

    private void updateRegister() {
    }

}
