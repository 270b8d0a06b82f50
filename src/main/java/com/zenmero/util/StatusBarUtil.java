package com.zenmero.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers: pages draw under a translucent status bar and pad their top with a view as
 * tall as the bar.
 */
public class StatusBarUtil {

    /**
     * Height in pixels of the system status bar, read from the framework dimen
     * "status_bar_height"; 0 if the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * Makes the given placeholder view as tall as the status bar.
     */
    public static void initStatusBar(View view) {
        int height = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /**
     * on true: the window draws under a translucent status bar; false clears it again.
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        ZUtils.setTranslucentStatus(activity, on);
    }
}
