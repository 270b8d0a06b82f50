package com.zenmero.ui.view.deleteitem;

import android.view.View;

/**
 * DeleteRecyclerView 的条目点击监听
 */
public interface OnItemClickListener {
    /**
     * 点击条目
     */
    void onItemClick(View view, int position);

    /**
     * 点击滑出的删除按钮
     */
    void onDeleteClick(int position);
}
