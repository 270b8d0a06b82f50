/*
 * SMS login screen: the user enters a phone number and requests a code. When the server's reply
 * code is "1", the fragment opens the SMS code screen for that phone. Other clicks switch the host
 * LoginActivity to account login, open the terms page, or start registration. bottomClick casts
 * the host to LoginActivity, so this fragment works only inside that activity.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.SMSVerifyRequestBean;
import com.zenmero.bean.response.SmsVerifyResponseBean;
import com.zenmero.ui.activity.LoginActivity;
import com.zenmero.ui.activity.NewRegisterActivity;
import com.zenmero.ui.activity.SMSCodeActivity;
import com.zenmero.ui.activity.WebViewActivity;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StringUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.ActivityUtil;

public class PhoneLoginFragment extends BaseFragment {

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Butter Knife binds against the same inflated root before initView reads registerTv.
    View view = inflater.inflate(R.layout.fragment_phone_login, null);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    int color = getResources().getColor(R.color.gray_8a96a5);
    // Recolours the part of the register prompt between offsets 0 and 5.
    StringUtil.setSubTextColor(registerTv, 0, 5, color);
  }

  @OnClick(R.id.tv_account_PhoneLoginFragment)
  public void bottomClick() {
    // This cast throws ClassCastException if the fragment is hosted by any other activity.
    LoginActivity activity = (LoginActivity)getBaseActivity();
    activity.personalAccountLogin();
  }

  @OnClick(R.id.tv_getVerifyCode_PhoneLoginFragment)
  public void getVerifyCode() {
    String phone = accountEt.getText().toString().trim();
    if (!StringUtil.validatePhoneNumber(phone)) {
      App.toast(R.string.please_input_right_phone);
      return;
    }
    // This builds the same request as the registration screen but with a different code value.
    String requestJson = HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", new SMSVerifyRequestBean(phone, "1005"));
    LogUtils.w("短信登录验证码报文：" + requestJson);
    postJson("http://rental-server.example/xjzc-server/client/interface/", requestJson, new GetVerifyCodeHttpCallback());
    // The dialog is shown after posting; both callbacks hide it.
    getBaseActivity().showNoCancelDialog(R.string.sending_sms);
  }

  @OnClick(R.id.tv_terms_PhoneLoginFragment)
  public void terms() {
    WebViewActivity.goWebViewActivity(getBaseActivity(),
        "http://rental-server.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1", getString(R.string.user_register_and_privacy_terms2));
  }

  @OnClick(R.id.tv_toRegister_PhoneLoginFragment)
  public void toRegister() {
    NewRegisterActivity.toNewRegisterActivity(getBaseActivity());
  }

  @BindView(R.id.et_account_PhoneLoginFragment)
  BaseEditText accountEt;
  @BindView(R.id.tv_toRegister_PhoneLoginFragment)
  BaseTextView registerTv;
  @BindView(R.id.tv_account_PhoneLoginFragment)
  BaseTextView accountTv;

  private class GetVerifyCodeHttpCallback implements HttpCallBack {
    @Override
    public void onSuccess(String json) {
      getBaseActivity().hideNoCancelDialog();
      LogUtils.w("发送验证码返回结果：" + json);
      // The reply is parsed directly, and its message is shown whatever its code.
      SmsVerifyResponseBean responseBean = new Gson().fromJson(json, SmsVerifyResponseBean.class);
      App.toast(responseBean.RESPONSE.HEAD.MSG);
      // The phone is read again from the field when the reply arrives, so any edit made while the
      // request was in flight is what gets passed on.
      String phone = accountEt.getText().toString().trim();
      // Only a CODE of "1" opens SMSCodeActivity; TextUtils.equals treats a null CODE as unequal,
      // so nothing opens.
      if (TextUtils.equals(responseBean.RESPONSE.HEAD.CODE, "1")) {
        SMSCodeActivity.toSMSCodeActivityLogin(getBaseActivity(), phone, ActivityUtil.TO_SMS_VERIFY_LOGIN);
      }
    }

    @Override
    public void onFailed(Throwable exception) {
      getBaseActivity().hideNoCancelDialog();
      App.toast(R.string.sms_send_failed);
    }
  }
}
