/*
 * Base activity that locks screens to portrait and provides shared helpers. A BehaviorSubject
 * receives CREATE in onCreate and DESTROY in onDestroy, and RxLifecycle transformers built from it
 * end subscriptions at the matching event. requestServerAync sends server calls through an
 * OkHttpClient built in onCreate. It performs a blocking request on the io scheduler and delivers
 * the result to an HttpCallBack on the main thread until the activity is destroyed. Dialogs are
 * created lazily and reused across calls, and the waiting and web dialogs are cleaned up in
 * onDestroy.
 */
package com.zenmero.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.zenmero.R;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.dialog.CouponDialog;
import com.zenmero.ui.dialog.NoTitleDialog;
import com.zenmero.ui.dialog.TitleDialog;
import com.zenmero.ui.dialog.WebViewDialog;
import com.zenmero.util.SpUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 用于处理fragment切换
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Animation modes for getFragmentTransaction(int); any other value yields a transaction with
     * no custom animations.
     */
    public static final int FRAGMENT_CHANGE_ANIM_MODE_LEFT_TO_RIGHT = 1;
    public static final int FRAGMENT_CHANGE_ANIM_MODE_RIGHT_TO_LEFT = 2;
    public static final int FRAGMENT_CHANGE_ANIM_MODE_BOTTOM_TO_TOP = 3;

    /**
     * Keeps the latest lifecycle event and replays it to new subscribers, which RxLifecycle uses
     * to choose the ending event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 获取默认添加fragment或切换fragment的事务
     */
    protected FragmentTransaction getFragmentTransaction() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        return transaction;
    }

    /**
     * 获取fragment的事务
     */
    protected FragmentTransaction getFragmentTransaction(int animMode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animMode == FRAGMENT_CHANGE_ANIM_MODE_LEFT_TO_RIGHT) {//左进
            transaction.setCustomAnimations(R.anim.left_to_right_in, R.anim.left_to_right_out);

        } else if (animMode == FRAGMENT_CHANGE_ANIM_MODE_RIGHT_TO_LEFT) {//右进
            transaction.setCustomAnimations(R.anim.right_to_left_in, R.anim.right_to_left_out);

        } else if (animMode == FRAGMENT_CHANGE_ANIM_MODE_BOTTOM_TO_TOP) {//底进
            transaction.setCustomAnimations(R.anim.bottom_to_top_in, R.anim.top_to_bottom_out);
        }

        return transaction;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Emitted after super.onCreate. Only CREATE and DESTROY are ever sent here, so
        // bindToLifecycle ends subscriptions at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Must run before any request, since HttpSubscribe reads okHttpClient.
        initHttpUtil();
    }

    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Uses RxLifecycle's activity mapping from the latest event, in which CREATE maps to
        // DESTROY.
        return RxLifecycle.bindActivity(lifecycleSubject);
    }

    /**
     * Rx异步请求服务器
     */
    public Subscription requestServerAync(String url, String method, Map<String, String> params, HttpCallBack httpCallBack) {
        // The request runs on an io thread and the callback on the main thread. The compose step
        // ends the stream once the activity emits DESTROY, and the returned Subscription can
        // cancel it earlier.
        return Observable.create(new HttpSubscribe(url, method, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new HttpSubscriber(httpCallBack));
    }


    /////////////////// 异步请求服务器start ///////////////////

    private OkHttpClient okHttpClient;

    private void initHttpUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(OkHttpUtils.serverSetting())
                .build();
    }

    /**
     * Performs one blocking request per subscription, then emits the body and completes; any
     * exception goes to onError instead.
     */
    private class HttpSubscribe implements Observable.OnSubscribe<String> {

        private String url;
        private Map<String, String> params;
        private String method;

        public HttpSubscribe(String url, String method, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.method = method;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            try {
                String json = OkHttpUtils.requestServerBySync(okHttpClient, url, method, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * Forwards the body to onSuccess and errors to onFailed; completion needs no action.
     */
    private class HttpSubscriber implements Observer<String> {
        private HttpCallBack httpCallBack;

        public HttpSubscriber(HttpCallBack httpCallBack) {
            this.httpCallBack = httpCallBack;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            httpCallBack.onFailed(e);
            e.printStackTrace();
        }

        @Override
        public void onNext(String s) {
            httpCallBack.onSuccess(s);
        }
    }

    /**
     * Wraps the JSON under the key "json" and sends it with method "postJson" through the same
     * async path.
     */
    protected Subscription postJson(String url,String json,HttpCallBack httpCallBack){
        Map<String,String> params=new HashMap<>();
        params.put("json",json);
        return requestServerAync(url, "postJson",params,httpCallBack);
    }

    /////////////////// 异步请求服务器end ///////////////////

    @Override
    @CallSuper
    protected void onDestroy() {
        // DESTROY is emitted first so that bound requests stop before the dialogs are dismissed
        // and the activity is torn down.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        hideNoCancelDialog();
        if (webViewDialog != null) {
            webViewDialog.onActivityDestroy();
        }
        super.onDestroy();
    }

    private ProgressDialog noCancelPd;

    /**
     * 无法取消的等待框
     *
     * @param resId 提示文字
     */
    public ProgressDialog showNoCancelDialog(@StringRes int resId) {
        // The dialog is built once and cannot be dismissed by the user; later calls only change
        // its message.
        if (noCancelPd == null) {
            noCancelPd = new ProgressDialog(this);
            noCancelPd.setCancelable(false);
            noCancelPd.setCanceledOnTouchOutside(false);
        }
        noCancelPd.setMessage(getString(resId));
        noCancelPd.show();
        return noCancelPd;
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    public void hideNoCancelDialog() {
        if (noCancelPd != null) {
            noCancelPd.dismiss();
        }
    }


    //---------弹窗----------
    private TitleDialog titleDialog;

    /**
     * There is one TitleDialog per activity, and each call overwrites its texts and listeners
     * before showing it.
     */
    public void showTitleDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener) {
        if (titleDialog == null) {
            titleDialog = new TitleDialog(this);
        }
        titleDialog.setValue(title, message, positiveText, positiveListener, negativeText, negativeListener);
        titleDialog.show();
    }

    private NoTitleDialog noTitleDialog;


    /**
     * Shares its name with the titled overload but uses a separate NoTitleDialog instance.
     */
    public void showTitleDialog(String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                                String negativeText, DialogInterface.OnClickListener negativeListener) {
        if (noTitleDialog == null) {
            noTitleDialog = new NoTitleDialog(this);
        }
        noTitleDialog.setValue(message, positiveText, positiveListener, negativeText, negativeListener);
        noTitleDialog.show();
    }

    private WebViewDialog webViewDialog;

    /**
     * Created lazily and reused; onDestroy notifies it through onActivityDestroy.
     */
    public void showWebViewDialog(String title, String url) {
        if (webViewDialog == null) {
            webViewDialog = new WebViewDialog(this);
        }
        webViewDialog.show(title, url);
    }

    /**
     * True only when the permission is granted at the moment of the call.
     */
    protected boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 检查是否显示优惠券弹窗
     */
    public void checkShowCouponDialog() {
        // Shows the coupon dialog when the stored flag is "1", then always stores "0" so that it
        // appears at most once for the saved user. Any failure, such as a missing field in the
        // stored bean, is swallowed, and then nothing is shown or saved.
        try {
            LoginResponseBean bean = SpUtil.getUserInfoBean();
            if (TextUtils.equals(bean.RESPONSE.BODY.isRegisterCoupon, "1")) {
                CouponDialog dialog=new CouponDialog(this);
                dialog.show();
            }
            bean.RESPONSE.BODY.isRegisterCoupon = "0";
            SpUtil.saveUserInfo(new Gson().toJson(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseActivity getBaseActivity(){
        return this;
    }
}
