/*
 * Shows two message lists in a ViewPager with two header tabs kept in step with the page. Page 0
 * is built with false and matches onTv; page 1 is built with true and matches snTv. Tapping a tab
 * moves the pager, and PageChangeListener then updates which tab is selected. toMessageActivity
 * records whether it was started from an Activity. On back, the screen either closes normally or,
 * when it was launched from a non-Activity context, opens MainActivity and finishes.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.base.BaseFragment;
import com.zenmero.ui.adapter.VpFragmentAdapter;
import com.zenmero.ui.fragment.MessageListFragment;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//消息中心
public class MessageActivity extends BaseActivity {
    @BindView(R.id.sbv_MessageActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_MessageActivity)
    TitleLayout tl;
    @BindView(R.id.tv_systemNotifi_CouponsListActivity)
    TextView snTv;
    @BindView(R.id.tv_orderNotifi_CouponsListActivity)
    TextView onTv;
    @BindView(R.id.vp_MessageActivity)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        // Page 0 is shown first, so its tab is selected up front, before any page-change event
        // arrives.
        onTv.setSelected(true);
        List<BaseFragment> fragments = new ArrayList<>();
        // The list order fixes the page indexes that changePage and onPageSelected depend on.
        fragments.add(new MessageListFragment(false));
        fragments.add(new MessageListFragment(true));
        vp.setAdapter(new VpFragmentAdapter(getSupportFragmentManager(), fragments));
        vp.addOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Runs for both swipes and tab clicks, so tab selection always follows the visible
            // page.
            snTv.setSelected(i == 1);
            onTv.setSelected(i == 0);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public static void toMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; the extra
        // tells onBackPressed how the screen was opened.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fromActivity", false);
        } else {
            intent.putExtra("fromActivity", true);
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_systemNotifi_CouponsListActivity, R.id.tv_orderNotifi_CouponsListActivity})
    public void changePage(View v) {
        switch (v.getId()) {
            case R.id.tv_systemNotifi_CouponsListActivity:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_orderNotifi_CouponsListActivity:
                vp.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default is true, so an intent without the extra gets a normal back press.
        if (getIntent().getBooleanExtra("fromActivity", true)) {
            super.onBackPressed();
        } else {
            // When opened from a non-Activity context, back goes to the main screen and then
            // finishes this one.
            MainActivity.toMainActivity(this);
            finish();
        }
    }
}
