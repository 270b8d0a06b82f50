/*
 * Shows a lucky-wheel promotion page in a WebView under a title bar and an image banner, plus six
 * image buttons that each hand fixed store details to goSelectCar. onCreate runs initData,
 * initView and init in that order: initData fills the banner's drawable list, initView reads the
 * title and id extras and builds url through getUrlFinal, and init loads that url and configures
 * the WebView. Navigations other than three allowed paths need stored user info; without it the
 * login screen opens, and a successful result reloads the page with the user id and token added.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.ActivityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class ActivitiesLuckPanActivity extends BaseActivity {
    @BindView(R.id.loadLayout_ActivitiesLuckPanActivity)
    LoadLayout loadLayout;
    /**
     * Set once in initView from getUrlFinal and loaded by init; later reloads call getUrlFinal
     * again instead of reusing it.
     */
    private String url;
    private ArrayList<Integer> imagePath;
    private Banner mBanner;
    private Dialog loding;
    /**
     * Fixed base address; getUrlFinal appends an /id/ segment and, when logged in, /userId/ and
     * /token/ segments.
     */
    private String urlFinal = "https://api.example/Activity/appGetActinfo";
    private String id;
    @BindView(R.id.sbv_ActivitiesLuckPanActivity)
    StatusBarView sbv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tl_ActivitiesLuckPanActivity)
    TitleLayout tl;
    @BindView(R.id.go_select_klz)
    ImageView goSelectKlz;
    @BindView(R.id.go_select_pld)
    ImageView goSelectPld;
    @BindView(R.id.go_select_kml)
    ImageView goSelectKml;
    @BindView(R.id.go_select_gl8)
    ImageView goSelectGl8;
    @BindView(R.id.go_select_ls)
    ImageView goSelectLs;
    @BindView(R.id.go_select_crv)
    ImageView goSelectCrv;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_luck_pan_webview);
        ButterKnife.bind(this);
        // Order matters: initView must assign url before init passes it to loadUrl, and initData
        // must fill imagePath before initView hands it to the banner.
        initData();
        initView();
        init();
    }

    private void init() {
        ZUtils.showLog("看看url",url);
        webView.loadUrl(url);
        // setMixedContentMode exists only from API 21; ALWAYS_ALLOW lets the page load plain-HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load the link itself; returning true cancels it. A
            // link containing Index/index, Member/ticket or Activity/gz always loads, and any
            // other link loads only if SpUtil holds user info; otherwise the login screen opens
            // with request code TO_LOGIN, which onActivityResult handles.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //除以上页面外的跳转都要求先登录
                if ((url != null && url.contains("Index/index")) || (url != null && url.contains("Member/ticket")) || (url != null && url.contains("Activity/gz")) || !TextUtils.isEmpty(SpUtil.getUserInfo())) {
                    return false;
                } else {
                    LoginActivity.toLoginActivity(ActivitiesLuckPanActivity.this, ActivityUtil.TO_LOGIN);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//拒绝无效证书

            }
        });
        WebSettings setting = webView.getSettings();
        //解决部分手机硬解码按钮变大
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        // LOAD_NO_CACHE ignores the cache and always fetches from the network.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // While progress is below 100 the loading view covers the page and the WebView is
                // held at a fixed 1920-pixel height; at 100 the content shows and the height
                // returns to MATCH_PARENT.
                if (newProgress == 100) {
                    loadLayout.showLoadSuccess();
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(layoutParams);
                } else {
                    loadLayout.showLoading(null);
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.height = 1920;
                    webView.setLayoutParams(layoutParams);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the login screen opened by shouldOverrideUrlLoading reloads through
        // getUrlFinal, which now finds stored user info and adds the userId and token segments.
        switch (requestCode) {
            case ActivityUtil.TO_LOGIN:
                if (resultCode == RESULT_OK) {
                    webView.loadUrl(getUrlFinal());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity instead of stepping back through WebView history; the event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The title and id extras are read back in initView, where id becomes part of the page
     * address.
     */
    public static void goActivitiesLuckPanActivity(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, ActivitiesLuckPanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check makes this a no-op if the WebView is already gone. Loading an empty page
        // stops the current content, and the view is removed from its parent before destroy, which
        // must not be called while it is still attached.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Drawable resource ids, not paths; MyImageLoader passes them to Glide as they are.
     */
    private void initData() {
        imagePath = new ArrayList<>();
        imagePath.add(R.mipmap.luck_pan_lb1);
        imagePath.add(R.mipmap.luck_pan_lb2);
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        url = getUrlFinal();
        String title = intent.getStringExtra("title");
        tl.initTitleText(title, getResources().getColor(R.color.black_343c60));
        // The banner is looked up with findViewById rather than through ButterKnife.
        mBanner = (Banner) findViewById(R.id.banner);
        mBanner.setImageLoader(new MyImageLoader());
        //设置轮播图时间
        mBanner.setDelayTime(3000);
        //设置轮播
        mBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置图片
        mBanner.setImages(imagePath).setOnBannerListener(new myOnBannerListener()).start();
    }

    public String getUrlFinal() {
        // The local urlFinal shadows the field, which stays the unchanged base. Example: with id
        // 7, userid u1 and TOKEN t in stored info the result is base/id/7/userId/u1/token/t; with
        // no stored info, or an empty TOKEN or userid, it is base/id/7.
        String urlFinal = this.urlFinal + "/id/" + id;
        String userInfo = SpUtil.getUserInfo();
        // isEmpty rejects null and empty text; stored info is parsed as LoginResponseBean JSON and
        // its RESPONSE.BODY is read.
        if (!TextUtils.equals(userInfo, "") && !TextUtils.isEmpty(userInfo)) {
            LoginResponseBean.RESPONSEBean.BODYBean bean = new Gson().fromJson(userInfo, LoginResponseBean.class).RESPONSE.BODY;
            if (TextUtils.equals(bean.TOKEN, "") || TextUtils.equals(bean.userid, ""))
                urlFinal = this.urlFinal + "/id/" + id;
            else
                urlFinal = this.urlFinal + "/id/" + id + "/userId/" + bean.userid + "/token/" + bean.TOKEN;
        }
        return urlFinal;
    }

    /**
     * Each of the six car images maps to a fixed store name, address, store id and sort id; some
     * images share a store and differ only in sort id, such as go_select_crv with an empty sort id
     * and go_select_klz with 4.
     */
    @OnClick({R.id.go_select_crv, R.id.go_select_gl8, R.id.go_select_klz, R.id.go_select_kml, R.id.go_select_ls, R.id.go_select_pld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_select_crv:
                goSelectCar("示例一路店", "示例省示例市示例区示例一路1号", "ff80808162be9ad2016446927d212417", "");
                break;
            case R.id.go_select_gl8:
                goSelectCar("示例二路店", "示例省示例市示例区示例二路2号", "ff80808162be9ad20164497af259242d", "3");
                break;
            case R.id.go_select_klz:
                goSelectCar("示例一路店", "示例省示例市示例区示例一路1号", "ff80808162be9ad2016446927d212417", "4");
                break;
            case R.id.go_select_kml:
                goSelectCar("示例三路店", "示例省示例市示例区示例三路3号", "ff8080815f80a822015fa440b711014b", "");
                break;
            case R.id.go_select_ls:
                goSelectCar("示例二路店", "示例省示例市示例区示例二路2号", "ff80808162be9ad20164497af259242d", "");
                break;
            case R.id.go_select_pld:
                goSelectCar("示例三路店", "示例省示例市示例区示例三路3号", "ff8080815f80a822015fa440b711014b", "4");
                break;
        }
    }

    public void goSelectCar(String storeName, String address, String storeId, String sortId) {
    }


    private class myOnBannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
        }
    }

    /**
     * Glide is given the application context, so loads are tied to the app's lifecycle rather than
     * to this activity's.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(imageView);
        }
    }

}
