/*
 * Receives the signal that the list needs its next page loaded.
 */
package com.zenmero.ui.view.deleteitem;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
