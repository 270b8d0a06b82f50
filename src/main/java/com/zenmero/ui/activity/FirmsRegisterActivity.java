/*
 * Runs a company sign-up screen: the user fills in account, company, contact, phone, SMS code and
 * password fields, attaches a licence photo and ticks the terms. Tapping the code button posts the
 * phone number, and an accepted reply disables that button for a 60-second countdown. Registration
 * is two chained requests: the photo is uploaded first, and only a reply with status "1" puts its
 * id into the request bean and posts the sign-up request. The photo path is kept in the image
 * view's tag between onActivityResult and register, and one non-cancelable dialog covers both
 * requests.
 */
package com.zenmero.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.zenmero.bean.response.PostImgResponseBean;
import com.zenmero.ui.dialog.SelectPhotoWayDialog;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.PhotoPickUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.downtime.DownTimer;
import com.zenmero.util.downtime.DownTimerListener;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.imageutil.BitmapUtil;
import com.zenmero.util.listener.OnSelectedPhotoWayListener;
import com.zenmero.util.ActivityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业注册页面
 */
public class FirmsRegisterActivity extends BaseActivity {

    @BindView(R.id.sbv_FirmsRegisterActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_FirmsRegisterActivity)
    TitleLayout tl;
    @BindView(R.id.et_username_FirmsRegisterActivity)
    BaseEditText userNameEt;
    @BindView(R.id.et_firmsName_FirmsRegisterActivity)
    BaseEditText firmsNameEt;
    @BindView(R.id.et_contact_FirmsRegisterActivity)
    BaseEditText contactEt;
    @BindView(R.id.et_phone_FirmsRegisterActivity)
    BaseEditText phoneEt;
    @BindView(R.id.tv_getVerify_FirmsRegisterActivity)
    BaseTextView vierfyTv;
    @BindView(R.id.et_verifyCode_FirmsRegisterActivity)
    BaseEditText verifyCodeEt;
    @BindView(R.id.et_pwd_FirmsRegisterActivity)
    BaseEditText pwdEt;
    @BindView(R.id.iv_license_FirmsRegisterActivity)
    ImageView licenseIv;
    @BindView(R.id.ll_chooseImage_FirmsRegisterActivity)
    View chooseImageLl;
    @BindView(R.id.iv_terms_FirmsRegisterActivity)
    View checkedTermsIv;

    /**
     * Binding must follow setContentView, because ButterKnife finds the annotated views in the
     * inflated layout and initView relies on those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_firms_register);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The layout listener is registered here because label widths are only known after the first
     * layout pass.
     */
    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        //监听视图布局加载完毕时间
        tl.getViewTreeObserver().addOnGlobalLayoutListener(new GloListener());
    }

    /**
     * 为了让hind保持相同的宽度，需要在页面加载完毕之后操作
     */
    private class GloListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removing itself first makes this run once; otherwise later layout passes, including
         * those caused by the requestLayout calls below, would call it again. The phone row's
         * first child gives the reference width, which is then copied to the first child of every
         * row, phone included, so the hint labels line up.
         */
        @Override
        public void onGlobalLayout() {
            tl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int viewWidth = getFirstChild(phoneEt).getWidth();
            setViewWidth(getFirstChild(userNameEt), viewWidth);
            setViewWidth(getFirstChild(firmsNameEt), viewWidth);
            setViewWidth(getFirstChild(contactEt), viewWidth);
            setViewWidth(getFirstChild(phoneEt), viewWidth);
            setViewWidth(getFirstChild(verifyCodeEt), viewWidth);
            setViewWidth(getFirstChild(pwdEt), viewWidth);
        }
    }

    /**
     * 设置某个view的宽度
     */
    private void setViewWidth(View view, int width) {
        // The cast requires the label's parent to be a LinearLayout, or it throws
        // ClassCastException. requestLayout is needed because changing the params alone does not
        // re-measure the view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.requestLayout();
    }

    /**
     * 获取父容器中的第一个子元素
     */
    private View getFirstChild(BaseEditText et) {
        // Returns whatever sits at index 0 beside the edit text in its parent, which is the label
        // that onGlobalLayout resizes; a parent with no children gives null.
        ViewGroup parent = (ViewGroup) et.getParent();
        View firstChild = parent.getChildAt(0);
        return firstChild;
    }

    /**
     * 去注册页面
     */
    public static void toFirmsRegisterActivity(Activity mActivity) {
        // Only starts the screen; no extras are passed, so the form always opens empty.
        Intent intent = new Intent(mActivity, FirmsRegisterActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Checks the phone before any request; an empty or badly formed number only shows a toast. The
     * dialog is shown after posting and is closed by either method of GetVerifyCodeHttpCallback.
     */
    @OnClick(R.id.tv_getVerify_FirmsRegisterActivity)
    public void getVerify() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !StringUtil.validatePhoneNumber(phone)) {
            App.toast(R.string.please_input_phone_number);
            return;
        }
        SMSVerifyRequestBean bean = new SMSVerifyRequestBean(phone, "1002");
        String json = HttpParamUtil.parseRequestBean("OTHER_VERIFY_CODE", bean);
        LogUtils.w("企业注册验证码报文：" + json);
        postJson("http://server.example/xjzc-server/client/interface/", json, new GetVerifyCodeHttpCallback());
        getBaseActivity().showNoCancelDialog(R.string.sending_sms);
    }

    /**
     * <p>获取验证码的网络回调对象</p>
     *
     */
    private class GetVerifyCodeHttpCallback implements HttpCallBack {

        /**
         * The dialog is hidden before checkResponse so it closes even when the server rejects the
         * request. The button is disabled and the countdown started only on an accepted reply, so
         * a failed send leaves the button tappable.
         */
        @Override
        public void onSuccess(String json) {
            LogUtils.w("发送企业注册验证码结果：" + json);
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(json, getBaseActivity()))
                return;
            App.toast(R.string.verify_code_send_success);
            vierfyTv.setEnabled(false);
            startTimeDown();
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.verify_code_send_failed);
        }
    }

    /**
     * Set in onDestroy and read by the countdown listener, because the timer keeps ticking after
     * the screen is gone and must not touch its views then.
     */
    private boolean viewsDestroyed;

    @Override
    protected void onDestroy() {
        viewsDestroyed = true;
        super.onDestroy();
    }

    /**
     * A new timer is created for each accepted send; 1000 * 60 is 60000 ms, so the button stays
     * disabled for one minute.
     */
    private void startTimeDown() {
        DownTimer timer = new DownTimer();
        timer.setListener(new TimeDownListener());
        timer.startDown(1000 * 60);
    }

    private class TimeDownListener implements DownTimerListener {

        /**
         * Shows whole seconds left by integer division, e.g. 45300 ms becomes "45秒重新发送".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (viewsDestroyed)
                return;
            vierfyTv.setText((millisUntilFinished / 1000) + "秒重新发送");
        }

        /**
         * Restores the button text and re-enables it, undoing what
         * GetVerifyCodeHttpCallback.onSuccess disabled.
         */
        @Override
        public void onFinish() {
            if (viewsDestroyed)
                return;
            vierfyTv.setEnabled(true);
            vierfyTv.setText(R.string.get_verify_code);
        }
    }

    /**
     * Set by selectCamera to the file the camera writes to, then read in onActivityResult for a
     * TO_CAMERA result; it stays null if no camera shot was started.
     */
    private File currentPhotoPath;

    /**
     * Gathers each permission not yet granted. If any is missing, this call does not open the
     * dialog: pre-M devices, which have no runtime requests, get a toast, and newer ones get a
     * request with code 1003. Only when both are granted does it open the photo-source dialog.
     */
    @OnClick(R.id.ll_license_FirmsRegisterActivity)
    public void chooseImage() {
        List<String> requestPermissionList = new ArrayList<>();
        if (!checkPermission(Manifest.permission.CAMERA)) {
            requestPermissionList.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //申请读写权限
            requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        //存在未授予的权限，需要动态向用户申请权限
        int reqCount = requestPermissionList.size();
        if (reqCount != 0) {
            String[] requestPermissions = new String[reqCount];
            requestPermissionList.toArray(requestPermissions);

            //API版本不符合动态申请权限的方式
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                App.toast(R.string.no_permission_can_not_select_image);
                return;
            }
            requestPermissions(requestPermissions, 1003);
            return;
        }
        //拍照或者相册选取图片
        new SelectPhotoWayDialog(this, new SelectWayListener()).show();
    }

    /**
     * <p>创建拍照或者相册选取相片的监听器</p>
     *
     */
    private class SelectWayListener implements OnSelectedPhotoWayListener {
        /**
         * Keeps the returned file because onActivityResult reads the camera photo's path from this
         * field, not from the returned intent.
         */
        @Override
        public void selectCamera() {
            currentPhotoPath = PhotoPickUtil.openCamera(FirmsRegisterActivity.this, ActivityUtil.TO_CAMERA);
        }

        @Override
        public void selectAlbum() {
            //相册选取图片
            PhotoPickUtil.photoPick(FirmsRegisterActivity.this, 1, ActivityUtil.TO_ALBUM);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored. TO_CAMERA reads currentPhotoPath; every other
     * request code is treated as an album pick and takes the path from the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回代码不正常
        if (resultCode != RESULT_OK) {
            return;
        }
        String photoPath;
        if (requestCode == ActivityUtil.TO_CAMERA) {
            //拍照返回的图片路径
            if (currentPhotoPath == null) {
                App.toast(R.string.get_image_failed);
                return;
            }
            photoPath = currentPhotoPath.toString();
        } else {
            //相册选取返回的图片路径
            if (data == null) {
                App.toast(R.string.get_image_failed);
                return;
            }
            photoPath = PhotoPickUtil.getPickedPath(this, data);
        }
        // The image is decoded at the view's current size. The tag is set and the choose button
        // hidden only after loading succeeds, so an exception leaves the tag unset and register
        // keeps asking for a photo.
        try {
            //读取并显示图片
            BitmapUtil.loadLocalImg(photoPath, licenseIv, licenseIv.getWidth(), licenseIv.getHeight());
            //记录图片路径
            licenseIv.setTag(photoPath);
            //隐藏选择图片的按钮
            chooseImageLl.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            App.toast(R.string.get_image_failed);
        }
    }

    @OnClick(R.id.tv_terms_FirmsRegisterActivity)
    public void terms() {
        WebViewActivity.goWebViewActivity(this,
                "http://server.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1",
                getString(R.string.user_register_and_privacy_terms2));
    }

    /**
     * Toggles the view's selected state; register reads that state as whether the terms were
     * accepted.
     */
    @OnClick(R.id.iv_terms_FirmsRegisterActivity)
    public void checked(View view) {
        boolean selected = view.isSelected();
        view.setSelected(!selected);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its own toast, so
     * later fields are only checked once earlier ones pass.
     */
    @OnClick(R.id.tv_register_FirmsRegisterActivity)
    public void register() {
        String userName = userNameEt.getTrimText();
        if (TextUtils.isEmpty(userName)) {
            App.toast(R.string.please_input_username);
            return;
        }

        String firmsName = firmsNameEt.getTrimText();
        if (TextUtils.isEmpty(firmsName)) {
            App.toast(R.string.please_input_firms_name);
            return;
        }

        String contact = contactEt.getTrimText();
        if (TextUtils.isEmpty(contact)) {
            App.toast(R.string.please_input_contact);
            return;
        }

        String phone = phoneEt.getTrimText();
        if (TextUtils.isEmpty(contact) || !StringUtil.validatePhoneNumber(phone)) {
            App.toast(R.string.please_input_right_phone);
            return;
        }

        String code = verifyCodeEt.getTrimText();
        if (TextUtils.isEmpty(code)) {
            App.toast(R.string.please_input_sms_verify_code);
            return;
        }

        String pwd = pwdEt.getTrimText();
        if (TextUtils.isEmpty(pwd)) {
            App.toast(R.string.please_input_password);
            return;
        }

        // The tag holds the path string set by onActivityResult; null means no photo has loaded
        // yet.
        Object tag = licenseIv.getTag();
        if (tag == null) {
            App.toast(R.string.please_choose_license_image);
            return;
        }
        String path = (String) tag;

        if (!checkedTermsIv.isSelected()) {
            App.toast(R.string.please_read_register_terms);
            return;
        }

        RegisterRequestBean bean = new RegisterRequestBean();
        bean.cName = firmsName;
        // The key is the characters from length − 17 up to but not including length − 1, so a
        // 19-character time text gives indices 2 to 17, 16 characters. The text must be at least
        // 17 characters long or substring throws. The same date string is carried to
        // requestServerRegister, so the request is built with the time text the key came from.
        String date = DateUtil.getCurrentTimeText();
        int length = date.length();
        //加密密码，取时间文本倒数第17到倒数第2个字符作为密钥
        bean.pwd = EncipherUtil.aesEncrypt(pwd, date.substring(length - 17, length - 1));
        bean.uName = userName;
        bean.realName = contact;
        bean.phoneNum = phone;
        bean.validCode = code;

        LogUtils.w("注册内容：" + new Gson().toJson(bean));

        // Registration is not sent here; the upload runs first and its callback posts the sign-up
        // request.
        postImage(bean, path, date);
    }

    /**
     * 上传图片
     */
    private void postImage(RegisterRequestBean bean, String path, String date) {
        // This dialog stays up across the upload and the registration request, and only the
        // upload's failure paths or RegisterCallback hide it.
        showNoCancelDialog(R.string.registering_service);

        //图片上传接口的url
        String postImageUrl = "http://server.example/xjzc-server/upload/doUpload";
        LogUtils.w("图片上传接口：" + postImageUrl);
        //调取okhttp的上传图片的接口
        requestServerAync(postImageUrl, "postImage", HttpParamUtil.getPostImageMap(path), new UploadImageCallback(bean, date));
    }

    /**
     * <p>图片上传状态回调</p>
     *
     */
    private class UploadImageCallback implements HttpCallBack {

        /**
         * Carries the bean and time text from register across the upload, so the second request
         * can be built once the image id is known.
         */
        private RegisterRequestBean requestBean;

        private String date;

        public UploadImageCallback(RegisterRequestBean requestBean, String date) {
            this.requestBean = requestBean;
            this.date = date;
        }

        /**
         * Only status "1" counts as success. Then the image id is stored as text in bLicense and
         * the sign-up request is posted with the dialog still showing; any other status hides the
         * dialog and stops.
         */
        @Override
        public void onSuccess(String json) {
            PostImgResponseBean response = new Gson().fromJson(json, PostImgResponseBean.class);
            if (!TextUtils.equals("1", response.status)) {
                hideNoCancelDialog();
                App.toast(R.string.image_upload_failed);
                return;
            }
            requestBean.bLicense = response.id + "";
            requestServerRegister(requestBean, date);
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }

    private void requestServerRegister(RegisterRequestBean bean, String date) {
        String json = HttpParamUtil.parseRequestBean("AUTH_REGIST", bean, date);
        LogUtils.w("用户注册报文：" + json);
        postJson("https://server.example/xjzc-server/client/interface/", json, new RegisterCallback());
    }

    /**
     * <p>用户注册请求回调</p>
     *
     */
    private class RegisterCallback implements HttpCallBack {

        /**
         * checkResponse decides the outcome: on acceptance the server's head message is shown and
         * the screen closes, otherwise it returns and the form stays filled in.
         */
        @Override
        public void onSuccess(String json) {
            LogUtils.w("用户注册结果：" + json);
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(json, getBaseActivity()))
                return;
            NullBodyResponseBean responseBean = new Gson().fromJson(json, NullBodyResponseBean.class);
            App.toast(responseBean.RESPONSE.HEAD.MSG);
            //关闭页面
            finish();
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }
}
