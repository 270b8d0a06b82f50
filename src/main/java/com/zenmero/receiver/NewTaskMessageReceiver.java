/*
 * Opens the message center page on every broadcast it receives, ignoring the action and extras,
 * and starts it from the application context rather than the receiver's context.
 */
package com.zenmero.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmero.base.App;
import com.zenmero.ui.activity.MessageActivity;

public class NewTaskMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageActivity.toMessageActivity(App.getApp());//进入消息中心页
    }
}
