/*
 * Presents a feedback form and submits its content and phone number to the server. commit, bound
 * to the submit button, checks the two inputs, and then requestServerCommitSpitGroove posts the
 * request and shows a dialog that cannot be cancelled. CommitCallback hides that dialog on either
 * outcome and closes the screen only when the response passes checkResponse.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.SpitGrooveRequestBean;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

public class SpitGrooveActivity extends BaseActivity {

  @BindView(R.id.sbv_SpitGrooveActivity)
  StatusBarView sbv;
  @BindView(R.id.tl_SpitGrooveActivity)
  TitleLayout tl;
  @BindView(R.id.et_content_SpitGrooveActivity)
  BaseEditText contentEt;
  @BindView(R.id.et_phone_SpitGrooveActivity)
  BaseEditText phoneEt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setTranslucentStatus(this, true);
    setContentView(R.layout.activity_spit_groove);
    // Binding must follow setContentView because the views are looked up in the inflated layout,
    // and initView needs the bound fields.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    sbv.initHeight(this);
    tl.setBackIvGray();
    tl.setBackIvVisibility(View.VISIBLE);
    tl.setLeftBack();
  }


  /**
   * Opens this form from another activity; no extras are passed.
   */
  public static void toSpitGrooveActivity(Activity activity) {
    Intent intent = new Intent(activity, SpitGrooveActivity.class);
    activity.startActivity(intent);
  }

  @OnClick(R.id.tv_commit_SpitGrooveActivity)
  public void commit() {
    // Content is checked first, so an empty form reports only the missing content even when the
    // phone number is also invalid.
    String content = contentEt.getTrimText();
    if (TextUtils.isEmpty(content)) {
      App.toast(R.string.please_input_spit_groove_content);
      return;
    }
    String phone = phoneEt.getTrimText();
    if (!StringUtil.validatePhoneNumber(phone)) {
      App.toast(R.string.please_input_right_phone);
      return;
    }
    requestServerCommitSpitGroove(content, phone);
  }

  private void requestServerCommitSpitGroove(String content, String phone) {
    // The request body is wrapped with the OTHER_COMPLAINT code before posting.
    String json = HttpParamUtil.parseRequestBean("OTHER_COMPLAINT", new SpitGrooveRequestBean(content, phone));
    postJson("https://merchant.example/xjzc-server/client/interface/", json, new CommitCallback());
    LogUtils.w("提交吐槽报文：" + json);
    // The user cannot dismiss this dialog, so every callback path has to hide it.
    showNoCancelDialog(R.string.commiting_spit_groove);
  }

  private class CommitCallback implements HttpCallBack {
    @Override
    public void onSuccess(String data) {
      LogUtils.w("提交吐槽结果：" + data);
      hideNoCancelDialog();
      // When the check fails, the method stops here and the screen stays open. Otherwise the
      // server's message is shown and the form closes.
      if (!OkHttpUtils.checkResponse(data, getBaseActivity()))
        return;
      String msg = new Gson().fromJson(data, NullBodyResponseBean.class).RESPONSE.HEAD.MSG;
      App.toast(msg);
      finish();
    }

    @Override
    public void onFailed(Throwable error) {
      hideNoCancelDialog();
      // On a network failure the screen and its inputs stay as they were, so the user can submit
      // again.
      App.toast(R.string.commit_failed);
    }
  }
}
