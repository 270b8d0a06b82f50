/*
 * Account balance screen with a title bar, a RecyclerView using AccountBalanceAdapter inside a
 * SwipeRefreshLayout, and a recharge row that opens RechargeActivity. The status bar is made
 * translucent, so initView pushes the title bar down by the status bar's height.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.ui.adapter.AccountBalanceAdapter;
import com.zenmero.ui.view.RecycleViewDivider;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ViewUtil;

public class AccountBalanceActivity extends AppCompatActivity {
    @BindView(R.id.tl_AccountBalanceActivity)
    TitleLayout tl;
    @BindView(R.id.srl_AccountBalanceActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_AccountBalanceActivity)
    RecyclerView rv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // With a translucent status bar the layout starts underneath it; a top margin equal to the
        // status bar height keeps the title bar below it.
        ViewUtil.setViewMarginTop(tl,StatusBarUtil.getStatusBarHeight(this));
        tl.setLeftBack();
        tl.setBackIvVisibility(View.VISIBLE);
        tl.setBackIvGray();
        // Disabling the SwipeRefreshLayout turns off the pull-down gesture; it only wraps the
        // list.
        srl.setEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new AccountBalanceAdapter(R.layout.item_layout_account_balance));
        // Adds a divider between rows in the gray_8a96a5 color.
        rv.addItemDecoration(new RecycleViewDivider(this,0,1,getResources().getColor(R.color.gray_8a96a5)));
    }

    @OnClick(R.id.ll_recharge_AccountBalanceActivity)
    public void toRecharge(){
        RechargeActivity.toRechargeActivity(this);
    }

    /**
     * Starts this screen with no extras.
     */
    public static void toAccountBalanceActivity(Activity activity){
        Intent intent = new Intent(activity,AccountBalanceActivity.class);
        activity.startActivity(intent);
    }
}
