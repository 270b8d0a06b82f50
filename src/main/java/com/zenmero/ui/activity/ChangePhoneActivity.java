/*
 * Lets a user change the phone number on their account using an SMS code. getVerifyCode checks the
 * number and posts an OTHER_VERIFY_CODE request. When the reply is accepted, the send button is
 * disabled and a 60-second countdown shows the seconds left before it is enabled again. commit
 * checks the number and code and posts them under an operation chosen by the stored user type; on
 * success the new number is written into the saved login response and the screen closes. Both
 * requests show a non-cancellable dialog, which each callback hides when its request finishes.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.ChangePhoneRequestBean;
import com.zenmero.bean.request.SMSVerifyRequestBean;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.downtime.DownTimer;
import com.zenmero.util.downtime.DownTimerListener;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.sbv_ChangePhoneActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_ChangePhoneActivity)
    TitleLayout tl;
    @BindView(R.id.et_phone_ChangePhoneActivity)
    EditText phoneEt;
    @BindView(R.id.et_verifyCode_ChangePhoneActivity)
    EditText verifyEt;
    @BindView(R.id.tv_getVerify_ChangePhoneActivity)
    TextView vierfyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
    }

    public static void toChangePhoneActivity(Activity activity) {
        Intent it = new Intent(activity, ChangePhoneActivity.class);
        activity.startActivity(it);
    }

    private class GetVerifyCodeHttpCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            hideNoCancelDialog();
            // checkResponse decides whether the server accepted the request; when it returns false
            // the button stays enabled and no countdown starts.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity()))
                return;
            App.toast(R.string.verify_code_send_success);
            // Disabled before the countdown so no further code can be requested while it runs;
            // TimeDownListener.onFinish enables it again.
            vierfyTv.setEnabled(false);
            startTimeDown();
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.verify_code_send_failed);
        }
    }

    /* 获取验证码 */
    @OnClick(R.id.tv_getVerify_ChangePhoneActivity)
    public void getVerifyCode() {
        String phoneStr = phoneEt.getText().toString().trim();
        // An empty or invalid number only shows a toast and sends nothing.
        if (!TextUtils.isEmpty(phoneStr) && StringUtil.validatePhoneNumber(phoneStr)) {
            String userType = SpUtil.getUserType() ? "1008" : "1007";
            //生成发送短信的报文
            SMSVerifyRequestBean bodyReq = new SMSVerifyRequestBean(phoneStr, userType);
            //生成发送请求的json报文
            String json = HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", bodyReq);
            LogUtils.w("短信登录验证码报文：" + json);
            String url = "https://api.example/app-server/client/interface/";
            // The dialog is shown after the request is posted; GetVerifyCodeHttpCallback hides it
            // on both success and failure.
            postJson(url, json, new GetVerifyCodeHttpCallback());
            //显示弹框
            getBaseActivity().showNoCancelDialog(R.string.sending_sms);
        } else
            App.toast(R.string.please_input_phone_number);
    }

    /**
     * Lets countdown callbacks that arrive after the activity is destroyed skip updating vierfyTv.
     */
    private boolean viewsDestroyed;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the flag is already true while the activity is being torn
        // down.
        viewsDestroyed = true;
        super.onDestroy();
    }

    /* 开始计时 */
    private void startTimeDown() {
        DownTimer dt = new DownTimer();
        dt.setListener(new TimeDownListener());
        // 60000 ms, a one minute countdown.
        dt.startDown(60 * 1000L);
    }

    /* 计时监听器 */
    private class TimeDownListener implements DownTimerListener {
        @Override
        public void onTick(long millisUntilFinished) {
            if (viewsDestroyed)
                return;
            // Integer division truncates: 59500 ms left shows 59, and anything under 1000 ms shows
            // 0.
            long second = millisUntilFinished / 1000;
            vierfyTv.setText(second + "秒重新发送");
        }

        @Override
        public void onFinish() {
            if (viewsDestroyed)
                return;
            vierfyTv.setEnabled(true);
            vierfyTv.setText(R.string.get_verify_code);
        }
    }

    @OnClick(R.id.tv_commit_ChangePhoneActivity)
    public void commit() {
        String phone = phoneEt.getText().toString().trim();
        // An empty string also fails here if validatePhoneNumber rejects it, so no separate empty
        // check is made for the phone.
        if (!StringUtil.validatePhoneNumber(phone)) {
            App.toast(R.string.please_input_right_phone);
            return;
        }
        String verify = verifyEt.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            App.toast(R.string.please_input_verify);
            return;
        }

        String op_type = "";
        // The stored user type chooses the operation name; the request body carries the same code
        // and phone in both cases.
        boolean isModify = SpUtil.getUserType();
        if (isModify) {
            op_type = "USER_NAME_MOD";
        } else {
            op_type = "USER_MESSAGE";
        }

        ChangePhoneRequestBean bodyReq = new ChangePhoneRequestBean(verify, phone);
        String json = HttpParamUtil.parseRequestBean(op_type, bodyReq);
        LogUtils.w("修改手机号报文：" + json);
        String url = "https://api.example/app-server/client/interface/";
        postJson(url, json, new ChangeCallback());
        showNoCancelDialog(R.string.changing_phone);
    }

    private class ChangeCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("修改手机号结果：" + result);
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(result, getBaseActivity()))
                return;
            App.toast(R.string.phone_change_complete);
            // 修改成功之后，更新保存的手机号
            LoginResponseBean loginRes = SpUtil.getUserInfoBean();
            // The saved login response is read, its phone replaced, then turned back into JSON
            // with Gson and saved whole, so the rest of the cached user info is kept.
            loginRes.RESPONSE.BODY.phone = phoneEt.getText().toString().trim();
            String loginResponseJson = new Gson().toJson(loginRes);
            SpUtil.saveUserInfo(loginResponseJson);
            // Reached only when the change was accepted; a rejected change leaves the screen open
            // for another attempt.
            finish();
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            // A network failure keeps the entered number and code, so the user can commit again.
            App.toast(R.string.network_failed);
        }
    }
}
