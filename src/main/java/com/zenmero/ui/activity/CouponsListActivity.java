/*
 * Shows the user's coupons as three pages of CouponsListFragment, typed 1, 2 and 3, in a ViewPager
 * driven by three tab labels. Tab clicks move the pager, and the page listener moves the selected
 * state back onto the tabs, so the two stay in step in both directions. The string extra
 * chooseCarParams, set by toCouponsListActivity, is both a switch for the first page and the JSON
 * form of a ConditionInfo, which toChooseCar parses and chooseCarNow checks field by field before
 * opening ChooseCarListActivity.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.ui.adapter.VpFragmentAdapter;
import com.zenmero.ui.fragment.CouponsListFragment;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
  * 优惠券列表
 */
public class CouponsListActivity extends BaseActivity {

    @BindView(R.id.tl_CouponsListActivity)
    TitleLayout tl;

    @BindView(R.id.vp_CouponsListActivity)
    ViewPager vp;

    @BindView(R.id.tv_unUse_CouponsListActivity)
    BaseTextView unUseTv;

    @BindView(R.id.tv_used_CouponsListActivity)
    BaseTextView usedTv;

    @BindView(R.id.tv_expired_CouponsListActivity)
    BaseTextView expiredTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_coupons_list);
        // bind must follow setContentView so that the ids exist, and initView then relies on the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Pushes the TitleLayout down by the status bar height, because the translucent status bar
        // set in onCreate lets content draw underneath it.
        ViewUtil.setViewMarginTop(tl, StatusBarUtil.getStatusBarHeight(this));
        tl.setWhiteBackStyle();
        // The first tab is selected by hand because the page listener fires only on a change, and
        // page 0 is the one shown first.
        unUseTv.setSelected(true);
        initViewPager();
    }

    private void initViewPager() {
        List<BaseFragment> datas = new ArrayList<>();
        CouponsListFragment cpf1 = new CouponsListFragment();
        cpf1.setCouponsType(1);
        String couponsType =getIntent().getStringExtra("chooseCarParams");
        // When the screen was opened with a null or empty chooseCarParams, hideUser is called on
        // the first page only.
        if(TextUtils.isEmpty(couponsType)){
            cpf1.hideUser();
        }
        datas.add(cpf1);
        CouponsListFragment cpf2 = new CouponsListFragment();
        cpf2.setCouponsType(2);
        datas.add(cpf2);
        CouponsListFragment cpf3 = new CouponsListFragment();
        cpf3.setCouponsType(3);
        datas.add(cpf3);
        vp.setAdapter(new VpFragmentAdapter(getSupportFragmentManager(),datas));
        vp.addOnPageChangeListener(new PageChangeListener());
        // A limit of 2 keeps both neighbouring pages alive, so all three fragments stay created
        // whichever page is shown.
        vp.setOffscreenPageLimit(2);
    }

    public void setCouponsCount(int couponsType,int count) {
    }

    @OnClick(R.id.tv_exchange_CouponsListActivity)
    public void exchange() {
        //TODO 兑换
        App.toast(R.string.no_realize);
    }

    @OnClick(R.id.tv_unUse_CouponsListActivity)
    public void unUse() {
        vp.setCurrentItem(0);
    }

    @OnClick(R.id.tv_used_CouponsListActivity)
    public void lapsed() {
        vp.setCurrentItem(1);

    }

    @OnClick(R.id.tv_expired_CouponsListActivity)
    public void expired() {
        vp.setCurrentItem(2);
    }

    /**
     * 去列表选车页
     */
    public void toChooseCar(String couponsType) {
        String chooseCarParams = getIntent().getStringExtra("chooseCarParams");
        LogUtils.w("选车参数"+chooseCarParams);
        Gson gson = new Gson();
        ConditionInfo conditionInfo  = gson.fromJson(chooseCarParams,ConditionInfo.class);
        chooseCarNow(conditionInfo);
    }
    /**
     * Checks run in a fixed order: city, then take address, position and date, then the same three
     * for return; the first empty field shows its toast and stops the method, so the user sees one
     * message at a time, and ChooseCarListActivity opens only when all seven are non-empty.
     */
    public void chooseCarNow(ConditionInfo conditionInfo) {
        if (TextUtils.isEmpty(conditionInfo.cityId)) {
            App.toast(R.string.please_choose_current_city);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.takeInfo.address)) {
            App.toast(R.string.please_choose_take_car_address);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.takeInfo.position)) {
            App.toast(R.string.take_address_invalid_please_choose);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.takeInfo.date)) {
            App.toast(R.string.please_choose_take_car_time);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.backInfo.address)) {
            App.toast(R.string.please_choose_back_car_address);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.backInfo.position)) {
            App.toast(R.string.back_address_invalid_please_choose);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.backInfo.date)) {
            App.toast(R.string.please_choose_back_car_time);
            return;
        }
        ChooseCarListActivity.toChooseCarList(getBaseActivity(), conditionInfo);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // For page 0, 1 or 2 exactly one tab ends up selected; for example, swiping to page 2
            // clears unUseTv and usedTv and selects expiredTv.
            unUseTv.setSelected(i == 0);
            usedTv.setSelected(i == 1);
            expiredTv.setSelected(i == 2);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

    }

    /**
     * 跳转到列表页面
     */
    public static void toCouponsListActivity(Activity activity,String chooseCarParams) {
        Intent it = new Intent(activity,CouponsListActivity.class);
        it.putExtra("chooseCarParams",chooseCarParams);
        activity.startActivity(it);
    }
}
