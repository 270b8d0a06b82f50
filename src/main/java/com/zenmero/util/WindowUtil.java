package com.zenmero.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size and window dimming.
 */
public class WindowUtil {

    /**
     * Screen height in pixels, from the display metrics.
     */
    public static int getWindowHeight(Resources res) {
        return res.getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in pixels, from the display metrics.
     */
    public static int getWindowWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the alpha of the activity's window, e.g. 0.5f to dim the page behind a popup and 1f to
     * restore it. The context must be an Activity.
     */
    public static void setWindowAlpha(Context context, float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
