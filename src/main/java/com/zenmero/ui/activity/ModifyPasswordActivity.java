/*
 * Resets a password by phone. The user enters a phone number and requests an SMS code, then enters
 * the code and the new password twice and submits a USER_FORGET_PASSWORD request with the password
 * AES-encrypted. A successful code request locks the phone field and starts a 59-second countdown
 * on the code button, and the limitClicks flag blocks repeat requests until the countdown
 * finishes. Text watchers switch the code and submit buttons between gray and red as the fields
 * fill. Submitting checks the phone, the code, the password length and characters, and the
 * confirmation before sending. A server CODE of "1" closes the page.
 */
package com.zenmero.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.PhonePasswordRecoveryRequest;
import com.zenmero.bean.request.SMSCodeRequest;
import com.zenmero.bean.response.ResponseHead;
import com.zenmero.bean.response.SMSCodeResponse;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.AES;
import com.zenmero.util.LogUtils;
import com.zenmero.util.PhoneInfo;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.et_yanZheng)
    EditText etYanZheng;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_verificationCode)
    Button getVerificationCode;
    @BindView(R.id.sbv_ModifyPasswordActivity)
    StatusBarView sbv;//状态栏
    @BindView(R.id.tl_ModifyPasswordActivity)
    TitleLayout tl;//标题栏
    @BindView(R.id.submit)
    LinearLayout submit;

    private String phone;
    private String yanZheng;
    private String pwd;
    /**
     * Passed to setUType in the reset request. initView sets it to "0".
     */
    private String uType;

    /**
     * False while the countdown runs. The code button calls getSMSCode only when this is true, and
     * the timer's onFinish sets it back.
     */
    private boolean limitClicks = true;
    /**
     * Runs 59000 ms with 1000 ms ticks, showing whole seconds by integer division, so 58999 ms
     * left displays 58秒. It starts only from a successful SMS response.
     */
    private  CountDownTimer timer = new CountDownTimer(59000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            getVerificationCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores what the SMS success branch changed: the enabled state, the label, the
            // click flag, the red background and the editable phone field.
            getVerificationCode.setEnabled(true);
            getVerificationCode.setText("获取验证码");
            limitClicks = true;
            getVerificationCode.setBackgroundResource(R.drawable.button_shape_red);
            etPhone.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_modify_password);

        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so that a pending tick cannot update views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();

        uType = "0";

        // 手机号监听输入
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    getVerificationCode.setBackgroundResource(R.drawable.button_shape_red);
                } else { getVerificationCode.setBackgroundResource(R.drawable.buttonshape_gray); }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    getVerificationCode.setBackgroundResource(R.drawable.button_shape_red);
                } else {
                    getVerificationCode.setBackgroundResource(R.drawable.buttonshape_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The confirmation, password and code fields each rerun inputContentValidation after every
        // edit. The phone watchers do not, so editing only the phone leaves the submit state as it
        // was.
        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContentValidation();
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContentValidation();
            }
        });

        etYanZheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContentValidation();
            }
        });

        getVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed phone is stored in the field, and submitNewPassword reuses it
                // without rereading the input.
                phone = etPhone.getText().toString().trim();
                if (!StringUtil.validatePhoneNumber(phone)) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getText(R.string.phone_check_toast), Toast.LENGTH_SHORT).show();
                } else if (phone.equals("")) {
                    Toast.makeText(ModifyPasswordActivity.this, getResources().getText(R.string.password_check_toast), Toast.LENGTH_SHORT).show();
                } else {
                    // During the countdown, clicks on a valid number are ignored without any
                    // message.
                    if (limitClicks) {
                        getSMSCode(phone);
                    }
                }
            }
        });
    }

    /**
     * Submit turns red and becomes enabled only when the code, password, confirmation and phone
     * are all non-empty after trimming. As a side effect, it also stores phone, pwd and yanZheng
     * in their fields.
     */
    public void inputContentValidation() {
        pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwd2.getText().toString().trim();
        yanZheng = etYanZheng.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        if (TextUtils.equals(yanZheng, "")) {
            submit.setBackgroundResource(R.drawable.buttonshape_gray);
            submit.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(pwdConfirm)
                    || TextUtils.isEmpty(pwd)
                    || TextUtils.isEmpty(yanZheng)
                    || TextUtils.isEmpty(phone)) {
                submit.setBackgroundResource(R.drawable.buttonshape_gray);
                submit.setEnabled(false);
            } else { // 启用提交按钮
                submit.setBackgroundResource(R.drawable.button_shape_red);
                submit.setEnabled(true);
            }
        }
    }

    /**
     * 获取验证码接口
     */
    public void getSMSCode(String phone) {
        // The type value is sent as given. The reply goes to SMSCodeDataCallback, which starts the
        // countdown only on success.
        SMSCodeRequest smsCodeRequest = new SMSCodeRequest();
        smsCodeRequest.type = "1003";
        smsCodeRequest.phone = phone;
        String requestJson = HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", smsCodeRequest);
        LogUtils.w("获取验证码请求报文：" + requestJson);
        postJson("http://merchant.example/server/client/interface/", requestJson, new SMSCodeDataCallback());
    }

    /**
     * 提交新的密码
     */
    @OnClick(R.id.submit)
    public void submitNewPassword() {
        // Rereads the code and password, but the phone comes from the last inputContentValidation
        // run or code-button click.
        yanZheng = etYanZheng.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwd2.getText().toString().trim();
        // 判断手机号
        if (!StringUtil.validatePhoneNumber(phone)) {
            Toast.makeText(this, getResources().getText(R.string.phone_check_toast), Toast.LENGTH_SHORT).show();
        } else {
            if (phone.equals("")) {
                Toast.makeText(this, getResources().getText(R.string.phone_check_toast), Toast.LENGTH_SHORT).show();
            } else {
                if (yanZheng.equals("")) {
                    Toast.makeText(this, getResources().getText(R.string.verification_code_check_toast), Toast.LENGTH_SHORT).show();
                } else {
                    if (pwd.equals("")) {
                        Toast.makeText(this, getResources().getText(R.string.password_check_toast), Toast.LENGTH_SHORT).show();
                    } else {
                        // The password must be 8 to 20 characters after trimming and must fail
                        // checkStrChinese. "abc12345" (8) passes the length test, while "abc1234"
                        // (7) shows pwd_hint.
                        if (pwd.length() >= 8 && pwd.length() <= 20 && StringUtil.checkStrChinese(pwd) == false) {
                            if (pwdConfirm.equals("")) {
                                Toast.makeText(this, getResources().getText(R.string.password_check_toast_no), Toast.LENGTH_SHORT).show();
                            } else {
                                // An empty or different confirmation shows the same mismatch
                                // message.
                                if (!pwd.equals(pwdConfirm)) {
                                    Toast.makeText(this, getResources().getText(R.string.password_check_toast_no), Toast.LENGTH_SHORT).show();
                                } else {
                                    subInfo();
                                }
                            }
                        } else { Toast.makeText(this, getResources().getText(R.string.pwd_hint), Toast.LENGTH_SHORT).show(); }
                    }
                }
            }
        }
    }

    public void subInfo() {
        PhonePasswordRecoveryRequest passwordRecoveryRequest = new PhonePasswordRecoveryRequest();
        // 设置手机号
        passwordRecoveryRequest.setPhone(phone);
        // 设置验证码
        passwordRecoveryRequest.setValidCode(yanZheng);
        // 设置密码
        String date = PhoneInfo.getDate();
        // Takes 16 characters, indexes 2 to 17, of the date as the AES seed, so getDate must
        // return at least 18 characters or substring throws. The same date string is passed to
        // parseRequestBean below, so the seed and the request share one getDate call.
        String seed = (date.substring(2,18));
        passwordRecoveryRequest.setPwd(AES.Encrypt(pwd, seed));
        // 设置类型
        passwordRecoveryRequest.setType("0");
        //设置用户类型
        passwordRecoveryRequest.setUType(uType);

        String requestJson = HttpParamUtil.parseRequestBean("USER_FORGET_PASSWORD", passwordRecoveryRequest, date);
        // 报文含验证码和密码，不写入日志
        LogUtils.w("发票列表报文：");
        postJson("https://merchant.example/server/client/interface/", requestJson, new ModifyPasswordDataCallback());
    }

    public void goBack(View v) {
        finish();
    }

    private class ModifyPasswordDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            // The server's message is always shown. Only CODE "1" closes the page, so on any other
            // code the user stays to correct the input.
            ResponseHead resp = new Gson().fromJson(result, ResponseHead.class);
            Toast.makeText(ModifyPasswordActivity.this, resp.getRESPONSE().getHEAD().getMSG(), Toast.LENGTH_SHORT).show();
            if ("1".equals(resp.getRESPONSE().getHEAD().getCODE())) {
                ModifyPasswordActivity.this.finish();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            Toast.makeText(ModifyPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    class SMSCodeDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            SMSCodeResponse respBean = new Gson().fromJson(result, SMSCodeResponse.class);
            // On CODE "1" the countdown starts, repeat requests are blocked, the button turns gray
            // and the phone field is locked, so the number cannot change while a code is pending.
            if (respBean.RESPONSE.HEAD.CODE.equals("1")) {
                timer.start();
                limitClicks = false;
                getVerificationCode.setBackgroundResource(R.drawable.buttonshape_gray);
                etPhone.setEnabled(false);
                etPhone.setTextColor(getResources().getColor(R.color.gray_343C60));
            } else {
                // On any other code, the server's message is shown and the button stays usable for
                // another try.
                Toast.makeText(ModifyPasswordActivity.this, respBean.RESPONSE.HEAD.MSG, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            Toast.makeText(ModifyPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动修改密码页(静态方法)
     */
    public static void toModifyPasswordActivityStatic(Activity activity) {
        // A plain start with no result. On a successful reset, ModifyPasswordDataCallback closes
        // the page.
        activity.startActivity(new Intent(activity, ModifyPasswordActivity.class));
    }
}
