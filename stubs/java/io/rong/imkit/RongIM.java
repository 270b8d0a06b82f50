// Stand-in for the chat SDK's RongIM: init keeps the application context; there is no chat
// service.
package io.rong.imkit;

import android.content.Context;

public class RongIM {

    private static Context context;

    public static void init(Context context) {
        RongIM.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
