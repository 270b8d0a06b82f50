/*
 * Runs the personal sign-up screen: the user enters a phone number, SMS code and password, may
 * pick a referrer from a server-supplied list, and must tick the terms box before register sends
 * the request. Each network action posts JSON built by HttpParamUtil and shows a non-cancellable
 * progress dialog. An inner HttpCallBack then hides the dialog, checks the response with
 * OkHttpUtils.checkResponse and acts on it. The chosen referrer's id lives in referrerTv's tag:
 * showBottomDialog reads it to preselect a row, and register reads it to fill industryId. A
 * successful SMS request disables the send button and starts a 60-second countdown, whose listener
 * stops touching views once onDestroy has set viewsDestroyed.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.RegisterRequestBean;
import com.zenmero.bean.request.SMSVerifyRequestBean;
import com.zenmero.bean.response.ReferrerResponseBean;
import com.zenmero.ui.dialog.bottomlistdialog.BottomListDialog;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.downtime.DownTimer;
import com.zenmero.util.downtime.DownTimerListener;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人注册
 */
public class PersonalRegisterActivity extends BaseActivity {

    @BindView(R.id.sbv_PersonalRegisterActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_PersonalRegisterActivity)
    TitleLayout tl;
    @BindView(R.id.tv_referrer_PersonalRegisterActivity)
    TextView referrerTv;
    @BindView(R.id.et_phone_PersonalRegisterActivity)
    BaseEditText phoneEt;
    @BindView(R.id.et_verifyCode_PersonalRegisterActivity)
    BaseEditText verifyCodeEt;
    @BindView(R.id.et_pwd_PersonalRegisterActivity)
    BaseEditText pwdEt;
    @BindView(R.id.tv_getVerify_PersonalRegisterActivity)
    BaseTextView getVerifyTv;
    @BindView(R.id.iv_terms_PersonalRegisterActivity)
    ImageView termsIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentStatus(this, true);

        setContentView(R.layout.activity_personal_register);

        // setContentView must come before ButterKnife.bind, which looks up the annotated fields in
        // the inflated layout; initView then relies on those fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();

        // Widths are only known after layout, so the alignment of the row labels is deferred to
        // GloListener.
        tl.getViewTreeObserver().addOnGlobalLayoutListener(new GloListener());
    }

    public static void toPersonalRegisterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalRegisterActivity.class));
    }

    /**
     * 推荐人列表
     */
    @OnClick(R.id.tv_referrer_PersonalRegisterActivity)
    public void referrerList() {
        // The request carries no body bean; the list comes back asynchronously in
        // ReferrerCallback.
        String data = HttpParamUtil.parseRequestBean("USER_INDUSTRY_LIST", null);
        LogUtils.w("推荐人列表报文：" + data);
        postJson("http://merchant.example/xjzc-server/client/interface/", data, new ReferrerCallback());
        // The dialog stays up until ReferrerCallback hides it, on success or failure.
        showNoCancelDialog(R.string.loading_referrer_list_data);
    }

    /**
     * Created lazily on the first successful list response and reused for later ones; the listener
     * is created together with it.
     */
    private BottomListDialog bottomListDialog;
    private BottomCheckListener bottomCheckListener;

    private void showBottomDialog(String responseData) {
        //解析数据
        ReferrerResponseBean bean = new Gson().fromJson(responseData, ReferrerResponseBean.class);
        // The rows shown in the dialog and the positions it later reports both index this same
        // list.
        List<ReferrerResponseBean.RESPONSEBean.BODYBean.IndustryListBean> referrerList = bean.RESPONSE.BODY.industryList;
        if (bottomListDialog == null) initBottomDialog();
        //拼接行业名称列表
        List<String> itemList = new ArrayList<>();
        Object checkTempObject = referrerTv.getTag();
        String openIndustryId = null;
        // -1 means no row is preselected. This happens when no referrer has been chosen yet or the
        // chosen id is not in the new list. Example: tag "7" and ids ["3","7"] give position 1.
        int checkPosition = -1;
        if (checkTempObject != null) {
            openIndustryId = (String) checkTempObject;
        }
        for (int a = 0; a < referrerList.size(); a++) {
            ReferrerResponseBean.RESPONSEBean.BODYBean.IndustryListBean industryBean = referrerList.get(a);
            itemList.add(industryBean.industryName);
            // If ids repeat, the last matching row wins, because the loop keeps overwriting
            // checkPosition.
            if (StringUtil.noNullAndEquals(openIndustryId, industryBean.id)) checkPosition = a;
        }
        bottomListDialog.show(itemList, checkPosition);
        // Giving the listener this response lets onItemClick map a clicked position back to the
        // same list the dialog showed.
        bottomCheckListener.setBean(bean);
    }

    private void initBottomDialog() {
        bottomListDialog = new BottomListDialog(this);
        bottomCheckListener = new BottomCheckListener();
        bottomListDialog.setOnItemClickListener(bottomCheckListener);
    }

    /**
     * Turns a clicked row into the selection: the name goes into referrerTv's text and the id into
     * its tag.
     */
    private class BottomCheckListener implements BottomListDialog.OnItemClickListener {

        private ReferrerResponseBean bean;

        public void setBean(ReferrerResponseBean bean) {
            this.bean = bean;
        }

        @Override
        public void onItemClick(int position, String text) {
            try {
                ReferrerResponseBean.RESPONSEBean.BODYBean.IndustryListBean industryBean
                        = bean.RESPONSE.BODY.industryList.get(position);
                referrerTv.setText(industryBean.industryName);
                referrerTv.setTag(industryBean.id);
            } catch (Exception e) {
                App.toast("发生异常，请重新选择");
                e.printStackTrace();
            } finally {
                // Dismissed in finally, so the sheet closes whether the lookup succeeded or threw.
                bottomListDialog.dismiss();
            }
        }
    }

    /**
     * 推荐人列表回调
     */
    private class ReferrerCallback implements HttpCallBack {

        @Override
        public void onSuccess(String response) {
            hideNoCancelDialog();
            LogUtils.w("推荐人列表数据：" + response);
            // The dialog is hidden before the check, so it closes even on a rejected response; a
            // false result ends the flow without showing the list.
            if (!OkHttpUtils.checkResponse(response, getBaseActivity())) {
                return;
            }
            showBottomDialog(response);
        }

        @Override
        public void onFailed(Throwable throwable) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }

    /**
     * 全局监听
     */
    private class GloListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removed first so the widths are set on the first layout only; the requestLayout
            // calls below would otherwise trigger this listener again.
            tl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The first child in the phone field's parent sets the width, which is then applied to
            // the first child of each of the four rows so they line up. Example: a 240 px first
            // child there gives 240 px in every row.
            int width = getFirstChild(phoneEt).getWidth();
            setViewWidth(getFirstChild(referrerTv), width);
            setViewWidth(getFirstChild(phoneEt), width);
            setViewWidth(getFirstChild(verifyCodeEt), width);
            setViewWidth(getFirstChild(pwdEt), width);
        }
    }

    private void setViewWidth(View view, int width) {
        // The cast requires the view's parent to be a LinearLayout; any other layout params would
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.requestLayout();
    }

    private View getFirstChild(View view) {
        // Returns the first child of the view's parent, which is the view itself if it sits first.
        return ((ViewGroup) view.getParent()).getChildAt(0);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_getVerify_PersonalRegisterActivity)
    public void getVerify() {
        String phone = phoneEt.getText().toString().trim();
        // Empty input and numbers rejected by validatePhoneNumber both stop here, before any
        // request is sent.
        if (TextUtils.isEmpty(phone) || !StringUtil.validatePhoneNumber(phone)) {
            App.toast(R.string.please_input_phone_number);
            return;
        }
        //获取验证码
        SMSVerifyRequestBean verifyBean = new SMSVerifyRequestBean(phone, "1001");
        String data = HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", verifyBean);
        LogUtils.w("个人注册验证码报文：" + data);
        postJson("http://merchant.example/xjzc-server/client/interface/", data, new GetVerifyCodeHttpCallback());
        // Hidden in GetVerifyCodeHttpCallback; the send button is disabled only after the server
        // accepts the request.
        getBaseActivity().showNoCancelDialog(R.string.sending_sms);
    }

    /**
     * 获取验证码HTTP回调监听
     */
    private class GetVerifyCodeHttpCallback implements HttpCallBack {

        @Override
        public void onSuccess(String response) {
            LogUtils.w("发送个人注册验证码结果：" + response);
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(response, getBaseActivity())) {
                return;
            }
            App.toast(R.string.verify_code_send_success);
            // Stays disabled until the countdown's onFinish re-enables it, so no new code can be
            // requested during the 60 seconds.
            getVerifyTv.setEnabled(false);
            startTimeDown();
        }

        @Override
        public void onFailed(Throwable throwable) {
            hideNoCancelDialog();
            App.toast(R.string.verify_code_send_failed);
        }
    }

    private boolean viewsDestroyed;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that timer callbacks arriving afterwards see it and skip
        // view updates.
        viewsDestroyed = true;
        super.onDestroy();
    }

    /**
     * 验证码获取成功后，启动倒计时
     */
    private void startTimeDown() {
        DownTimer timer = new DownTimer();
        timer.setListener(new TimeDownListener());
        // Each successful send creates a new timer; 60 * 1000L is 60000 ms.
        timer.startDown(60 * 1000L);
    }

    private class TimeDownListener implements DownTimerListener {

        @Override
        public void onTick(long millisUntilFinished) {
            if (viewsDestroyed)
                return;
            // Integer division truncates, so 59500 ms left shows as 59.
            getVerifyTv.setText(millisUntilFinished / 1000 + "秒重新发送");
        }

        @Override
        public void onFinish() {
            if (viewsDestroyed)
                return;
            getVerifyTv.setEnabled(true);
            getVerifyTv.setText(R.string.get_verify_code);
        }
    }

    /**
     * 复选框点击
     */
    @OnClick({R.id.iv_terms_PersonalRegisterActivity})
    public void checked(View view) {
        // The selected state is the only record of terms acceptance; register reads it from
        // termsIv.
        view.setSelected(!view.isSelected());
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_register_PersonalRegisterActivity)
    public void register() {
        // Checks run in the order phone, code, password, terms. The first failure shows its toast
        // and returns, so at most one message appears.
        String phone = phoneEt.getTrimText();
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
        if (!termsIv.isSelected()) {
            App.toast(R.string.please_read_register_terms);
            return;
        }
        //注册
        RegisterRequestBean bean = new RegisterRequestBean();
        bean.uType = "0";
        bean.uName = phone;
        bean.phoneNum = phone;
        bean.validCode = verifyCode;
        String referrerName = referrerTv.getText().toString();
        Object referrerTag = referrerTv.getTag();
        // The id is sent only when both a visible name and a tag exist, so if no referrer was ever
        // chosen, industryId stays unset.
        if (!TextUtils.isEmpty(referrerName) && referrerTag != null) {
            bean.industryId = (String) referrerTag;
        }
        String curTime = DateUtil.getCurrentTimeText();
        //对密码进行AES加密
        int length = curTime.length();
        // The key is the 16 characters of the time text that end one before its last character;
        // with a 20-character text that is indices 3 to 18. The text must be at least 17
        // characters long, or substring throws.
        bean.pwd = EncipherUtil.aesEncrypt(pwd, curTime.substring(length - 17, length - 1));
        // The same time text is passed on, so the request is built with the value the key was cut
        // from.
        registerUser(bean,curTime);
    }

    //注册用户
    private void registerUser(RegisterRequestBean bean,String curTime) {
        showNoCancelDialog(R.string.registering_service);
        String data = HttpParamUtil.parseRequestBean("AUTH_REGIST", bean,curTime);
        postJson("https://merchant.example/xjzc-server/client/interface/", data, new RegisterCallback());
    }

    //注册回调
    private class RegisterCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            LogUtils.w("用户注册结果：" + response);
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(response, getBaseActivity())) {
                return;
            }
            // Only the header message is read. It is shown as a toast, and the screen then closes.
            NullBodyResponseBean responseBean = new Gson().fromJson(response, NullBodyResponseBean.class);
            App.toast(responseBean.RESPONSE.HEAD.MSG);
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }

    /**
     * 服务条款
     */
    @OnClick({R.id.tv_terms_PersonalRegisterActivity})
    public void terms() {
        String url = "http://merchant.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1";
        WebViewActivity.goWebViewActivity(this, url, getString(R.string.user_register_and_privacy_terms2));
    }
}
