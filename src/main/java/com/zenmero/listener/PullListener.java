package com.zenmero.listener;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;

/**
 * Description:
 * 下拉刷新,上拉加载,界面重新加载的监听
 */

public interface PullListener extends SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshClickListener {

}
