/*
 * Hosts two NewRegisterFragment instances, tagged "personalRegister" and "enterpriseRegister", in
 * one container and switches between them with show and hide rather than replace. initView reuses
 * any fragment the fragment manager already holds under those tags and adds new ones only when one
 * is absent. It then shows the personal one first. Each tab tap commits a transaction that shows
 * one fragment, hides the other and moves the underline to match.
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
import com.zenmero.ui.fragment.NewRegisterFragment;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ActivityUtil;

/**
 * 新的注册登录activity
 */

public class NewRegisterActivity extends BaseActivity {




    @BindView(R.id.view_personalLoginBottomLine_NewRegisterActivity)
    View personalBottomLineView;
    @BindView(R.id.view_enterpriseLoginBottomLine_NewRegisterActivity)
    View enterpriseBottomLineView;
    @BindView(R.id.iv_close_NewRegisterActivity)
    View closeView;

    /**
     * fragment1 is the personal form and fragment2 the enterprise form; initView assigns both
     * before either tab handler can run.
     */
    private NewRegisterFragment fragment1;
    private NewRegisterFragment fragment2;

    public static void toNewRegisterActivity(Activity activity) {
        // Started for a result under ActivityUtil.TO_REGISTER, so the caller can react when this
        // screen closes.
        activity.startActivityForResult(new Intent(activity, NewRegisterActivity.class), ActivityUtil.TO_REGISTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_new_register);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Pushes the close view below the translucent status bar by its height; the cast assumes
        // the close view sits directly in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeView.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        closeView.requestLayout();
        // After a configuration change the fragment manager restores both fragments, so the lookup
        // by tag avoids stacking a second copy over each restored one.
        fragment1 = (NewRegisterFragment) getSupportFragmentManager().findFragmentByTag("personalRegister");
        fragment2 = (NewRegisterFragment) getSupportFragmentManager().findFragmentByTag("enterpriseRegister");
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        if (fragment1 == null) {
            fragment1 = new NewRegisterFragment();
            fragmentTransaction.add(R.id.fl_fragmentGroup_NewRegisterActivity, fragment1, "personalRegister");
        }
        // Runs on every creation, restored or new, so the personal fragment is flagged each time;
        // fragment2 gets no such call here.
        fragment1.setPersonRegister(true);
        if (fragment2 == null) {
            fragment2 = new NewRegisterFragment();
            fragmentTransaction.add(R.id.fl_fragmentGroup_NewRegisterActivity, fragment2, "enterpriseRegister");
        }
        // The add transaction is committed before personalLogin commits its own show and hide, so
        // both fragments are queued before either is toggled.
        fragmentTransaction.commit();
        personalLogin();
    }

    @OnClick(R.id.tv_personalRegister_NewRegisterActivity)
    public void personalLogin() {
        // Shows the personal form and hides the enterprise one in the same transaction, so the two
        // never appear together.
        FragmentTransaction fragmentTransaction = getFragmentTransaction(1);
        fragmentTransaction.show(fragment1);
        fragmentTransaction.hide(fragment2);
        fragmentTransaction.commit();
        personalBottomLineView.setVisibility(View.VISIBLE);
        enterpriseBottomLineView.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_enterpriseRegister_NewRegisterActivity)
    public void enterpriseLogin() {
        FragmentTransaction fragmentTransaction = getFragmentTransaction(2);
        fragmentTransaction.show(fragment2);
        fragmentTransaction.hide(fragment1);
        fragmentTransaction.commit();
        enterpriseBottomLineView.setVisibility(View.VISIBLE);
        personalBottomLineView.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_close_NewRegisterActivity)
    public void close(){
        // Closes as the back key would, setting no result here.
        onBackPressed();
    }

}
