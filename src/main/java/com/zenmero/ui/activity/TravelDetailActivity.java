/*
 * Shows one travel item's details: the id from the launch intent is wrapped in a request bean and
 * posted as JSON, and the reply fills three web views, several text fields and an image banner.
 * onCreate makes the status bar translucent, binds the views, then runs initView before initData,
 * so the load layout already has its failure image and refresh listener when the first request
 * switches it to loading. A failed request and a reply rejected by OkHttpUtils.checkResponse both
 * end in the load layout's failed state. A refresh tap there calls initData again, which repeats
 * the whole request.
 */
package com.zenmero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.TravelDetailRequestBean;
import com.zenmero.bean.response.TravelDetailResponseBean;
import com.zenmero.ui.adapter.TravelDetailRvAdapter;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.glideutil.GlideImageLoader;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.youth.banner.Banner;

/**
 * 旅游详情
 */
public class TravelDetailActivity extends BaseActivity {
    @BindView(R.id.tl_TravelDetailActivity)
    TitleLayout tl;
    @BindView(R.id.loadLayout_TravelDetailActivity)
    LoadLayout loadLayout;
    @BindView(R.id.wv_travelMessage_TravelDetailActivity)
    WebView   travelMessageWv;
    @BindView(R.id.wv_routePlanning_TravelDetailActivity)
    WebView routePlanningWv;
    @BindView(R.id.wv_tips_TravelDetailActivity)
    WebView   tipsWv;
    @BindView(R.id.rv_TravelDetailActivity)
    RecyclerView rv;
    @BindView(R.id.banner_TravelDetailActivity)
    Banner       banner;
    @BindView(R.id.tv_name_TravelDetailActivity)
    TextView     nameTv;
    @BindView(R.id.tv_time_TravelDetailActivity)
    TextView     timeTv;
    @BindView(R.id.tv_season_TravelDetailActivity)
    TextView     seasonTv;
    @BindView(R.id.tv_dayCount_TravelDetailActivity)
    TextView     dayCountTv;
    @BindView(R.id.tv_price_TravelDetailActivity)
    TextView     priceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_travel_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        //标题栏下移状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The title bar sits in a FrameLayout under the translucent status bar, so a top margin
        // equal to the status bar height moves it below the system icons; the cast throws
        // ClassCastException if the parent is not a FrameLayout.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) tl.getLayoutParams();
        linearParams.setMargins(0, statusBarHeight, 0, 0);
        //初始化RecyclerView
        initRv();
        //设置白色返回键
        tl.setWhiteBackStyle();
        //加载失败图片
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        //加载点击刷新
        loadLayout.setOnRefreshClickListener(new TravelDetailActivity.RefreshDataListener());
    }

    /**
     * 初始化RecyclerView
     */
    private void initRv() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        // Horizontal orientation lays the items out as one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(new TravelDetailRvAdapter());
    }

    /**
     * 调到 旅游详情页面
     * @param travelId 旅游ID
     */
    public static void toTravelDetailActivity(Context context, String travelId) {
        // The id is stored under the "travelId" extra, the same key initData reads back, so the
        // two strings must change together.
        Intent intent=new Intent(context,TravelDetailActivity.class);
        intent.putExtra("travelId",travelId);
        context.startActivity(intent);
    }

    /**
     * Reads the travel id from the launch intent, builds the "TRAVEL_DETAIL" request string
     * through HttpParamUtil, posts it with a new DataCallback and then shows the loading view. A
     * retry runs every step again, so each retry sends a fresh request; if the extra was missing,
     * the id is null and null goes into the request bean.
     */
    private void initData() {
        //旅游ID
        String travelId= getIntent().getStringExtra("travelId");
        //数据请求对象
        TravelDetailRequestBean travelDetailRequestBean=new TravelDetailRequestBean(travelId);
        //请求字符串
        String json= HttpParamUtil.parseRequestBean("TRAVEL_DETAIL",travelDetailRequestBean);
        //post请求数据
        postJson("http://api.example/xjzc-server/client/interface/", json, new DataCallback());
        //显示加载
        loadLayout.showLoading(null);
    }

    /**
     * Configures the banner from the parsed reply and calls start last, after the loader, image
     * list, delay and indicator settings are in place; it runs on every successful load.
     */
    private void initBannerData(TravelDetailResponseBean bean) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bean.RESPONSE.BODY.travel.imgList);
        // The delay is in milliseconds, so each image stays about four seconds.
        banner.setDelayTime(4000);
        //指示器位置
        banner.setIndicatorGravity(7);
        //指示器样式
        banner.setBannerStyle(1);
        banner.start();
    }

    /**
     * 数据回调
     */
    private class DataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String json) {
            LogUtils.w("旅游详情数据："+json);
            // The success view is shown before the check, and the check below replaces it with the
            // failed view when the body is rejected.
            loadLayout.showLoadSuccess();
            // checkResponse receives the activity as well as the body; when it returns false,
            // nothing is parsed and no view is filled.
            if(!OkHttpUtils.checkResponse(json,getBaseActivity())) {
                loadLayout.showLoadFailed(null);
            } else {
                //解析数据
                Gson gson=new Gson();
                // Parsing assumes RESPONSE, BODY and travel are all present in the JSON; if any
                // level is missing, the next line throws NullPointerException.
                TravelDetailResponseBean bean= gson.fromJson(json,TravelDetailResponseBean.class);
                // travel is read once for the text fields, while the web view lines reach the same
                // object through the full path.
                TravelDetailResponseBean.RESPONSEBean.BODYBean.TravelBean travel=bean.RESPONSE.BODY.travel;

                //路线介绍
                travelMessageWv.loadUrl(bean.RESPONSE.BODY.travel.link1);
                //规划
                routePlanningWv.loadUrl(bean.RESPONSE.BODY.travel.link3);
                //注意事项
                tipsWv.loadUrl(bean.RESPONSE.BODY.travel.link4);

                //旅游名称
                nameTv.setText(travel.title);
                //创建时间  浏览数
                timeTv.setText("创建 "+travel.createTime+" · "+travel.viewCount+" 浏览");
                //季节
                seasonTv.setText("推荐季节  "+travel.season);
                //推荐天数
                dayCountTv.setText("推荐天数  "+travel.season);
                //消费
                priceTv.setText("人均消费  "+travel.price);
                //轮播图
                initBannerData(bean);
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            // A network failure only shows the failed view; its refresh tap goes to
            // RefreshDataListener.
            loadLayout.showLoadFailed(null);
        }
    }

    /**
     * 刷新监听
     */
    private class RefreshDataListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            // A retry reruns initData, which reads the intent again and posts a new request
            // instead of reusing an earlier reply.
            initData();
        }
    }

}
