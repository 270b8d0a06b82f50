/*
 * A support-library fragment base that publishes its lifecycle events to RxLifecycle and runs HTTP
 * requests off the main thread. onCreate emits CREATE and builds the OkHttpClient that every
 * request from this fragment uses, so requests should start only after onCreate. postJson wraps
 * the JSON string in a one-entry map and passes it to requestServerAync. That method builds an
 * Observable from HttpSubscribe, runs the blocking OkHttpUtils call on the IO scheduler, delivers
 * on the main thread, binds the stream to the fragment lifecycle and reports the outcome to an
 * HttpCallBack through HttpSubscriber.
 */
package com.zenmero.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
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

public class BaseFragment extends Fragment implements FragmentLifecycleProvider {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-lifecycle still learns the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Assigned only in onCreate, so it is null for any request subscribed before the fragment is
     * created.
     */
    private OkHttpClient okHttpClient;

    /**
     * Throws ClassCastException if the host activity is not a BaseActivity, and returns null while
     * the fragment is not attached.
     */
    public BaseActivity getBaseActivity(){
        return (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // A new client is built on every onCreate, after the CREATE event has been emitted.
        initHttpUtil();
    }

    private void initHttpUtil() {
        okHttpClient = new OkHttpClient.Builder().addInterceptor(OkHttpUtils.serverSetting()).build();
    }

    protected Subscription postJson(String url, String json, HttpCallBack httpCallBack) {

        Map<String, String> params = new HashMap<>();
        // The JSON travels under the single key "json", with "postJson" as the method name passed
        // on to OkHttpUtils.
        params.put("json", json);
        String method = "postJson";

        return requestServerAync(url, method, params, httpCallBack);
    }

    protected Subscription requestServerAync(String url, String method, Map<String,
            String> params, HttpCallBack httpCallBack) {
        // bindToLifecycle ends the stream at the event that pairs with the latest one emitted; a
        // request made after onViewCreated stops at onDestroyView. That cut completes the stream,
        // and onCompleted is empty, so the callback then gets neither success nor failure.
        return Observable.create(new HttpSubscribe(url, method, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber(httpCallBack));
    }

    /**
     * Runs the blocking request when subscribed, on the IO thread, and emits either one response
     * string followed by completion or a single error.
     */
    private class HttpSubscribe implements Observable.OnSubscribe<String> {
        private String url;
        private String method;
        private Map<String, String> params;

        public HttpSubscribe(String url, String method, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.method = method;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            try {
                // Reads the outer fragment's okHttpClient at subscribe time, not when the
                // Observable is built.
                String resultStr = OkHttpUtils.requestServerBySync(okHttpClient, url, method, params);
                subscriber.onNext(resultStr);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * Runs on the main thread because of observeOn, so HttpCallBack methods may touch views.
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
            // The callback runs before the stack trace is printed.
            httpCallBack.onFailed(e);
            e.printStackTrace();
        }

        @Override
        public void onNext(String s) {
            httpCallBack.onSuccess(s);
        }
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onDestroyView() {
        // Emitted before super so streams bound to DESTROY_VIEW stop before the view is torn down;
        // DESTROY and DETACH follow the same order.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
