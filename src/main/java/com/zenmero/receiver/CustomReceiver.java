/*
 * Empty subclass of JPushMessageReceiver that inherits every callback unchanged.
 */
package com.zenmero.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class CustomReceiver extends JPushMessageReceiver {
}
