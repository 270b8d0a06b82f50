// Stand-in for the push SDK's JPushMessageReceiver: the base of the app's push receiver; with no
// push service it handles nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
