/*
 * Shows the user's verified identity details read-only. On create it shows a loading state and
 * requests the user info, and the reply fills five rows: name, ID number, ID expiry, driving
 * licence number and its expiry. Each row is first given the unverified hint text before any data
 * arrives. The upload button opens RealNameActivity for a result, and a RESULT_OK return triggers
 * a fresh load. A tap on the failed-load view also reloads.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.UserInfoResponseBean;
import com.zenmero.ui.view.ITTILayout;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;

/**
 * @Description:实名认证信息界面
 */
public class RealNameInfoActivity extends BaseActivity {

    @BindView(R.id.sbv_RealNameInfoActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_RealNameInfoActivity)
    TitleLayout tl;
    @BindView(R.id.item_name_RealNameInfoActivity)
    ITTILayout nameItem;
    @BindView(R.id.item_idNumber_RealNameInfoActivity)
    ITTILayout idNumberItem;
    @BindView(R.id.item_validity_RealNameInfoActivity)
    ITTILayout validityItem;
    @BindView(R.id.item_drivingNumber_RealNameInfoActivity)
    ITTILayout drivingNumberItem;
    @BindView(R.id.item_drivingDate_RealNameInfoActivity)
    ITTILayout drivingDateItem;
    /**
     * Covers the rows while loading; LoadUserInfoCallback switches it to success or failure.
     */
    @BindView(R.id.loadLayout_RealNameInfoActivity)
    LoadLayout loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_real_name_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        //初始化 状态栏 高度
        sbv.initHeight(this);
        //初始化 返回键
        tl.setWhiteBackStyle();
        RefreshListener listener = new RefreshListener();
        loadLayout.setLoadFailedImg(R.mipmap.null_data);
        // A tap on the failed state calls initData again through RefreshListener.
        loadLayout.setOnRefreshClickListener(listener);
        nameItem.setValues(R.mipmap.ic_launcher,"姓名","",null,R.mipmap.right_gray,0,0);
        idNumberItem.setValues(R.mipmap.ic_launcher,"身份证号","",null,R.mipmap.right_gray,0,0);
        validityItem.setValues(R.mipmap.ic_launcher,"有效期","",null,R.mipmap.right_gray,0,0);
        drivingNumberItem.setValues(R.mipmap.ic_launcher,"驾驶证号","",null,R.mipmap.right_gray,0,0);
        drivingDateItem.setValues(R.mipmap.ic_launcher,"驾驶证有效期","",null,R.mipmap.right_gray,0,0);
        String unauth = getString(R.string.unauth);
        nameItem.hideIconAndSetHint(unauth);
        idNumberItem.hideIconAndSetHint(unauth);
        validityItem.hideIconAndSetHint(unauth);
        drivingNumberItem.hideIconAndSetHint(unauth);
        drivingDateItem.hideIconAndSetHint(unauth);
    }

    /**
     * 跳转至该界面
     */
    public static void toRealNameInfoActivity(Activity context) {
        Intent intent = new Intent(context, RealNameInfoActivity.class);
        // Started without a result, unlike RealNameActivity, so the caller is not told of anything
        // done here.
        context.startActivity(intent);
    }

    private void initData() {
        // The loading state is shown on every call, including reloads after a retry or after a
        // successful submit.
        loadLayout.showLoading(null);
        loadUserInfo();
    }

    /**
     * 加载用户数据
     */
    private void loadUserInfo() {
        String param = HttpParamUtil.parseRequestBean("USER_INFO_GET", null);
        LogUtils.w("获取用户信息报文：" + param);
        postJson("https://merchant.example/xjzc-server/client/interface/", param, new LoadUserInfoCallback());
    }

    /**
     * 展示数据
     */
    private void showData(String data) {
        // The reply is parsed into the same bean RealNameActivity hands to its ID page, and each
        // body field maps onto one row.
        UserInfoResponseBean userInfoResponseBean = new Gson().fromJson(data, UserInfoResponseBean.class);
        UserInfoResponseBean.RESPONSEBean.BODYBean body = userInfoResponseBean.RESPONSE.BODY;
        nameItem.setMessage(body.realname);
        idNumberItem.setMessage(body.idCard);
        validityItem.setMessage(body.IDExpired);
        drivingNumberItem.setMessage(body.driverID);
        drivingDateItem.setMessage(body.driverExpired);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RealNameActivity sets RESULT_OK when its submit succeeds, so the info is reloaded only
        // on that return.
        if (requestCode == ActivityUtil.TO_REAL_NAME && resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick(R.id.tv_upload_RealNameInfoActivity)
    public void toRealName() {
        RealNameActivity.toRealNameActivity(this);
    }

    private class LoadUserInfoCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            // A rejected reply shows the failed state, and the refresh tap can retry from there.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                loadLayout.showLoadFailed(null);
                return;
            }
            LogUtils.w("用户数据结果：" + result);
            // The rows are filled before the loading cover is removed.
            showData(result);
            loadLayout.showLoadSuccess();
        }

        @Override
        public void onFailed(Throwable e) {
            loadLayout.showLoadFailed(null);
        }
    }

    private class RefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefreshClick() {
            initData();
        }
    }
}
