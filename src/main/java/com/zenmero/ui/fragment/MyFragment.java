/*
 * Serves as the user's account page. ButterKnife wires each @OnClick handler to its view id once
 * onCreateView binds the layout. Each handler opens one screen through that activity's static
 * starter, passing the base activity. Sign out is the only handler that changes stored state,
 * clearing the user data before it opens the login screen.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseFragment;
import com.zenmero.ui.activity.AboutLuyaActivity;
import com.zenmero.ui.activity.AccountBalanceActivity;
import com.zenmero.ui.activity.CouponsListActivity;
import com.zenmero.ui.activity.LoginActivity;
import com.zenmero.ui.activity.MyLongRentActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.ui.activity.SettingActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.util.SpUtil;
import com.zenmero.util.ActivityUtil;

/**
 * 我的：entries to the user's orders, long rents, coupons, balance, settings and about page.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.sbv_MyFragment)
    StatusBarView sbv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my, container, false);
        // This binds sbv and every @OnClick handler; without it none of the entries respond.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.inl_myOrder_MyFragment)
    public void myOrder() {
        OrderListActivity.toOrderListActivity(getBaseActivity());
    }

    @OnClick(R.id.inl_myLongRent_MyFragment)
    public void myLongRent() {
        MyLongRentActivity.toMyLongRentActivity(getBaseActivity());
    }

    @OnClick(R.id.ll_setting_MyFragment)
    public void setting() {
        SettingActivity.toSettingActivity(getBaseActivity());
    }

    /**
     * 退出登录：clears the stored user, as SettingActivity does, and opens the login screen with
     * MainActivity's login request code 1013.
     */
    @OnClick(R.id.btn_signOut_MyFragment)
    public void signOut() {
        // The user data is cleared before the login screen opens, so the user is already signed
        // out even if login is then abandoned.
        SpUtil.clearUserData();
        LoginActivity.toLoginActivity(getBaseActivity(), ActivityUtil.TO_LOGIN);
    }

    @OnClick(R.id.ll_coupons_MyFragment)
    public void coupons() {
        CouponsListActivity.toCouponsListActivity(getBaseActivity(), null);
    }

    @OnClick(R.id.ll_accountBalance_MyFragment)
    public void accountBalance() {
        AccountBalanceActivity.toAccountBalanceActivity(getBaseActivity());
    }

    @OnClick(R.id.ll_aboutLuya_MyFragment)
    public void toAboutLuya() {
        AboutLuyaActivity.toAboutLuyaActivity(getBaseActivity());
    }
}
