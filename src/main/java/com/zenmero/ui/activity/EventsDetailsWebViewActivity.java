/*
 * Shows one promotion's details: it posts the intent's id to the server, loads the link from the
 * reply into a WebView, and may show one action button taken from the reply's operation list.
 * onCreate binds the views, initView reads the extras into the title and id, and initData sends
 * the detail request. DataCallback passes the reply to showData, which stores url, calls init to
 * load and set up the WebView, then setButtonInfo. The fields id, url and type carry state between
 * these steps, and a click on submit with type "1" sends a second request whose callback shows the
 * server message and closes the screen.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.EventsDetailsRequest;
import com.zenmero.bean.response.EventsDetailsResponse;
import com.zenmero.bean.response.ResponseHead;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.List;

public class EventsDetailsWebViewActivity extends BaseActivity {
    @BindView(R.id.sbv_EventsDetailsWebViewActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_EventsDetailsWebViewActivity)
    TitleLayout tl;
    @BindView(R.id.webView)
    WebView webView;
    private ProgressDialog dialog;
    private String url;
    @BindView(R.id.button_text)
    TextView buttonText;
    @BindView(R.id.submit)
    LinearLayout submit;
    private String id;
    @BindView(R.id.loadLayout_EventsDetailsWebViewActivity)
    LoadLayout loadLayout;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_events_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        Intent intent = getIntent();
        // id is kept in a field because both the detail request and the coupon request send it.
        id = intent.getStringExtra("id");
        if (TextUtils.equals(intent.getStringExtra("title"), "")) {
            tl.initTitleText("优惠活动", getResources().getColor(R.color.black_343c60));
        } else {
            String title = intent.getStringExtra("title");
            tl.initTitleText(title, getResources().getColor(R.color.black_343c60));
        }
    }

    /**
     * The reply comes back through DataCallback, which hands it to showData.
     */
    private void initData() {
        EventsDetailsRequest requestParam = new EventsDetailsRequest();
        requestParam.id = id;
        final String param = HttpParamUtil.parseRequestBean("TRAVEL_ACTIVITY_DETAIL", requestParam);
        LogUtils.w("发票列表报文：" + param);
        postJson("http://merchant.rental.example/xjzc-server/client/interface/", param, new DataCallback());
    }

    /**
     * Any exception thrown while parsing the JSON, reading RESPONSE.BODY, loading the page or
     * setting the button is caught here and ends in one toast.
     */
    private void showData(String responseData) {
        try {
            EventsDetailsResponse response = new Gson().fromJson(responseData, EventsDetailsResponse.class);
            EventsDetailsResponse.RESPONSEBean.BODYBean body = response.RESPONSE.BODY;
            // url must be set before init, since init loads this field.
            url = body.link1;
            init();
            if (body.operationList != null) {
                setButtonInfo(body.operationList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZUtils.showToastShort("网络异常！");
        }
    }

    /**
     * Only the first operation is used, and type is set only here, in the same step that makes
     * submit visible. An empty list returns early and leaves submit as the layout defines it.
     */
    private void setButtonInfo(List<EventsDetailsResponse.RESPONSEBean.BODYBean.OperationListBean> list) {
        if (list.size() == 0) {
            return;
        } else {
            submit.setVisibility(View.VISIBLE);
        }
        EventsDetailsResponse.RESPONSEBean.BODYBean.OperationListBean listBean = list.get(0);
        buttonText.setText(listBean.name);
        type = listBean.type;
        // For example, type "4" turns the button gray, and onViewClicked then does nothing,
        // because it acts only on "1".
        if (type.equals("2") || type.equals("4")) {
            //变成灰色
            submit.setBackgroundResource(R.drawable.button_shape_gray);
        } else {
            //变成红色
            submit.setBackgroundResource(R.drawable.button_shape_red);
        }
    }


    private void init() {
        webView.loadUrl(url);
        //加强兼容
        if (Build.VERSION.SDK_INT>=21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {

            // Loads every followed link inside this WebView; returning true tells the WebView the
            // app has handled the navigation itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Cancelling the handler stops a load whose certificate check failed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress runs from 0 to 100; any value below 100, such as 40, shows the loading
                // state, and only 100 switches the layout to success.
                if (newProgress == 100) {
                    closeDialog();
                } else {
                    openDialog(newProgress);
                }
            }

            private void openDialog(int newProgress) {
                loadLayout.showLoading(null);
            }

            private void closeDialog() {
                loadLayout.showLoadSuccess();
            }
        });

    }

    @Override //设置回退
    //覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. With no page left to return to, the
        // activity finishes and the key still goes on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles the detail request; the reply reaches showData only when OkHttpUtils.checkResponse
     * returns true.
     */
    private class DataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String data) {
            LogUtils.w("发票列表数据：" + data);
            if (!OkHttpUtils.checkResponse(data, getBaseActivity())) return;
            showData(data);
        }

        @Override
        public void onFailed(Throwable e) {
        }
    }

    /**
     * The extra keys "id" and "title" must match the ones initView reads.
     */
    public static void goEventsDetailsWebViewActivity(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, EventsDetailsWebViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Only type "1" sends the coupon request; every other type ignores the click.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        if (type.equals("1")) {
            receiveCoupons();
        }
    }

    private void receiveCoupons() {
        EventsDetailsRequest requestParam2 = new EventsDetailsRequest();
        requestParam2.id = id;
        final String param = HttpParamUtil.parseRequestBean("TRAVEL_ACTIVITY_COUPONGET", requestParam2);
        LogUtils.w("活动列表报文：" + param);
        postJson("http://merchant.rental.example/xjzc-server/client/interface/", param, new DataReceiveCouponsCallback());
    }


    /**
     * On success it shows the MSG from the reply head and closes the activity, whatever that
     * message says.
     */
    private class DataReceiveCouponsCallback implements HttpCallBack {

        @Override
        public void onSuccess(String data) {
            ResponseHead responseHead = new Gson().fromJson(data, ResponseHead.class);
            ZUtils.showToastLONG(responseHead.getRESPONSE().getHEAD().getMSG());
            finish();
        }

        @Override
        public void onFailed(Throwable e) {
            ZUtils.showToastShort("网络异常！");
        }
    }
}
