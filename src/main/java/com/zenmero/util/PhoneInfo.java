package com.zenmero.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenmero.base.App;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Facts about this device and this app.
 */
public class PhoneInfo {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss", the same form as DateUtil.getCurrentTimeText.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * versionCode of this app; 0 if the package lookup fails.
     */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True when the app with this package name is installed. From Android 11 on, the package
     * must also be listed under queries in the manifest, or it is reported as missing.
     */
    public static boolean isAvilible(String packageName) {
        try {
            App.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
