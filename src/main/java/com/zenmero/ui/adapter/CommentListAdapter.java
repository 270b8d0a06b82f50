/*
 * Shows a comment list using the item_layout_comment_list row, filled at construction with 20
 * items from TestBean.createData. convert binds nothing, so each row appears exactly as inflated.
 */
package com.zenmero.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.TestBean;

public class CommentListAdapter extends BaseQuickAdapter<TestBean, CommentListAdapter.ViewHolder> {

    public CommentListAdapter() {
        super(R.layout.item_layout_comment_list);
        addData(TestBean.createData(20));
    }

    @Override
    protected void convert(ViewHolder helper, TestBean item) {

    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
