/*
 * Checks the push-related receivers that the manifest declares, through Robolectric's receiver
 * registry, and what they do with broadcasts. Receivers are compared by simple class name. The
 * three push broadcasts must start no activity, while "newMessage" must start MessageActivity.
 */
package com.zenmero.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.zenmero.ui.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The manifest routes the push actions to the receivers that handle them; "newMessage" opens the message centre. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private static List<String> receiversOf(Intent intent) {
        List<String> names = new ArrayList<>();
        // Returns the simple class name of each receiver whose manifest filter matches the intent,
        // so a missing or extra receiver changes the list text.
        for (BroadcastReceiver receiver : shadowOf((Application) RuntimeEnvironment.getApplication()).getReceiversForIntent(intent)) {
            names.add(receiver.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void pushActionsReachTheirReceiversAndNewMessageOpensTheMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // Exactly one receiver, and only CustomReceiver, takes this action.
        assertEquals("[CustomReceiver]", receiversOf(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")).toString());
        for (String action : new String[]{"cn.jpush.android.intent.REGISTRATION",
                "cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.intent.NOTIFICATION_OPENED"}) {
            assertEquals("[CustomReceiver2]", receiversOf(new Intent(action)).toString());
        }
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        message.putExtra("cn.jpush.android.MESSAGE", "您的订单已确认");
        // Each push broadcast carries the extra its receiver reads; after idling, not one of them
        // may have started an activity.
        app.sendBroadcast(message);
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.ALERT", "您的订单已确认");
        app.sendBroadcast(opened);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("newMessage"));
        shadowOf(Looper.getMainLooper()).idle();
        // Started activities are recorded on the application, which is where the receiver starts
        // this one.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a context outside any activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The default of true means this passes only if the extra is present and set to false.
        assertFalse(started.getBooleanExtra("fromActivity", true));
    }
}
