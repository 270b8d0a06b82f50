package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmero.base.BaseFragment;
import com.zenmero.ui.activity.EventsDetailActivity;

/**
 * 活动详情网页：the body of EventsDetailActivity, a WebView showing the url set before the
 * fragment is added. The page's buttons call window.android.toChooseCarList() and
 * window.android.toCouponsList(), which EventsDetailActivity carries out.
 */
public class EventsDetailWebFragment extends BaseFragment {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "android");
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
        return webView;
    }

    /**
     * Called by the page on a background thread; the screens are opened on the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void toChooseCarList() {
            final EventsDetailActivity activity = (EventsDetailActivity) getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.toChooseCarList();
                }
            });
        }

        @JavascriptInterface
        public void toCouponsList() {
            final EventsDetailActivity activity = (EventsDetailActivity) getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.toCouponsList();
                }
            });
        }
    }
}
