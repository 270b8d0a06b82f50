/*
 * Collects an RV rental application. On create it binds the views and fetches an image
 * verification code off the main thread. The image is shown, and the cookie returned with it is
 * stored as verifyIv's tag, which is the state shared between loading and committing. Tapping the
 * image reloads it. commit checks the name, the phone, the typed code and that a cookie is
 * present, then posts the TOUTING_CAR_APPLY JSON together with that cookie. A refused reply loads
 * a fresh image; an accepted one shows the server's message and closes the screen.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.RoomCarRequestBean;
import com.zenmero.bean.request.VerifyImageRequestBean;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 房车：the RV rental application. Name, phone and the image code are sent as TOUTING_CAR_APPLY
 * with the cookie the image code came with.
 */
public class RoomCarActivity extends BaseActivity {
    @BindView(R.id.sbv_RoomCarActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_RoomCarActivity)
    TitleLayout tl;
    @BindView(R.id.et_name_RoomCarActivity)
    BaseEditText nameEt;
    @BindView(R.id.et_phone_RoomCarActivity)
    BaseEditText phoneEt;
    @BindView(R.id.et_verifyCode_RoomCarActivity)
    BaseEditText verifyEt;
    @BindView(R.id.iv_verifyCode_RoomCarActivity)
    ImageView verifyIv;
    @BindView(R.id.pb_loadVerifyCode_RoomCarActivity)
    ProgressBar loadPb;

    /**
     * Both the image-code fetch and the application post use this one address.
     */
    private static final String URL = "http://merchant.example/xjzc-server/client/interface/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_room_car);
        // Binding has to follow setContentView, because the @BindView ids are looked up in the
        // inflated layout. Every bound field is null until this call.
        ButterKnife.bind(this);
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        // Loading at creation means an image and its cookie are usually ready before the first
        // commit.
        loadVerifyImg();
    }

    public static void toRoomCarActivity(Activity activity) {
        Intent intent = new Intent(activity, RoomCarActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The image's cookie is kept as the image view's tag; null while no image is loaded.
     */
    private void loadVerifyImg() {
        // Clearing the tag first makes commit refuse while a new image is loading, so an old
        // cookie is never sent with a code read from the new image.
        verifyIv.setTag(null);
        String json = HttpParamUtil.parseRequestBean("OTHER_IMAGE_CODE", new VerifyImageRequestBean());
        LogUtils.w("获取图形验证码报文：" + json);
        // The image is hidden behind the progress bar until VerifyImgCallback swaps them back, on
        // success or on failure.
        verifyIv.setVisibility(View.GONE);
        loadPb.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the callbacks touch views. bindToLifecycle ends the subscription with the
        // activity's lifecycle, so a late result does not reach a finished screen.
        Observable.create(new BitmapSubscribe(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<VerifyDataBean>bindToLifecycle())
                .subscribe(new BitmapSubscriber(new VerifyImgCallback()));
    }

    @OnClick(R.id.iv_verifyCode_RoomCarActivity)
    public void refreshVerify() {
        loadVerifyImg();
    }

    @OnClick(R.id.tv_commit_RoomCarActivity)
    public void commit() {
        // The checks run in order and stop at the first failure with a toast: empty name, invalid
        // phone, empty code, then a missing cookie.
        String name = nameEt.getTrimText();
        if (TextUtils.isEmpty(name)) {
            App.toast(R.string.please_input_name);
            return;
        }
        String phone = phoneEt.getTrimText();
        if (!StringUtil.validatePhoneNumber(phone)) {
            App.toast(R.string.please_input_right_phone);
            return;
        }
        String verify = verifyEt.getTrimText();
        if (TextUtils.isEmpty(verify)) {
            App.toast(R.string.please_input_verify);
            return;
        }
        // A null tag means no image has loaded since the last clear, because it is reset when
        // loading starts and on failure. There is then no cookie to pair with the typed code.
        if (verifyIv.getTag() == null) {
            App.toast(R.string.please_refresh_verify_code);
            return;
        }
        String json = HttpParamUtil.parseRequestBean("TOUTING_CAR_APPLY", new RoomCarRequestBean(name, phone, verify));
        LogUtils.w("房车申请报文：" + json);
        // The JSON body and the image's cookie travel together in one map to requestServerAync
        // under the "postJsonWithCookie" method name.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("json", json);
        keyValue.put("cookie", (String) verifyIv.getTag());
        requestServerAync(URL, "postJsonWithCookie", keyValue, new CommitCallback());
        // The blocking dialog is shown after the request starts, and both CommitCallback paths
        // hide it.
        showNoCancelDialog(R.string.commiting_room_car);
    }

    private class CommitCallback implements HttpCallBack {
        @Override
        public void onSuccess(String data) {
            LogUtils.w("房车申请结果：" + data);
            hideNoCancelDialog();
            // A refused code is shown by checkResponse; the used image code is replaced.
            if (!OkHttpUtils.checkResponse(data, getBaseActivity())) {
                loadVerifyImg();
                return;
            }
            // After a passed check, the reply is parsed again only to toast the server's HEAD.MSG,
            // and then the screen closes.
            App.toast(new Gson().fromJson(data, NullBodyResponseBean.class).RESPONSE.HEAD.MSG);
            finish();
        }

        @Override
        public void onFailed(Throwable error) {
            // On a network failure the image and cookie are kept, unlike on a refused reply, so
            // the same code can be sent again.
            hideNoCancelDialog();
            App.toast(R.string.commit_failed);
        }
    }

    private class VerifyImgCallback implements BitmapCallback {
        @Override
        public void onSuccess(VerifyDataBean bean) {
            // A null result from the image request goes through onFailed, which hides the progress
            // bar and leaves the tag null.
            if (bean == null) {
                onFailed(new NullPointerException("VerifyDataBean为null"));
                return;
            }
            loadPb.setVisibility(View.GONE);
            verifyIv.setVisibility(View.VISIBLE);
            verifyIv.setImageBitmap(bean.bitmap);
            // This is the only place the cookie is stored, and storing it is what lets commit
            // proceed.
            verifyIv.setTag(bean.cookie);
        }

        @Override
        public void onFailed(Throwable throwable) {
            App.toast(R.string.get_image_failed);
            loadPb.setVisibility(View.GONE);
            verifyIv.setVisibility(View.VISIBLE);
            // The grey placeholder is still the clickable image view, so tapping it calls
            // refreshVerify and retries.
            verifyIv.setImageResource(R.color.gray_e0e3ed);
            verifyIv.setTag(null);
        }
    }

    private class BitmapSubscribe implements Observable.OnSubscribe<VerifyDataBean> {
        private String json;

        BitmapSubscribe(String json) {
            this.json = json;
        }

        @Override
        public void call(Subscriber<? super VerifyDataBean> subscriber) {
            // Runs on the io thread and emits the blocking request's single result, which may be
            // null, then completes. An exception thrown by the request reaches
            // BitmapSubscriber.onError through RxJava.
            subscriber.onNext(OkHttpUtils.requestServerGetVerifyImg(URL, json));
            subscriber.onCompleted();
        }
    }

    /**
     * Adapts the Rx observer to BitmapCallback: onNext becomes onSuccess and onError becomes
     * onFailed. Completion needs no action, because the single value has already been handled.
     */
    private class BitmapSubscriber implements Observer<VerifyDataBean> {
        private BitmapCallback bitmapCallback;

        BitmapSubscriber(BitmapCallback bitmapCallback) {
            this.bitmapCallback = bitmapCallback;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            bitmapCallback.onFailed(throwable);
        }

        @Override
        public void onNext(VerifyDataBean verifyDataBean) {
            bitmapCallback.onSuccess(verifyDataBean);
        }
    }
}
