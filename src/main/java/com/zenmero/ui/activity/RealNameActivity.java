/*
 * Runs a two-page identity verification form. A ViewPager holds an ID card page and a driving
 * licence page, and a three-dot step bar above it tracks progress. One bottom button either checks
 * the ID page and moves on, or submits both pages. If the cached user is already verified, the
 * saved user info is fetched first and fed into the ID page. A successful submit updates the
 * cached login info and the verified flag, sets RESULT_OK for the caller that started it through
 * toRealNameActivity, and overlays a completion fragment at step 2.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.RealNameRequestBean;
import com.zenmero.bean.request.UserInfoResponseBean;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.adapter.VpFragmentAdapter;
import com.zenmero.ui.fragment.DrivingCardFragment;
import com.zenmero.ui.fragment.IdCardFragment;
import com.zenmero.ui.fragment.RealNameCompleteFragment;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.ViewUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  实名认证
 */
public class RealNameActivity extends BaseActivity {
    @BindView(R.id.view_point1_RealNameActivity)
    View point1;
    @BindView(R.id.view_line2_RealNameActivity)
    View line2;
    @BindView(R.id.view_point2_RealNameActivity)
    View point2;
    @BindView(R.id.view_line3_RealNameActivity)
    View line3;
    @BindView(R.id.view_point3_RealNameActivity)
    View point3;
    @BindView(R.id.tv_step1_RealNameActivity)
    TextView step1;
    @BindView(R.id.tv_step3_RealNameActivity)
    TextView step3;
    @BindView(R.id.tv_bottomBtn_RealNameActivity)
    TextView bottomBtn;
    @BindView(R.id.tl_RealNameActivity)
    TitleLayout tl;
    @BindView(R.id.vp_RealNameActivity)
    ViewPager vp;
    @BindView(R.id.loadLayout_RealNameActivity)
    LoadLayout loadLayout;
    /**
     * Right-hand text of the title bar, used as the skip action; setStep hides it from step 1 on.
     */
    private BaseTextView titleRightTv;
    /**
     * Pages in ViewPager order: index 0 is the ID card page and index 1 the driving licence page.
     * The casts in bottomClick, requestServerRealName and the callbacks depend on that order.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Created on the first showComplete and afterwards only shown or hidden, so it stays null
     * until a submit has succeeded.
     */
    private RealNameCompleteFragment completeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        // initView must run before initData, because the pages that loaded data is fed into are
        // created in initVp.
        initView();
        initData();
    }

    private void initData() {
        //只有已实名认证 的，才会执行这一句，显示加载动画
        if (!SpUtil.isRealName())
            return;
        // The loading state is cleared only by LoadUserInfoCallback, which switches it to success
        // or failure.
        loadLayout.showLoading(null);
        loadUserInfo();
    }

    /**
     * 加载用户数据
     */
    private void loadUserInfo() {
        String param = HttpParamUtil.parseRequestBean("USER_INFO_GET", null);
        LogUtils.w("获取用户信息报文：" + param);
        // The reply is handled by LoadUserInfoCallback.
        postJson("https://merchant.example/xjzc-server/client/interface/", param, new LoadUserInfoCallback());
    }

    private void initView() {
        tl.setWhiteBackStyle();
        tl.setRightText(getString(R.string.skip));
        titleRightTv = tl.getRightTv();
        titleRightTv.setTextColorRes(R.color.black_343c60);
        // Skip jumps straight to the driving licence page without the ID checks that bottomClick
        // applies.
        titleRightTv.setOnClickListener(new TitleRightListener());
        // The activity draws under a translucent status bar, so the title is pushed down by the
        // bar height.
        ViewUtil.setViewMarginTop(tl, StatusBarUtil.getStatusBarHeight(this));
        initStep();
        initVp();
    }

    /**
     * 初始化vp
     */
    private void initVp() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new IdCardFragment());
        fragmentList.add(new DrivingCardFragment());
        VpFragmentAdapter adapter = new VpFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // Page changes drive the step bar through VpListener, so a swipe and a button press update
        // it the same way.
        vp.addOnPageChangeListener(new VpListener());
    }

    /**
     * 初始化步骤文本
     */
    private void initStep() {
        // Centring the labels needs measured positions, which exist only after the first layout
        // pass, so it is deferred to GlobalListener; setStep can run now because it only toggles
        // selection.
        point1.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalListener());
        setStep(0);
    }

    private class GlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first so the alignment runs once, not on every later
            // layout.
            point1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            initViewIndex(point1, step1);
            initViewIndex(point3, step3);
        }
    }

    /**
     * 设置步骤
     */
    public void setStep(int step) {
        // Each step selects the dots and lines up to it: step 0 selects only point1, step 1 adds
        // line2 and point2, and step 2 adds line3 and point3.
        point1.setSelected(true);
        line2.setSelected(step > 0);
        point2.setSelected(step > 0);
        line3.setSelected(step > 1);
        point3.setSelected(step > 1);
        // Only the first page offers skip and next; from step 1 on, the button reads as finish and
        // skip is hidden.
        if (step == 0) {
            bottomBtn.setText("下一步");
            titleRightTv.setVisibility(View.VISIBLE);
        } else {
            bottomBtn.setText("完成");
            titleRightTv.setVisibility(View.GONE);
        }
    }

    /**
     * 底部按钮点击
     */
    @OnClick(R.id.tv_bottomBtn_RealNameActivity)
    public void bottomClick() {
        // On the ID page, the toast path is taken when StringUtil.hasEmpty reports one of the five
        // ID values (two photos, name, number, expiry); the driving licence page goes straight to
        // submit.
        if (vp.getCurrentItem() == 0) {
            IdCardFragment idCardFragment = (IdCardFragment) fragmentList.get(0);
            if (StringUtil.hasEmpty(idCardFragment.getAvatarId(),
                    idCardFragment.getBackId(),
                    idCardFragment.getName(),
                    idCardFragment.getIdNumber(),
                    idCardFragment.getIdTime())) {
                App.toast("请完善信息");
                return;
            }
            // Moving the pager fires onPageSelected, which sets step 1.
            vp.setCurrentItem(1);
        }else {
            requestServerRealName();
        }
    }

    /**
     * 请求服务器上传认证图片
     */
    private void requestServerRealName() {
        IdCardFragment idCardFragment = (IdCardFragment) fragmentList.get(0);
        String img1 = idCardFragment.getAvatarId();
        String img2 = idCardFragment.getBackId();
        DrivingCardFragment drivingCardFragment = (DrivingCardFragment) fragmentList.get(1);
        String img3 = drivingCardFragment.getFrontId();
        String img4 = drivingCardFragment.getBackId();

        String realName = idCardFragment.getName();
        String idCard = idCardFragment.getIdNumber();
        String IDExpired = idCardFragment.getIdTime();

        String driverID = drivingCardFragment.getNumber();
        String driverExpired = drivingCardFragment.getCardTime();

        // Arguments follow RealNameRequestBean's constructor parameter order, so any change here
        // must match that list; the check below reads the values back by field.
        RealNameRequestBean requestBean = new RealNameRequestBean(realName, idCard, img3, img1, img2, img4, driverID, IDExpired, driverExpired);
        //全部为空时不提交
        if (StringUtil.allEmpty(
                requestBean.realname,
                requestBean.idCard,
                requestBean.img1,
                requestBean.img2,
                requestBean.img3,
                requestBean.img4,
                requestBean.driverID,
                requestBean.driverExpired,
                requestBean.IDExpired)) {
            App.toast("请修改信息以后再提交");
            return;
        }

        String param = HttpParamUtil.parseRequestBean("USER_INFO_SUBMIT", requestBean);
        LogUtils.w("实名认证接口报文：" + param);
        // realName is handed to the callback so the cached login info can be updated with it on
        // success.
        postJson("https://merchant.example/xjzc-server/client/interface/", param, new RealNameCallback(realName));
    }


    public static void toRealNameActivity(Activity context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        // Started for a result so the caller learns of a successful submit through RESULT_OK under
        // ActivityUtil.TO_REAL_NAME.
        context.startActivityForResult(intent, ActivityUtil.TO_REAL_NAME);
    }

    /**
     * 将步骤文本与对应圆点水平居中对齐
     */
    private void initViewIndex(View pointView, View stepTv) {
        int pointLeft = pointView.getLeft();
        int pointRight = pointView.getRight();
        // Example: a dot spanning 100 to 120 gives centerX 110, and a 60-wide label then gets
        // leftMargin 80, which centres it under the dot.
        int centerX = (pointLeft + pointRight) / 2;
        int stepWidth = stepTv.getWidth();
        // The cast requires the label's parent to be a FrameLayout; any other parent gives a
        // ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stepTv.getLayoutParams();
        params.leftMargin = centerX - stepWidth / 2;
        stepTv.requestLayout();
    }

    /**
     * 显示 完成界面
     */
    public void showComplete() {
        FragmentTransaction transaction = getFragmentTransaction();
        // The first call adds the fragment to the container; later calls only show the instance
        // already added.
        if (completeFragment == null) {
            completeFragment = new RealNameCompleteFragment();
            transaction.add(R.id.fl_fragmentGroup_RealNameActivity, completeFragment);
        }else {
            transaction.show(completeFragment);
        }
        transaction.commit();
        setStep(2);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        bottomBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏完成界面
     */
    public void hideComplete() {
        FragmentTransaction transaction = getFragmentTransaction();
        // If no completion screen exists yet, the empty transaction is committed and the step and
        // button are left as they are.
        if (completeFragment == null) {
            transaction.commit();
            return;
        }
        transaction.hide(completeFragment);
        transaction.commit();
        // Goes back to step 1, matching the driving licence page under the overlay.
        setStep(1);
        bottomBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The pages pick their photos through this activity, so its results go on to the page showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current pager index maps straight onto fragmentList because the adapter was built
        // from that same list.
        fragmentList.get(vp.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class TitleRightListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            vp.setCurrentItem(1);
        }
    }

    private class RealNameCallback implements HttpCallBack {

        /**
         * The name sent in this request, kept so it can be written into the cached user info.
         */
        private String realName;

        public RealNameCallback(String realName) {
            this.realName = realName;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.w("实名认证请求结果：" + result);
            // When checkResponse returns false, this callback makes no toast, result or state
            // change.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity()))
                return;
            App.toast("实名认证成功");
            setResult(RESULT_OK);
            // The cached login bean is read, its realName replaced and the bean written back as
            // JSON.
            LoginResponseBean userInfoBean = SpUtil.getUserInfoBean();
            LogUtils.w("登录信息：" + new Gson().toJson(userInfoBean));
            userInfoBean.RESPONSE.BODY.realName = realName;
            SpUtil.saveUserInfo(new Gson().toJson(userInfoBean));
            // saveUserInfo sets the flag from the stored isAuth1, so the flag is set after it.
            SpUtil.setRealName(true);
            setResult(RESULT_OK);
            showComplete();
        }

        @Override
        public void onFailed(Throwable e) {
            // On a network failure the form stays as it is, so the user can press the button
            // again.
            App.toast(R.string.network_failed);
        }
    }

    private class LoadUserInfoCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            // A rejected reply and a network failure both leave the loading layout in its failed
            // state.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                loadLayout.showLoadFailed(null);
                return;
            }
            LogUtils.w("用户数据结果：" + result);
            UserInfoResponseBean responseBean = new Gson().fromJson(result, UserInfoResponseBean.class);
            IdCardFragment idCardFragment = (IdCardFragment) fragmentList.get(0);
            // Only the ID page is prefilled; the driving licence page gets nothing from this
            // reply.
            idCardFragment.showData(responseBean.RESPONSE.BODY);
            loadLayout.showLoadSuccess();
        }

        @Override
        public void onFailed(Throwable e) {
            loadLayout.showLoadFailed(null);
        }
    }

    private class VpListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 or 1 becomes the step directly; step 2 is reached only through
            // showComplete.
            setStep(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
