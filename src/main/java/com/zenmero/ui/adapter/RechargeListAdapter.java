/*
 * Sets up a quick-adapter that inflates item_layout_recharge_list for each TestBean and uses the
 * nested ViewHolder as its holder type. convert sets no views, so each row shows the layout
 * exactly as inflated.
 */
package com.zenmero.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.TestBean;

public class RechargeListAdapter extends BaseQuickAdapter<TestBean, RechargeListAdapter.ViewHolder> {
    public RechargeListAdapter() {
        // The second argument is null, so the adapter starts without an initial item list.
        super(R.layout.item_layout_recharge_list, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TestBean testBean) {

    }

    /**
     * 充值
     */
    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
