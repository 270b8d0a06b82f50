/*
 * Callback that LoadLayout fires when its empty-data or load-failed view is tapped.
 */
package com.zenmero.ui.view.loadlayout;

/**
 * Describe: 无数据布局点击回调
 */

public interface OnRefreshClickListener {

    void onRefreshClick();
}
