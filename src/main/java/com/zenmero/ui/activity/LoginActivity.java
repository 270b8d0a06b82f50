/*
 * Hosts two login fragments in one container and switches which one is visible, with two tab
 * underlines marking the current choice. initFragment reuses fragments the FragmentManager already
 * holds under their tags, adds only the missing ones, and shows the account login first. When a
 * screen started from here returns RESULT_OK, the activity passes RESULT_OK to its own caller and
 * finishes.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.fragment.AccountLoginFragment;
import com.zenmero.ui.fragment.PhoneLoginFragment;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ZUtils;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_close_LoginActivity)
    View closeView;

    @BindView(R.id.view_enterpriseLoginBottomLine_LoginActivity)
    View enterpriseBottomLineView;
    @BindView(R.id.view_personalLoginBottomLine_LoginActivity)
    View personalBottomLineView;

    /**
     * Set in initFragment, either found by tag or newly created; the switch methods assume both
     * fields are non-null.
     */
    private PhoneLoginFragment phoneLoginFragment;
    private AccountLoginFragment personalAccountLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The cast requires the close button's parent to be a FrameLayout. The top margin of one
        // status bar height keeps the button below the translucent status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        closeView.requestLayout();
        initFragment();
    }

    private void initFragment() {
        // Looking up by tag first means restored fragments are reused rather than a second copy
        // being added over them.
        phoneLoginFragment = (PhoneLoginFragment) getSupportFragmentManager().findFragmentByTag("phoneLogin");
        personalAccountLoginFragment = (AccountLoginFragment) getSupportFragmentManager().findFragmentByTag("accountLogin");
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        if (phoneLoginFragment == null) {
            phoneLoginFragment = new PhoneLoginFragment();
            fragmentTransaction.add(R.id.fl_fragmentGroup_LoginActivity, phoneLoginFragment, "phoneLogin");
        }
        if (personalAccountLoginFragment == null) {
            personalAccountLoginFragment = new AccountLoginFragment();
            fragmentTransaction.add(R.id.fl_fragmentGroup_LoginActivity, personalAccountLoginFragment, "accountLogin");
        }
        //个人
        personalLogin();
        fragmentTransaction.commit();
    }

    //个人
    @OnClick(R.id.tv_personalLogin_LoginActivity)
    public void personalLogin() {
        //隐藏手机登录界面
        FragmentTransaction fragmentTransaction = getFragmentTransaction(1);
        // Shows the account login fragment and hides the phone one, then marks the personal tab.
        fragmentTransaction.show(personalAccountLoginFragment);
        fragmentTransaction.hide(phoneLoginFragment);
        fragmentTransaction.commit();
        //底部选项设置
        personalBottomLineView.setVisibility(View.VISIBLE);
        enterpriseBottomLineView.setVisibility(View.GONE);
    }

    //个人
    public void personalAccountLogin() {
        //隐藏个人登录界面
        FragmentTransaction fragmentTransaction = getFragmentTransaction(2);
        // Hides the account fragment and shows the phone fragment, as enterpriseLogin does, but
        // keeps the personal underline lit.
        fragmentTransaction.hide(personalAccountLoginFragment);
        fragmentTransaction.show(phoneLoginFragment);
        fragmentTransaction.commit();
        //底部选项设置
        personalBottomLineView.setVisibility(View.VISIBLE);
        enterpriseBottomLineView.setVisibility(View.GONE);
    }

    //企业
    @OnClick(R.id.tv_enterpriseLogin_LoginActivity)
    public void enterpriseLogin() {
        //隐藏个人登录界面
        FragmentTransaction fragmentTransaction = getFragmentTransaction(2);
        // The company tab shows the phone login fragment and moves the underline to that tab.
        fragmentTransaction.show(phoneLoginFragment);
        fragmentTransaction.hide(personalAccountLoginFragment);
        fragmentTransaction.commit();
        //底部选项设置
        enterpriseBottomLineView.setVisibility(View.VISIBLE);
        personalBottomLineView.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_close_LoginActivity)
    public void close() {
        // Delegates to the back press, so closing behaves exactly like the system back button.
        onBackPressed();
    }

    public static void toLoginActivity(Activity activity, int requestCode) {
        // isDoubleClick drops a second quick call, so one burst of taps starts only one login
        // screen.
        if (!ZUtils.isDoubleClick()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: it is set as this activity's result and the screen closes.
        // Other results leave the login screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);//继续传递
            finish();
        }
    }

}
