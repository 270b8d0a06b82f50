/*
 * Shows an account-and-password login form guarded by an image captcha, and submits it to the
 * server. Creating the view fetches a captcha image on an RxJava io thread. The image's session
 * cookie is kept as the tag of verifyIv, and a null tag means there is no usable captcha. login()
 * validates the inputs, then requestServerLogin AES-encrypts the password with a key cut from the
 * request timestamp and posts the JSON together with that cookie. LoginCallback stores the user
 * data and finishes the host activity with RESULT_OK.
 */
package com.zenmero.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.AccountLoginRequestBean;
import com.zenmero.bean.request.VerifyImageRequestBean;
import com.zenmero.ui.activity.FirmsRegisterActivity;
import com.zenmero.ui.activity.LoginActivity;
import com.zenmero.ui.activity.NewRegisterActivity;
import com.zenmero.ui.activity.WebViewActivity;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.DateUtil;
import com.zenmero.util.EncipherUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.httputil.BitmapCallback;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.httputil.VerifyDataBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountLoginFragment extends BaseFragment {
	/**
	 * Read by initView, by bottomClick and when saving the user type on success. initView reads it
	 * only once, so setPersonLogin has to be called before onCreateView.
	 */
	private boolean isPersonLogin;

	@BindView(R.id.tv_bottomChange_AccountLoginFragment)
	TextView bottomTv;
	@BindView(R.id.et_account_AccountLoginFragment)
	BaseEditText accountEt;
	@BindView(R.id.et_password_AccountLoginFragment)
	BaseEditText passwordEt;
	@BindView(R.id.iv_verifyCode_AccountLoginFragment)
	ImageView verifyIv;
	@BindView(R.id.pb_loadVerifyCode_AccountLoginFragment)
	ProgressBar loadPb;
	@BindView(R.id.et_verifyCode_AccountLoginFragment)
	BaseEditText verifyEt;
	@BindView(R.id.tv_toRegister_AccountLoginFragment)
	BaseTextView registerTv;
	@BindView(R.id.iv_test_AccountLoginFragment)
	ImageView testIv;

	public void setPersonLogin(boolean personLogin) {
		isPersonLogin = personLogin;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account_login, null);
		ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	private void initData() {
		// Clearing the tag first means login refuses to submit until a captcha response stores a
		// fresh cookie.
		verifyIv.setTag(null);
		VerifyImageRequestBean requestBean = new VerifyImageRequestBean();
		String json = HttpParamUtil.parseRequestBean("OTHER_IMAGE_CODE", requestBean);
		LogUtils.w("获取图形验证码报文：" + json);
		showVerifyLoading();
		requestServerGetVerifyCode("https://merchant.example/xjzc-server/client/interface/", json, new VerifyImgCallback());
	}

	private void showVerifyLoading() {
		verifyIv.setVisibility(View.GONE);
		loadPb.setVisibility(View.VISIBLE);
	}

	private void initView() {
		// In person mode the bottom link shows the verify-code login text and the register entry
		// is made visible; otherwise the layout's defaults remain.
		if (isPersonLogin) {
			bottomTv.setText(R.string.change_verify_code_login);
			registerTv.setVisibility(View.VISIBLE);
		}
		int registerColor = getResources().getColor(R.color.gray_8a96a5);
		StringUtil.setSubTextColor(registerTv, 0, 5, registerColor);
	}

	@OnClick(R.id.tv_bottomChange_AccountLoginFragment)
	public void bottomClick() {
		// In person mode the host must be a LoginActivity, or the cast throws ClassCastException;
		// otherwise firm registration is opened.
		if (isPersonLogin) ((LoginActivity) getBaseActivity()).personalLogin();
		else FirmsRegisterActivity.toFirmsRegisterActivity(getBaseActivity());
	}

	@OnClick(R.id.tv_login_AccountLoginFragment)
	public void login() {
		//账号
		String account = accountEt.getText().toString().trim();
		// Checks run in this order: phone, password, captcha text, captcha cookie. The first
		// failure shows its toast and returns, so no request is sent.
		if (!StringUtil.validatePhoneNumber(account)) {
			App.toast(R.string.please_input_right_phone);
			return;
		}
		//密码
		String password = passwordEt.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			App.toast(R.string.please_input_password);
			return;
		}
		//验证码
		String verify = verifyEt.getText().toString().trim();
		if (TextUtils.isEmpty(verify)) {
			App.toast(R.string.please_input_verify);
			return;
		}
		// A null tag means the captcha image has not loaded yet or failed to load, so there is no
		// cookie to pair with the typed code.
		if (verifyIv.getTag() == null) {
			App.toast(R.string.please_refresh_verify_code);
			return;
		}
		requestServerLogin(account, password, verify);
	}

	private void requestServerLogin(String account, String password, String verifyCode) {
		String currentTime = DateUtil.getCurrentTimeText();
		//aes加密密码
		int timeLen = currentTime.length();
		// Takes the 16 characters ending one before the last; for a 20-character timestamp that is
		// indices 3 to 18. The same currentTime also goes to parseRequestBean, so both use one
		// timestamp. A timestamp shorter than 17 characters throws
		// StringIndexOutOfBoundsException.
		String key = currentTime.substring(timeLen - 17, timeLen - 1);
		String realPassword = EncipherUtil.aesEncrypt(password, key);
		//接口参数
		AccountLoginRequestBean bodyBean = new AccountLoginRequestBean("0", account, realPassword, verifyCode);
		String json = HttpParamUtil.parseRequestBean("AUTH_COMMON_LOGIN", bodyBean, currentTime);
		LogUtils.w("账号登录报文：" + json);
		//发送请求
		Map<String, String> keyValue = new HashMap<>();
		keyValue.put("json", json);
		// The cookie from the captcha response ties this login to the image the user read the code
		// from.
		keyValue.put("cookie", (String) verifyIv.getTag());
		requestServerAync("https://merchant.example/xjzc-server/client/interface/", "postJsonWithCookie", keyValue, new LoginCallback());
		//显示等待框
		getBaseActivity().showNoCancelDialog(R.string.logging_on_to_server);
	}

	private void showVerifyImg(Bitmap bitmap) {
		loadPb.setVisibility(View.GONE);
		verifyIv.setVisibility(View.VISIBLE);
		verifyIv.setImageBitmap(bitmap);
		LogUtils.w("图片大小：" + bitmap.getWidth() + " * " + bitmap.getHeight());
		testIv.setImageBitmap(bitmap);
	}

	/**
	 * Shows a grey placeholder and clears the cookie, so login keeps asking for a refresh until a
	 * tap on the image loads a new captcha.
	 */
	private void showGetVerifyFailed() {
		loadPb.setVisibility(View.GONE);
		verifyIv.setVisibility(View.VISIBLE);
		verifyIv.setImageResource(R.color.gray_e0e3ed);
		verifyIv.setTag(null);
	}

	@OnClick(R.id.iv_verifyCode_AccountLoginFragment)
	public void refreshVerify() {
		initData();
	}

	/**
	 * Runs the blocking image request on the io scheduler and delivers the result to the callback
	 * on the main thread. The lifecycle transformer ties the subscription to this fragment's
	 * lifecycle.
	 */
	public Subscription requestServerGetVerifyCode(String url, String json, BitmapCallback callback) {
		return Observable.create(new BitmapSubscribe(url, json))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindToLifecycle())
				.subscribe(new BitmapSubscriber(callback));
	}

	private class VerifyImgCallback implements BitmapCallback {
		@Override
		public void onSuccess(VerifyDataBean bean) {
			// A null bean is treated as a failure: the placeholder is shown and the tag stays
			// null.
			if (bean == null) {
				onFailed(new NullPointerException("VerifyDataBean为null"));
				return;
			}
			showVerifyImg(bean.bitmap);
			// Setting the non-null cookie as the tag is what lets login proceed.
			verifyIv.setTag(bean.cookie);
		}

		@Override
		public void onFailed(Throwable throwable) {
			App.toast(R.string.get_image_failed);
			showGetVerifyFailed();
		}
	}

	/**
	 * Emits one VerifyDataBean, possibly null, then completes. RxJava routes an exception thrown
	 * by the request to BitmapSubscriber.onError.
	 */
	private class BitmapSubscribe implements Observable.OnSubscribe<VerifyDataBean> {
		private String url;
		private String json;

		public BitmapSubscribe(String url, String json) {
			this.url = url;
			this.json = json;
		}

		@Override
		public void call(Subscriber<? super VerifyDataBean> subscriber) {
			subscriber.onNext(OkHttpUtils.requestServerGetVerifyImg(url, json));
			subscriber.onCompleted();
		}
	}

	/**
	 * Adapts the Rx observer to BitmapCallback: a value goes to onSuccess and an error to
	 * onFailed. Completion needs no action because the single value has already been delivered.
	 */
	private class BitmapSubscriber implements Observer<VerifyDataBean> {
		private BitmapCallback bitmapCallback;

		public BitmapSubscriber(BitmapCallback bitmapCallback) {
			this.bitmapCallback = bitmapCallback;
		}

		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable throwable) {
			bitmapCallback.onFailed(throwable);
			throwable.printStackTrace();
		}

		@Override
		public void onNext(VerifyDataBean verifyDataBean) {
			bitmapCallback.onSuccess(verifyDataBean);
		}
	}

	private class LoginCallback implements HttpCallBack {
		@Override
		public void onSuccess(String s) {
			// The waiting dialog is hidden first, on both paths, so it does not stay up when the
			// response is rejected.
			getBaseActivity().hideNoCancelDialog();
			LogUtils.w("账号登录结果：" + s);
			// When checkResponse returns false nothing is saved and the login page stays open.
			if (!OkHttpUtils.checkResponse(s, getBaseActivity())) return;
			//保留用户信息
			SpUtil.saveUserInfo(s);
			//保存用户类型
			SpUtil.setUserTypePersonal(isPersonLogin);
			//返回成功结果并关闭页面
			getBaseActivity().setResult(Activity.RESULT_OK);
			// Closes the login page; the RESULT_OK set just before tells the caller the login
			// succeeded.
			getBaseActivity().finish();
		}

		@Override
		public void onFailed(Throwable throwable) {
			getBaseActivity().hideNoCancelDialog();
			App.toast(R.string.login_failed);
		}
	}

	@OnClick(R.id.tv_toRegister_AccountLoginFragment)
	public void toRegister() {
		NewRegisterActivity.toNewRegisterActivity(getBaseActivity());
	}

	@OnClick(R.id.tv_terms_AccountLoginFragment)
	public void terms() {
		String privacyUrl = "http://merchant.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1";
		WebViewActivity.goWebViewActivity(getBaseActivity(), privacyUrl, getString(R.string.user_register_and_privacy_terms2));
	}
}
