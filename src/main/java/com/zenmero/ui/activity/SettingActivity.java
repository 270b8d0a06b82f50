/*
 * Settings screen that shows account rows and sends the user to the phone-change, password,
 * message and update screens; it also checks for a newer app version and logs out. The bound phone
 * number is re-read from stored user info on every resume, so it reflects changes made on the
 * phone screen. The version check posts a request and compares the local version code with the
 * server's version. It then either opens the update dialog activity or shows a reused no-update
 * dialog. Logging out clears stored data and returns RESULT_OK to the screen that started this
 * one.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.CheckVersionRequestBean;
import com.zenmero.bean.response.CheckVersionUpdateResponse;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.view.AppUtil;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.TTTCILayout;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.PhoneInfo;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ViewUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.ActivityUtil;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tl_SettingActivity)
    TitleLayout tl;
    @BindView(R.id.tttci_bindPhone_SettingActivity)
    TTTCILayout bindPhoneLayout;
    @BindView(R.id.tttci_loginPassword_SettingActivity)
    TTTCILayout loginPasswordLayout;
    @BindView(R.id.tttci_payPassword_SettingActivity)
    TTTCILayout payPasswordLayout;
    @BindView(R.id.tttci_messsage_SettingActivity)
    TTTCILayout messsageLayout;
    @BindView(R.id.tttci_version_SettingActivity)
    TTTCILayout versionLayout;
    @BindView(R.id.tttci_exitLogin_SettingActivity)
    TTTCILayout exitLoginLayout;
    @BindView(R.id.tv_appVersion_SettingActivity)
    BaseTextView versionTv;

    /**
     * Created when first needed and reused; dismissed and released in onDestroy.
     */
    private AlertDialog noUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Moves the title below the status bar, which onCreate makes translucent.
        ViewUtil.setViewMarginTop(tl, StatusBarUtil.getStatusBarHeight(this));
        tl.setWhiteBackStyle();
        loginPasswordLayout.setValue("登录密码", null, null, false);
        payPasswordLayout.setValue("支付密码", "未设置", null, false);
        messsageLayout.setValue("消息通知", null, null, false);
        versionLayout.setValue("版本更新", null, null, false);
        exitLoginLayout.setValue("退出登录", null, null, false);
        versionTv.setText("版本号：" + AppUtil.getVerName(App.getApp()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginResponseBean lrb = SpUtil.getUserInfoBean();
        String phone = null;
        // With no stored user info, the phone column stays empty.
        if (lrb != null) {
            phone = lrb.RESPONSE.BODY.phone;
        }
        bindPhoneLayout.setValue("修改绑定手机", null, phone, false);
    }

    @OnClick(R.id.tttci_bindPhone_SettingActivity)
    public void realNameCertified() {
        ChangePhoneActivity.toChangePhoneActivity(this);
    }

    @OnClick(R.id.tttci_loginPassword_SettingActivity)
    public void invoiceTitle() {
        ModifyPasswordActivity.toModifyPasswordActivityStatic(this);
    }

    @OnClick(R.id.tttci_payPassword_SettingActivity)
    public void addressList() {
        App.toast(R.string.no_this_function_please_wait);
    }

    public static void toSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        // Started for a result under TO_SETTING_FROM_MAIN, so the caller can react to the
        // RESULT_OK set on logout.
        activity.startActivityForResult(intent, ActivityUtil.TO_SETTING_FROM_MAIN);
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.tttci_exitLogin_SettingActivity)
    public void exitLogin() {
        // Stored user data is cleared before the result is set and the screen closes.
        SpUtil.clearUserData();
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tttci_version_SettingActivity)
    public void onViewClicked() {
        checkVersionUpdate();
    }

    private void checkVersionUpdate(){
        CheckVersionRequestBean cvrb = new CheckVersionRequestBean();
        cvrb.osType = "0";
        String request = HttpParamUtil.parseRequestBean("OTHER_VERSION_CHECK", cvrb);
        LogUtils.w("APP检查版本更新请求报文：" + request);
        postJson("https://merchant.example/app-server/client/interface/", request, new CheckVersionDataCallback());
    }

    private class CheckVersionDataCallback implements HttpCallBack{

        @Override
        public void onSuccess(String response) {
            LogUtils.w("检查版本更新返回参数" + response);
            // Parses the reply with Gson; the body's version must be a numeric string, otherwise
            // parseDouble throws.
            CheckVersionUpdateResponse cvur = new Gson().fromJson(response,CheckVersionUpdateResponse.class);
            CheckVersionUpdateResponse.RESPONSEBean.BODYBean bodyBean = cvur.RESPONSE.BODY;
            int localVersion = PhoneInfo.getVerCode(SettingActivity.this);
            // Example: local version code 12 becomes 12.0. A server version of "13" gives 13.0 and
            // opens the update dialog, while "12" or "11.5" shows the no-update dialog.
            double local = Double.parseDouble(String.valueOf(localVersion));
            double remote = Double.parseDouble(bodyBean.version);
            if (local < remote) {
                showUpdateDialog(response);
            } else {
                showNoUpdateDialog();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            LogUtils.w("检查版本更新失败" + e);
            // A failed request only shows a toast; no dialog is opened.
            Toast.makeText(SettingActivity.this, "检查更新失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tttci_messsage_SettingActivity)
    public void message() {
        MessageActivity.toMessageActivity(this);
    }


    public void showUpdateDialog(String response) {
        // Passes the raw reply on to the update dialog activity.
        UpdateDialogActivity.toUpdateDialogActivity(this, 201, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for MY_TO_UPDATE is passed, with its data, to onUpdateResult.
        if (requestCode == ActivityUtil.MY_TO_UPDATE && resultCode == RESULT_OK) {
            UpdateDialogActivity.onUpdateResult(this, data);
        }
    }

    /**
     * 检查更新后如果不需要更新就提示
     */
    public void showNoUpdateDialog() {
        // The dialog is built once, and tapping anywhere on its content view dismisses it.
        if (noUpdateDialog == null) {
            View inflate = View.inflate(this, R.layout.dialog_no_update, null);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noUpdateDialog.dismiss();
                }
            });
            noUpdateDialog = new AlertDialog.Builder(this)
                    .setView(inflate)
                    .create();
        }
        noUpdateDialog.show();
        // The width is set after each show(), so it applies to the dialog window as displayed.
        noUpdateDialog.getWindow().setLayout((int) getResources().getDimension(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity.
        if (noUpdateDialog != null) {
            noUpdateDialog.dismiss();
            noUpdateDialog = null;
        }
        super.onDestroy();
    }
}
