/*
 * Looks up this app's own package info by its package name and returns its version name. A failed
 * lookup is printed rather than thrown.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information read from the package manager.
 */
public class AppUtil {

    /**
     * 获取版本名称，读取失败时返回空字符串
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
