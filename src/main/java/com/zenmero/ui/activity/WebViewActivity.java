/*
 * Shows one web page in a WebView under a custom title bar, taking the URL and title from the
 * launching intent that goWebViewActivity builds. onCreate binds the views, starts an 8-second
 * timer that closes the loading dialog, and then calls init() to load the page and install the
 * clients. Link taps load in this same WebView, and SSL errors cancel the load. Progress below 100
 * opens a horizontal loading dialog and progress of 100 closes it. The back key walks the page
 * history before closing, and onDestroy empties and tears down the WebView.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

public class WebViewActivity extends BaseActivity{


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.sbv_WebViewActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_WebViewActivity)
    TitleLayout tl;

    private String url;
    /**
     * Tracks the loading dialog that is open and is null when none is open; openDialog and
     * closeDialog both test it.
     */
    private Dialog loding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        tl.initTitleText(title, getResources().getColor(R.color.gray_343C60));
        // The timer starts before the load, so the dialog closes after 8000 ms even if progress
        // never reaches 100; a later progress event below 100 then opens a new one.
        delayedCloseDialog();
        init();
    }

    private void init() {
        webView.loadUrl(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // rather than passing it to another app.
                view.loadUrl(url);
                return true;
            }

            //证书不通过的时候，取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                handler.cancel();
            }
        });
        // 支持js,设置适应屏幕
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);


        // With LOAD_NO_CACHE every load goes to the network instead of using cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //当WebView加载到100%的时候
                if (newProgress == 100) {
                    //关闭加载对话框
                    closeDialog();
                } else {
                    //弹出加载对话框
                    openDialog();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With page history the back key steps back and is consumed; without it the activity
            // finishes, and the event still reaches super.
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack(View v) {
        finish();
    }

    /**
     * 延时关闭dialog
     */
    private void delayedCloseDialog() {
        Handler handler = new Handler();
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            }, 8000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void openDialog() {
        // Creates a dialog only when none is tracked, so repeated progress callbacks below 100 do
        // not stack dialogs.
        if (loding == null) {
            loding = DialogUIUtils.
                    showLoadingHorizontal(WebViewActivity.this, "正在加载数据……", false, false, true).show();
            loding.show();
        }
    }

    private void closeDialog() {
        // Clearing the field after dismissing lets the next openDialog create a fresh dialog.
        if (loding != null && loding.isShowing()) {
            DialogUIUtils.dismiss(loding);
            loding = null;
        }
    }


    /**
     * 启动
     */
    public static void goWebViewActivity(Activity activity, String url, String title) {

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);

    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is blanked and its history cleared, then it is removed from its parent
            // before destroy(), so the destroyed view is no longer in the layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the null check skip this block if teardown runs again.
            webView = null;
        }
        super.onDestroy();
    }
}
