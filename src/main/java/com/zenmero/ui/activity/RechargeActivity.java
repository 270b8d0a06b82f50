/*
 * Shows the recharge screen. onCreate makes the status bar translucent, inflates the layout and
 * looks up the status-bar spacer, the title and the list by id. initView then sizes the spacer,
 * wires the back button and attaches a vertical list backed by a new RechargeListAdapter. Other
 * screens open this one through toRechargeActivity, passing their own activity.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.adapter.RechargeListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

/**
 * 充值：the title and the recharge list (RechargeListAdapter, which starts empty).
 */
public class RechargeActivity extends BaseActivity {
    StatusBarView sbv;
    TitleLayout tl;
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_recharge);
        sbv = (StatusBarView) findViewById(R.id.sbv_RechargeActivity);
        tl = (TitleLayout) findViewById(R.id.tl_RechargeActivity);
        rv = (RecyclerView) findViewById(R.id.rv_RechargeActivity);
        // initView has to come after the three findViewById calls, because it uses each of the
        // views they fill.
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setLeftBack();
        // A LinearLayoutManager gives a single vertical column. Without a layout manager,
        // RecyclerView lays out no rows.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new RechargeListAdapter());
    }

    public static void toRechargeActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }
}
