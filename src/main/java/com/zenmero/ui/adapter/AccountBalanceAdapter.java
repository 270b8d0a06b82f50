package com.zenmero.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.bean.TestBean;

/**
 * 账户余额明细. No data is added yet, so the list stays empty.
 */
public class AccountBalanceAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public AccountBalanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {

    }
}
