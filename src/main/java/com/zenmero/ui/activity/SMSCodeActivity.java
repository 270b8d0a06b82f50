/*
 * Runs the SMS code entry screen for login. Four code boxes are filled from an on-screen number
 * keypad, and a cursor marks the box that takes the next digit. Keypad input and delete move that
 * cursor through the shared box list and currentCursorIndex; tapping a box moves it directly, and
 * a long press opens a paste popup that dims the window until it is dismissed. Confirm reads the
 * verify type from the starting intent, checks that every box is filled and posts a login request.
 * When the reply passes the response check, it saves the user info and returns RESULT_OK.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.SMSLoginRequestBean;
import com.zenmero.ui.dialog.PastePw;
import com.zenmero.ui.view.IOSNumberKeyboardLayout;
import com.zenmero.ui.view.SmsCodeTextLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SMSCodeActivity extends BaseActivity {
    /**
     * This is the only type that onConfirm acts on, and also the default when the intent has no
     * smsVerifyType extra, so a missing extra still leads to login.
     */
    private static final int VERIFY_TYPE_LOGIN = 0;//验证码类型：登录
    @BindView(R.id.tv_code_SMSCodeActivity)
    TextView codeTv;
    @BindView(R.id.sctl_index0_smsCodeActivity)
    SmsCodeTextLayout sctl0;
    @BindView(R.id.sctl_index1_smsCodeActivity)
    SmsCodeTextLayout sctl1;
    @BindView(R.id.sctl_index2_smsCodeActivity)
    SmsCodeTextLayout sctl2;
    @BindView(R.id.sctl_index3_smsCodeActivity)
    SmsCodeTextLayout sctl3;
    @BindView(R.id.iosNkl_SmsCodeActivity)
    IOSNumberKeyboardLayout nkl;

    /**
     * Holds the four code boxes in display order, index 0 leftmost; every cursor, input, delete
     * and paste step addresses boxes by their position here.
     */
    List<SmsCodeTextLayout> sctlArray;
    /**
     * Index of the box that takes the next keypad digit; only showCursor assigns it, apart from
     * the increment in onInputText just before it calls showCursor.
     */
    private int currentCursorIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        // The layout must be set before binding, because the binder looks the views up in the
        // window's decor view.
        setContentView(R.layout.activity_smscode);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        codeTv.setText("验证码已发送至 +86 " + getIntent().getStringExtra("phoneNumber"));
        nkl.setOnKeyButtonClickListener(new OnNKLListener());
        initSctl();
        // Starts with the cursor in the first box.
        showCursor(0);
    }

    private void initSctl() {
        sctlArray = new ArrayList<>();
        sctlArray.add(sctl0);
        sctlArray.add(sctl1);
        sctlArray.add(sctl2);
        sctlArray.add(sctl3);
        for (int i = 0; i < sctlArray.size(); i++) {
            LogUtils.w("设置长按事件");
            sctlArray.get(i).setOnLongClickListener(new PasteClickListener());
        }
    }

    /**
     * Shows the cursor only in the box at index and hides it in the rest; an index outside 0..3,
     * such as a -1 from indexOf, hides every cursor and leaves currentCursorIndex as it was.
     */
    private void showCursor(int index) {
        for (int i = 0; i < sctlArray.size(); i++) {
            SmsCodeTextLayout sctl = sctlArray.get(i);
            if (i == index) {
                sctl.showCursor();
                currentCursorIndex = index;
            } else {
                sctl.hideCursor();
            }
        }
    }

    /**
     * Starts the screen for a result, passing the phone number shown in the header and login as
     * the verify type; the caller's requestCode identifies the RESULT_OK sent after a successful
     * login.
     */
    public static void toSMSCodeActivityLogin(Activity activity, String phoneNumber, int requestCode) {
        Intent intent = new Intent(activity, SMSCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("smsVerifyType", VERIFY_TYPE_LOGIN);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes one character of pasteText into each box in order. pasteText needs at least four
     * characters or substring throws, and characters past the fourth are ignored; the cursor
     * position is not changed.
     */
    public void pasteVerify(String pasteText){
        for (int i = 0; i < sctlArray.size(); i++) {
            SmsCodeTextLayout sctl = sctlArray.get(i);
            sctl.setText(pasteText.substring(i,i+1));
        }
    }

    /**
     * 按下删除按钮,清除文字,若没有文字,则删除光标左侧文字
     */
    private void onDeleteText() {
        // Example: with the cursor on box 2 and box 2 empty, box 1 is cleared and the cursor moves
        // to it. If box 2 has text, it is cleared and the cursor stays. On box 0 with no text,
        // nothing happens.
        SmsCodeTextLayout currentSctl = sctlArray.get(currentCursorIndex);
        if (TextUtils.isEmpty(currentSctl.getText())) {
            if (currentCursorIndex != 0) {
                sctlArray.get(currentCursorIndex - 1).setText(null);
                showCursor(currentCursorIndex - 1);
            }
        } else {
            currentSctl.setText(null);
        }
    }

    /**
     * 输入文字
     */
    private void onInputText(String text) {
        // Example: a digit typed at index 1 fills box 1 and moves the cursor to 2; at index 3, the
        // last box, the cursor stays, so a further digit overwrites box 3.
        SmsCodeTextLayout currentSctl = sctlArray.get(currentCursorIndex);
        currentSctl.setText(text);
        if (currentCursorIndex < sctlArray.size() - 1) {
            currentCursorIndex++;
            showCursor(currentCursorIndex);
        }
    }

    /**
     * 如果用户输入的是登录，验证通过就登录成功
     */
    private void onConfirm() {
        int smsVerifyType = getIntent().getIntExtra("smsVerifyType", VERIFY_TYPE_LOGIN);
        if (smsVerifyType == VERIFY_TYPE_LOGIN) {
            login();
        }
    }

    private void login() {
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        String smsVerifyCode = getVerifyCode();
        // The joined code must be at least as long as the box count, i.e. all four boxes filled,
        // before any request is built.
        if (TextUtils.isEmpty(smsVerifyCode) || smsVerifyCode.length() < sctlArray.size()) {
            App.toast(R.string.please_input_sms_verify_code);
        } else {
            String pushId = App.getJPushId();
            SMSLoginRequestBean rb = new SMSLoginRequestBean("0", phoneNumber, smsVerifyCode, "0", pushId, "0");
            String request = HttpParamUtil.parseRequestBean("AUTH_FAST_LOGIN", rb);
            LogUtils.w("短信登录报文已生成");
            postJson("https://merchant.example/app-server/client/interface/", request, new SmsLoginCallback());
            // This blocking dialog stays until SmsLoginCallback hides it on either success or
            // failure.
            showNoCancelDialog(R.string.logging_on_to_server);
        }
    }

    /**
     * Concatenates the box texts from left to right.
     */
    private String getVerifyCode() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sctlArray.size(); i++) {
            sb.append(sctlArray.get(i).getText());
        }
        return sb.toString();
    }

    @OnClick({R.id.sctl_index0_smsCodeActivity, R.id.sctl_index1_smsCodeActivity, R.id.sctl_index2_smsCodeActivity, R.id.sctl_index3_smsCodeActivity})
    public void onTextLayoutClick(View view) {
        showCursor(sctlArray.indexOf(view));
    }

    @Override
    protected void onDestroy() {
        // Stops each box's animation before the activity is torn down.
        for (int i = 0; i < sctlArray.size(); i++) {
            sctlArray.get(i).stopAnim();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_confirm_SmsCodeActivity)
    public void onConfirmClick() {
        onConfirm();
    }

    /**
     * 显示粘贴弹框，长按事件触发
     */
    private void showPastePw(View view) {
        PastePw pastePw = new PastePw(this);
        pastePw.setOnDismissListener(new PwDissListener());
        pastePw.showAsDropDown(view);
        //弹框显示后将背景调暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole window to half opacity; PwDissListener sets it back to 1 when the popup
        // closes.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }

    /**
     * Handles the login reply by hiding the dialog first on both paths. Only a response that
     * checkResponse accepts saves the user info, marks the user type, returns RESULT_OK and closes
     * the screen.
     */
    private class SmsLoginCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            hideNoCancelDialog();
            LogUtils.w("短信登录结果：" + response);
            if (OkHttpUtils.checkResponse(response, getBaseActivity())) {
                SpUtil.saveUserInfo(response);
                SpUtil.setUserTypePersonal(true);
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.login_failed);
        }
    }

    private class OnNKLListener implements IOSNumberKeyboardLayout.OnKeyButtonClickListener {
        @Override
        public void onTextButtonClick(String text) {
            onInputText(text);
        }

        @Override
        public void onDeleteClick() {
            onDeleteText();
        }
    }

    private class PwDissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //弹框消失后将透明度恢复为1
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    private class PasteClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            LogUtils.w("长按事件触发");
            showPastePw(view);
            // Returning true consumes the long press, so it is not also handled as a normal click.
            return true;
        }
    }
}
