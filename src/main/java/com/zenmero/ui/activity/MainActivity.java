/*
 * Runs the app's main screen: a bottom bar of four buttons that swap fragments in one container,
 * and a left drawer of account shortcuts that open other activities. Each tab handler creates its
 * fragment on first use, marks only its own button as selected, and then calls switchFragment.
 * switchFragment hides the previous fragment, or removes it when it is the store query one, and
 * shows the target. The drawer header shows either a login prompt or the stored user's name and
 * membership level, refreshed on create, on resume and after a successful login result. Back
 * presses close the guide overlay or the drawer first, then return to the home tab, and exit only
 * on a second press within two seconds.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.fragment.CustomerServiceFragment;
import com.zenmero.ui.fragment.EventsFragment;
import com.zenmero.ui.fragment.HomePageFragment;
import com.zenmero.ui.fragment.StoreQueryFragment;
import com.zenmero.ui.fragment.viewpageranim.RentCarGuideFragment;
import com.zenmero.ui.view.ITILayout;
import com.zenmero.ui.view.NavigationBarButton;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ActivityUtil;

/**
 * desc:首页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.nb_homePage_mainActivity)
    NavigationBarButton homePageNb;
    @BindView(R.id.nb_outletsSearch_mainActivity)
    NavigationBarButton outletsSearchNb;
    @BindView(R.id.nb_customerService_mainActivity)
    NavigationBarButton customerServiceNb;
    @BindView(R.id.nb_events_mainActivity)
    NavigationBarButton eventsNb;
    @BindView(R.id.dl_MainActivity)
    DrawerLayout dl;
    @BindView(R.id.tv_login_MainActivity)
    TextView loginTv;
    @BindView(R.id.ll_userInfo_MainActivity)
    View userInfoLl;
    @BindView(R.id.iti_myCoupons_MainActivity)
    ITILayout myCouponsItem;
    @BindView(R.id.tv_account_MainActivity)
    TextView accountTv;
    @BindView(R.id.tv_vip_MainActivity)
    TextView vipTv;
    @BindView(R.id.iv_vip_MainActivity)
    ImageView vipIv;

    /**
     * Tab fragments are created on first selection and reused after that. storeQueryFragment is
     * set back to null whenever switchFragment removes it, so it is rebuilt the next time its tab
     * is chosen.
     */
    private HomePageFragment homePageFragment;
    private StoreQueryFragment storeQueryFragment;
    private CustomerServiceFragment customerServiceFragment;
    private EventsFragment eventsFragment;

    /**
     * onBackPressed checks this overlay only when it is non-null and visible, and
     * hideRentCarFragment hides it.
     */
    private RentCarGuideFragment rentCarGuideFragment;

    // fragment 显示状态
    private BaseFragment showingFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is 0 at first, so
     * the first back press on the home tab always shows the toast instead of exiting.
     */
    private long lastBackClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTranslucentStatus(this, true);
        // Binding must come after setContentView so the annotated views exist; initView and
        // resetUserData both use them.
        ButterKnife.bind(this);
        initView();
        resetUserData();
    }

    private void initView() {
        // Swipe-open is locked, so showUser is the only way the drawer opens.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);  //隐藏左滑
        myCouponsItem.hideRightArrow();
        // Starting on the home tab creates homePageFragment early, so the city, position and
        // car-parameter methods below have a fragment to ask.
        showHomePage();
    }

    @OnClick(R.id.nb_homePage_mainActivity)
    public void showHomePage() {
        // The fragment is built once and reused, because switchFragment only hides it when another
        // tab is shown.
        if (homePageFragment == null) homePageFragment = new HomePageFragment();
        changeNavigationButtonSelectedStatus(homePageNb);
        switchFragment(homePageFragment);
    }

    @OnClick(R.id.nb_outletsSearch_mainActivity)
    public void showStoreQuery() {
        if (storeQueryFragment == null) storeQueryFragment = new StoreQueryFragment();
        changeNavigationButtonSelectedStatus(outletsSearchNb);
        switchFragment(storeQueryFragment);
    }

    @OnClick(R.id.nb_customerService_mainActivity)
    public void showCustomerService() {
        if (customerServiceFragment == null) customerServiceFragment = new CustomerServiceFragment();
        changeNavigationButtonSelectedStatus(customerServiceNb);
        switchFragment(customerServiceFragment);
    }

    @OnClick(R.id.nb_events_mainActivity)
    public void showMy() {
        if (eventsFragment == null) eventsFragment = new EventsFragment();
        changeNavigationButtonSelectedStatus(eventsNb);
        switchFragment(eventsFragment);
    }

    /**
     * Compares references so exactly one button ends up selected; a view that is none of the four
     * clears all of them.
     */
    private void changeNavigationButtonSelectedStatus(View navigationButtonView) {
        homePageNb.setSelected(navigationButtonView == homePageNb);
        outletsSearchNb.setSelected(navigationButtonView == outletsSearchNb);
        customerServiceNb.setSelected(navigationButtonView == customerServiceNb);
        eventsNb.setSelected(navigationButtonView == eventsNb);
    }

    /**
     * 切换状态
     */
    private void switchFragment(BaseFragment targetFragment) {
        // Choosing the tab that is already visible does nothing, so no empty transaction is
        // committed.
        if (showingFragment == targetFragment) return;
        FragmentTransaction transaction = getFragmentTransaction();
        if (showingFragment != null){
            // The store query fragment is removed instead of hidden, and its field is cleared, so
            // returning to that tab builds a fresh instance. The other tabs keep their state while
            // hidden.
            if (showingFragment instanceof StoreQueryFragment){
                transaction.remove(showingFragment);
                storeQueryFragment = null;
            }else {
                transaction.hide(showingFragment);
            }
        }
        // Adding only on the first show keeps a single copy of each fragment in the container.
        if (!targetFragment.isAdded()){
            transaction.add(R.id.fl_fragmentGroup_mainActivity, targetFragment);
        }
        transaction.show(targetFragment);
        // showingFragment is updated before the commit, so a quick second tap is compared against
        // the new target.
        showingFragment = targetFragment;
        transaction.commit();
    }

    /**
     * 跳转到首页
     */
    public static void toMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login refreshes the header and then calls checkShowCouponDialog. An OK
        // result from TO_SETTING_FROM_MAIN switches the header to the login prompt and opens login
        // again.
        if (requestCode == ActivityUtil.TO_LOGIN && resultCode == Activity.RESULT_OK){
            // 登录成功
            App.toast(R.string.login_success);
            LogUtils.w("登录个人信息已更新");
            resetUserData();
            checkShowCouponDialog();
        }else if (requestCode == ActivityUtil.TO_SETTING_FROM_MAIN && resultCode == Activity.RESULT_OK){
            showNotLogged();
            LoginActivity.toLoginActivity(this, ActivityUtil.TO_LOGIN);
        }else if (showingFragment != null){
            showingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These getters pass through to the home fragment and return null while it has not been
     * created.
     */
    public String getCurrentCityId() {
        if (homePageFragment == null) return null;
        return homePageFragment.getCurrentCityId();
    }

    public String getCurrentCity() {
        if (homePageFragment == null) return null;
        return homePageFragment.getCurrentCity();
    }

    public String getPosition() {
        if (homePageFragment == null) return null;
        return homePageFragment.getCurrentPosition();
    }

    public void showUser() {
        dl.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.iti_myOrder_MainActivity)
    public void myOrder() {
        OrderListActivity.toOrderListActivity(this);
        dl.closeDrawer(Gravity.LEFT);
    }

    /**
     * 个人头像点击事件；
     */
    @OnClick(R.id.civ_MainActivity)
    public void userIcon(View v) {
        // Login is required when no user JSON is stored, or when both userid and TOKEN are empty.
        // Otherwise the avatar leads to real-name verification.
        String userInfo = SpUtil.getUserInfo();
        if (TextUtils.isEmpty(userInfo)) {
            LoginActivity.toLoginActivity(this, ActivityUtil.TO_LOGIN);
        }else {
            // RESPONSE.BODY is dereferenced directly, so the stored JSON must contain both
            // objects.
            LoginResponseBean.RESPONSEBean.BODYBean bodyBean = new Gson().fromJson(userInfo, LoginResponseBean.class).RESPONSE.BODY;
            if (TextUtils.isEmpty(bodyBean.userid) && TextUtils.isEmpty(bodyBean.TOKEN)){
                LoginActivity.toLoginActivity(this, ActivityUtil.TO_LOGIN);
            }else {
                RealNameActivity.toRealNameActivity(this);
            }
        }
        dl.closeDrawer(Gravity.LEFT);
    }

    /**
     * 登录
     */
    @OnClick(R.id.tv_login_MainActivity)
    public void toLogin(){
        LoginActivity.toLoginActivity(this, ActivityUtil.TO_LOGIN);
        dl.closeDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.iti_myCoupons_MainActivity)
    public void toCoupons() {
        // Passes the home fragment's car-choice parameters as a JSON string, the same string
        // getChooseCarParams returns.
        CouponsListActivity.toCouponsListActivity(this, new Gson().toJson(homePageFragment.getChooseCarParams()));
        dl.closeDrawer(Gravity.LEFT);
    }

    /**
     * 设置
     */
    @OnClick(R.id.itb_setting_MainActivity)
    public void toSetting(){
        // The drawer is closed before the checks; the checks are the same as in userIcon, but a
        // logged-in user is sent to settings.
        dl.closeDrawer(Gravity.LEFT);
        String userInfo = SpUtil.getUserInfo();
        if (TextUtils.isEmpty(userInfo)) {
            LoginActivity.toLoginActivity(this, ActivityUtil.TO_LOGIN);
        }else {
            LoginResponseBean.RESPONSEBean.BODYBean bodyBean = new Gson().fromJson(userInfo, LoginResponseBean.class).RESPONSE.BODY;
            if (TextUtils.isEmpty(bodyBean.userid) && TextUtils.isEmpty(bodyBean.TOKEN)){
                LoginActivity.toLoginActivity(this, ActivityUtil.TO_LOGIN);
            }else {
                SettingActivity.toSettingActivity(this);
            }
        }
    }

    @OnClick(R.id.itb_spitGroove_MainActivity)
    public void toSpitGroove(){
        SpitGrooveActivity.toSpitGrooveActivity(this);
        dl.closeDrawer(Gravity.LEFT);
    }

    /**
     * 完善信息
     */
    @OnClick(R.id.iv_perfectUserInfo_MainActivity)
    public void toPerfectInfo(){
        PerfectInfoActivity.toPerfectInfoActivity(this, ActivityUtil.TO_PERFECT_INFO);
        dl.closeDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.iti_rentCarGuide_MainActivity)
    public void showRentCarGuide() {
        dl.closeDrawer(Gravity.LEFT);
        NoviceGuideActivity.toNoviceGuideActivity(this);
    }

    @OnClick(R.id.iti_accountBalance_MainActivity)
    public void accountBalance() {
        // Shows a not-available toast instead of opening a screen.
        App.toast(R.string.no_this_function_please_wait);
    }

    public void hideRentCarFragment() {
        FragmentTransaction transaction = getFragmentTransaction(3);
        transaction.hide(rentCarGuideFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: visible guide overlay, open drawer, home-tab exit check,
        // and finally any other tab returns to the home tab.
        if (rentCarGuideFragment != null && !rentCarGuideFragment.isHidden()){
            hideRentCarFragment();
        }else if (dl.isDrawerOpen(Gravity.LEFT)){
            dl.closeDrawer(Gravity.LEFT);
        }else if (showingFragment instanceof HomePageFragment){
            // 双击退出app
            long nowBackClickTime = System.currentTimeMillis();
            // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the second press exits.
            // Presses at 10000 and 12500 are 2500 apart, so the toast shows again and the
            // two-second window starts over.
            if (nowBackClickTime - lastBackClickTime > 2000) {
                App.toast(R.string.exit_app_toast);
                lastBackClickTime = nowBackClickTime;
            }else {
                super.onBackPressed();
            }
        }else {
            // 跳转到首页
            showHomePage();
        }
    }

    public String getChooseCarParams() {
        return new Gson().toJson(homePageFragment.getChooseCarParams());
    }

    /**
     * The logged-in header needs stored JSON whose RESPONSE.HEAD.CODE equals "1". Empty storage or
     * any other code shows the login prompt.
     */
    private void resetUserData() {
        String userInfo = SpUtil.getUserInfo();
        if (TextUtils.isEmpty(userInfo)) {
            showNotLogged();
        } else {
            LoginResponseBean loginResponseBean = new Gson().fromJson(userInfo, LoginResponseBean.class);
            if (TextUtils.equals(loginResponseBean.RESPONSE.HEAD.CODE, "1")) {
                showLogged(loginResponseBean);
            } else {
                showNotLogged();
            }
        }
    }

    private void showNotLogged() {
        loginTv.setVisibility(View.VISIBLE);
        userInfoLl.setVisibility(View.GONE);
    }

    private void showLogged(LoginResponseBean loginResponseBean) {
        loginTv.setVisibility(View.GONE);
        userInfoLl.setVisibility(View.VISIBLE);
        // The phone number is shown first and then replaced by realName when that is non-empty.
        accountTv.setText(loginResponseBean.RESPONSE.BODY.phone);
        setVipValue(loginResponseBean.RESPONSE.BODY.level);
        if (!TextUtils.isEmpty(loginResponseBean.RESPONSE.BODY.realName)){
            accountTv.setText(loginResponseBean.RESPONSE.BODY.realName);
        }
    }

    private void setVipValue(String level) {
        // Level codes V2 to V5 each get their own label and icon; any other non-null value, V1
        // included, falls to the default tier.
        switch (level) {
            case "V2":
                vipTv.setText("白银会员");
                vipIv.setImageResource(R.mipmap.vip_2);
                break;
            case "V3":
                vipTv.setText("黄金会员");
                vipIv.setImageResource(R.mipmap.vip_3);
                break;
            case "V4":
                vipTv.setText("铂金会员");
                vipIv.setImageResource(R.mipmap.vip_4);
                break;
            case "V5":
                vipTv.setText("钻石会员");
                vipIv.setImageResource(R.mipmap.vip_5);
                break;
            default:
                vipTv.setText("普通会员");
                vipIv.setImageResource(R.mipmap.vip_1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up stored user info that changed while another activity
        // was in front.
        resetUserData();
    }
}
