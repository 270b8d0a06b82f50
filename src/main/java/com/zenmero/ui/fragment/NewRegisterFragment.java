/*
 * Registration screen that collects a phone number, an SMS code and a password, requests the code,
 * and submits the account. onCreateView inflates the layout and binds views through Butter Knife
 * before initView touches them. Each click handler checks its input and returns with a toast
 * before any request is sent. getVerify posts a request; its callback disables the button and
 * starts a 60-second countdown whose listener updates the button until the views are destroyed.
 * register encrypts the password with a key cut from the request timestamp, and the host activity
 * finishes on success. The user type comes from isPersonRegister, which is false unless
 * setPersonRegister was called.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.RegisterRequestBean;
import com.zenmero.bean.request.SMSVerifyRequestBean;
import com.zenmero.bean.response.SmsVerifyResponseBean;
import com.zenmero.ui.activity.WebViewActivity;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StringUtil;
import com.zenmero.util.downtime.DownTimer;
import com.zenmero.util.downtime.DownTimerListener;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

public class NewRegisterFragment extends BaseFragment {

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The root is kept in contentView because initView binds against it; inflating with a null
    // parent leaves the root's layout params unresolved against container.
    contentView = inflater.inflate(R.layout.fragment_new_register, null);
    initView();
    return contentView;
  }

  private void initView() {
    // Binding must come first, or loginTv on the next line would still be null.
    ButterKnife.bind(this, contentView);
    int color = getResources().getColor(R.color.gray_8a96a5);
    // Recolours the part of the login prompt between offsets 0 and 4.
    StringUtil.setSubTextColor(loginTv, 0, 4, color);
  }

  @OnClick(R.id.iv_selector_NewRegisterFragment)
  public void selector() {
    // register reads this selected state as the user's agreement to the terms.
    selectorIv.setSelected(!(selectorIv.isSelected()));
  }

  @OnClick(R.id.tv_terms_NewRegisterFragment)
  public void terms() {
    WebViewActivity.goWebViewActivity(getBaseActivity(),
        "http://rental-server.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1", getString(R.string.user_register_and_privacy_terms2));
  }

  @OnClick(R.id.tv_toLogin_NewRegisterFragment)
  public void toLogin() {
    // Leaving the registration screen is done by handing a back press to the host activity.
    getBaseActivity().onBackPressed();
  }

  @OnClick(R.id.tv_getVerify_NewRegisterFragment)
  public void getVerify() {
    String phone = accountEt.getText().toString().trim();
    if (!StringUtil.validatePhoneNumber(phone)) {
      App.toast(R.string.please_input_right_phone);
      return;
    }
    // HttpParamUtil wraps the phone and code under the "OTHER_VERIFY_CODE" operation name.
    String requestJson = HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", new SMSVerifyRequestBean(phone, "1001"));
    LogUtils.w("短信登录验证码报文：" + requestJson);
    postJson("http://rental-server.example/xjzc-server/client/interface/", requestJson, new GetVerifyCodeHttpCallback());
    // The dialog is shown after posting, and both callback paths hide it.
    getBaseActivity().showNoCancelDialog(R.string.sending_sms);
  }

  /**
   * This is set once in onDestroyView and never reset. The countdown listener checks it so that
   * ticks arriving after the views are gone do not touch getVerifyTv.
   */
  private boolean viewsDestroyed;

  @Override
  public void onDestroyView() {
    viewsDestroyed = true;
    super.onDestroyView();
  }

  private void startTimeDown() {
    // Each call creates a new timer; 60000 ms gives a 60-second countdown, reported in whole
    // seconds by TimeDownListener.
    DownTimer timer = new DownTimer();
    timer.setListener(new TimeDownListener());
    timer.startDown(60000L);
  }

  @OnClick(R.id.tv_register_NewRegisterFragment)
  public void register() {
    String phone = accountEt.getTrimText();
    // Checks stop at the first failure: phone, then code, then password, then terms agreement.
    // Each shows its own toast and sends nothing.
    if (TextUtils.isEmpty(phone) || !StringUtil.validatePhoneNumber(phone)) {
      App.toast(R.string.please_input_right_phone);
      return;
    }
    String verifyCode = verifyCodeEt.getTrimText();
    if (TextUtils.isEmpty(verifyCode)) {
      App.toast(R.string.please_input_sms_verify_code);
      return;
    }
    String pwd = pwdEt.getTrimText();
    if (TextUtils.isEmpty(pwd)) {
      App.toast(R.string.please_input_password);
      return;
    }
    if (!selectorIv.isSelected()) {
      App.toast(R.string.please_read_and_agree_terms);
      return;
    }
    RegisterRequestBean requestBean = new RegisterRequestBean();
    // A person registration sends "0"; anything else, including the default false, sends "1".
    requestBean.uType = isPersonRegister ? "0" : "1";
    requestBean.uName = phone;
    requestBean.phoneNum = phone;
    requestBean.validCode = verifyCode;
    String timeStamp = DateUtil.getCurrentTimeText();
    // The key is the 16 characters that end one before the last. For a 20-character timestamp,
    // substring(3, 19) gives characters 3 to 18. A timestamp shorter than 17 characters makes
    // substring throw.
    int length = timeStamp.length();
    // the AES key is taken from the request timestamp
    String subKey = timeStamp.substring(length - 17, length - 1);
    requestBean.pwd = EncipherUtil.aesEncrypt(pwd, subKey);
    // The same timeStamp is passed on so the request carries the value the key was cut from.
    registerUser(requestBean, timeStamp);
  }

  private void registerUser(RegisterRequestBean requestBean, String timeStamp) {
    getBaseActivity().showNoCancelDialog(R.string.registering_service);
    // The timestamp goes into the request envelope rather than one generated inside
    // parseRequestBean.
    String requestJson = HttpParamUtil.parseRequestBean("AUTH_REGIST", requestBean, timeStamp);
    postJson("https://rental-server.example/xjzc-server/client/interface/", requestJson, new RegisterCallback());
  }

  public void setPersonRegister(boolean personRegister) {
    isPersonRegister = personRegister;
  }

  @BindView(R.id.iv_selector_NewRegisterFragment)
  ImageView selectorIv;
  @BindView(R.id.tv_toLogin_NewRegisterFragment)
  BaseTextView loginTv;
  @BindView(R.id.et_account_NewRegisterFragment)
  BaseEditText accountEt;
  @BindView(R.id.tv_getVerify_NewRegisterFragment)
  BaseTextView getVerifyTv;
  @BindView(R.id.et_dynamicCode_NewRegisterFragment)
  BaseEditText verifyCodeEt;
  @BindView(R.id.et_password_NewRegisterFragment)
  BaseEditText pwdEt;

  private View contentView;
  private boolean isPersonRegister;

  private class GetVerifyCodeHttpCallback implements HttpCallBack {
    @Override
    public void onSuccess(String json) {
      getBaseActivity().hideNoCancelDialog();
      LogUtils.w("发送验证码返回结果：" + json);
      // When checkResponse rejects the reply, the method returns with the dialog already hidden
      // and the button still enabled.
      if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
        return;
      }
      Gson gson = new Gson();
      SmsVerifyResponseBean responseBean = gson.fromJson(json, SmsVerifyResponseBean.class);
      App.toast(responseBean.RESPONSE.HEAD.MSG);
      // The button stays disabled until TimeDownListener.onFinish enables it again, which blocks
      // repeat requests during the countdown.
      getVerifyTv.setEnabled(false);
      startTimeDown();
    }

    @Override
    public void onFailed(Throwable exception) {
      getBaseActivity().hideNoCancelDialog();
      App.toast(R.string.sms_send_failed);
    }
  }

  private class TimeDownListener implements DownTimerListener {
    @Override
    public void onTick(long millisUntilFinished) {
      if (viewsDestroyed)
        return;
      // Integer division truncates: 45999 ms shows as 45.
      getVerifyTv.setText((millisUntilFinished / 1000) + "秒重新发送");
    }

    @Override
    public void onFinish() {
      if (viewsDestroyed)
        return;
      // The button is restored only if the views still exist; otherwise it stays as it was when
      // they were destroyed.
      getVerifyTv.setEnabled(true);
      getVerifyTv.setText(R.string.get_verify_code);
    }
  }

  private class RegisterCallback implements HttpCallBack {
    @Override
    public void onSuccess(String json) {
      LogUtils.w("用户注册结果：" + json);
      getBaseActivity().hideNoCancelDialog();
      if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
        return;
      }
      NullBodyResponseBean responseBean = new Gson().fromJson(json, NullBodyResponseBean.class);
      App.toast(responseBean.RESPONSE.HEAD.MSG);
      // After a successful registration, the whole host activity is closed, not just this
      // fragment.
      getBaseActivity().finish();
    }

    @Override
    public void onFailed(Throwable exception) {
      getBaseActivity().hideNoCancelDialog();
      App.toast(R.string.network_failed);
    }
  }
}
