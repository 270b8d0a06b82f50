/*
 * Binds AccountLoginFragment's fields and click handlers to views of its inflated layout, and
 * later undoes that binding. The constructor looks up each required view, casts it into the
 * fragment field, and for clickable views installs a debouncing listener that calls the matching
 * fragment method. unbind nulls those fields and removes the listeners. The login and terms views
 * carry only a click handler, so they are kept here but not in the fragment. unbind may run only
 * once.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;

public class AccountLoginFragment_ViewBinding implements Unbinder {
	private AccountLoginFragment target;

	/**
	 * Kept only so unbind can remove the listeners it installed; where a fragment field exists,
	 * each is the same view instance that was cast into it.
	 */
	private View bottomClickView;
	private View refreshVerifyView;
	private View toRegisterView;
	private View loginView;
	private View termsView;

	@UiThread
	public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, and the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.tv_bottomChange_AccountLoginFragment, "field 'bottomTv' and method 'bottomClick'");
		target.bottomTv = Utils.castView(view, R.id.tv_bottomChange_AccountLoginFragment, "field 'bottomTv'", TextView.class);
		bottomClickView = view;
		// ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
		// moved on, so a quick double tap calls bottomClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.bottomClick();
			}
		});
		target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account_AccountLoginFragment, "field 'accountEt'", BaseEditText.class);
		target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password_AccountLoginFragment, "field 'passwordEt'", BaseEditText.class);
		view = Utils.findRequiredView(source, R.id.iv_verifyCode_AccountLoginFragment, "field 'verifyIv' and method 'refreshVerify'");
		target.verifyIv = Utils.castView(view, R.id.iv_verifyCode_AccountLoginFragment, "field 'verifyIv'", ImageView.class);
		refreshVerifyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.refreshVerify();
			}
		});
		target.loadPb = Utils.findRequiredViewAsType(source, R.id.pb_loadVerifyCode_AccountLoginFragment, "field 'loadPb'", ProgressBar.class);
		target.verifyEt = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_AccountLoginFragment, "field 'verifyEt'", BaseEditText.class);
		view = Utils.findRequiredView(source, R.id.tv_toRegister_AccountLoginFragment, "field 'registerTv' and method 'toRegister'");
		target.registerTv = Utils.castView(view, R.id.tv_toRegister_AccountLoginFragment, "field 'registerTv'", BaseTextView.class);
		toRegisterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toRegister();
			}
		});
		target.testIv = Utils.findRequiredViewAsType(source, R.id.iv_test_AccountLoginFragment, "field 'testIv'", ImageView.class);
		// The login button has no field in the fragment, so it is looked up only to attach the
		// listener.
		view = Utils.findRequiredView(source, R.id.tv_login_AccountLoginFragment, "method 'login'");
		loginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.login();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_terms_AccountLoginFragment, "method 'terms'");
		termsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.terms();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountLoginFragment target = this.target;
		// A second unbind fails here instead of dereferencing the nulled views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's view fields lets the destroyed view hierarchy be collected while
		// the fragment object lives on.
		target.bottomTv = null;
		target.accountEt = null;
		target.passwordEt = null;
		target.verifyIv = null;
		target.loadPb = null;
		target.verifyEt = null;
		target.registerTv = null;
		target.testIv = null;

		// Removing each listener drops the listener's reference to target.
		bottomClickView.setOnClickListener(null);
		bottomClickView = null;
		refreshVerifyView.setOnClickListener(null);
		refreshVerifyView = null;
		toRegisterView.setOnClickListener(null);
		toRegisterView = null;
		loginView.setOnClickListener(null);
		loginView = null;
		termsView.setOnClickListener(null);
		termsView = null;
	}
}
