/*
 * Shows a web page inside an AlertDialog. Its content view is inflated once in the constructor and
 * holds a title, a LoadLayout, a WebView and a close icon. show(title, url) opens the dialog, sets
 * the title, starts the load and puts the LoadLayout into its loading state; the WebViewClient
 * switches it to success when the page finishes. Each dismissal, by the close icon or otherwise,
 * runs the dismiss listener, and onActivityDestroy tears the WebView down.
 */
package com.zenmero.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class WebViewDialog extends AlertDialog{

    private BaseActivity context;
    private WebView webView;
    private TextView titleTv;
    private Resources res;
    private LinearLayout contentView;
    private LoadLayout loadLayout;
    private String url;
    private ImageView rightCloseImg;

    public void setUrl(String url) {
        this.url = url;
    }

    public WebViewDialog(BaseActivity context) {
        super(context);
        this.context = context;
        res = this.context.getResources();
        // initLayout must run first, because initWebView reads webView and rightCloseImg and only
        // initLayout assigns them.
        initLayout();
        initWebView();
        setOnDismissListener(new DissMissListener());

    }

    private class DissMissListener implements OnDismissListener{
        @Override
        public void onDismiss(DialogInterface dialog) {
            webView.loadUrl(null);
        }
    }
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes each load bypass the WebView cache, so reopening the dialog fetches
        // the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebClientListener());
        rightCloseImg.setOnClickListener(new RightCloseImgClick());
    }

    private void initLayout() {
        contentView = (LinearLayout) View.inflate(context, R.layout.dialog_web_view, null);
        webView = contentView.findViewById(R.id.wv_WebViewDialog);
        titleTv = contentView.findViewById(R.id.tv_title_WebViewDialog);
        loadLayout = contentView.findViewById(R.id.loadLayout_WebViewDialog);
        rightCloseImg = contentView.findViewById(R.id.right_close_img);
        setView(contentView);
    }

    public void onActivityDestroy() {
        if (webView != null) {
            // Loads an empty page, clears history, detaches the view from its parent and only then
            // calls destroy(); the cast assumes the view still has a parent. The null check makes
            // a second call do nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    private class WebClientListener extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadLayout.showLoadSuccess();
        }
    }
    public void show(String title, String url){
        super.show();
        titleTv.setText(title);
        webView.loadUrl(url);
        // The loading message is the title text plus a fixed suffix. It is set after loadUrl, and
        // onPageFinished later replaces it with the success state.
        loadLayout.showLoading(titleTv.getText() + "加载中");
    }

    private class RightCloseImgClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
