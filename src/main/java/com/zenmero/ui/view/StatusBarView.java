/*
 * A plain View whose height is set to the device status-bar height, taken from StatusBarUtil
 * through initHeight.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenmero.util.StatusBarUtil;

/**
 * 用于自定义状态栏的高度的类
 *
 */
public class StatusBarView extends View {

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置状态栏高度
     * @param height 状态栏高度
     */
    public void setStatusBarHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(0, height);
        }
        // The height is written into the layout params, and requestLayout makes the parent measure
        // again with the new value.
        lp.height = height;

        requestLayout();
    }

    /**
     * 初始化手机的statusBar高度
     * @param context 获取mContext的方式
     */
    public void initHeight(Context context) {
        setStatusBarHeight(StatusBarUtil.getStatusBarHeight(context));
    }
}
