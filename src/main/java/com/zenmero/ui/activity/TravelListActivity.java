/*
 * Shows a city's travel list in pages of ten, with pull-to-refresh, load-more at the bottom, and a
 * tap on an item opening its detail page. Every request goes through loadData with mode 0, which
 * reloads from the first record, or mode 1, which asks for the next page. TravelCallback keeps
 * that mode, so its success and failure paths know whether to replace or append the adapter data
 * and how to move currentIndex. Pull-to-refresh turns load-more off while it runs, and load-more
 * turns the swipe layout off; both callback paths turn the swipe layout back on.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.TravelListRequestBean;
import com.zenmero.bean.response.TravelListResponseBean;
import com.zenmero.ui.adapter.TravelListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

public class TravelListActivity extends BaseActivity {
    @BindView(R.id.sbv_TravelListActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_TravelListActivity)
    TitleLayout tl;
    @BindView(R.id.loadLayout_TravelListActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_TravelListActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_TravelListActivity)
    RecyclerView rv;

    /**
     * 1-based start of the last loaded page: 1 after a refresh, then 11, 21 and so on after each
     * successful load-more.
     */
    private int            currentIndex;    //当前索引
    private TravelListAdapter adapter;       //旅游列表适配
    /**
     * Set once in initData and sent with every request, including later pages.
     */
    private String         cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_travel_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        //设置状态的高度
        sbv.initHeight(this);
        //设置白色样式
        tl.setWhiteBackStyle();
        //空数据图片
        loadLayout.setNullDataImg(R.mipmap.null_data);
        //加载失败图片
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        //点击刷新
        loadLayout.setOnRefreshClickListener(new LoadListener());
        //拉动刷新
        srl.setOnRefreshListener(new SrlListener());
        //布局管理器
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        //旅游列表
        adapter=new TravelListAdapter();
        // The adapter is kept in a field because the callbacks and toDetail read and change its
        // data.
        rv.setAdapter(adapter);
        //加载更多
        adapter.setOnLoadMoreListener(new LoadMoreListener(),rv);
        //点击列表
        adapter.setOnItemClickListener(new ItemListener());
    }

    /**
     * Resets currentIndex to 1, reads the city id, shows the full-screen loading view and requests
     * the first page; only onCreate calls it.
     */
    private void initData() {
        //当前索引
        currentIndex = 1;
        //城市ID
        cityId=getIntent().getStringExtra("cityId");
        //显示加载
        loadLayout.showLoading(null);
        //加载数据
        loadData(0);
    }

    /**
     * 拉动刷新监听
     */
    private class SrlListener implements SwipeRefreshLayout.OnRefreshListener {

        /**
         * Disabling load-more stops a scroll to the bottom from asking for a later page while the
         * first page reloads; onFailed turns it back on when the list already has data.
         */
        @Override
        public void onRefresh() {
            //设置无法加载更多功能
            adapter.setEnableLoadMore(false);
            //加载数据
            loadData(0);
        }
    }

    /**
     * 加载数据
     *
     * @param mode 模式  0：刷新  1：加载
     */
    private void loadData(int mode) {
        // Mode 0 always starts at "1"; mode 1 starts at currentIndex + 10. For example,
        // currentIndex 1 gives "11", and after that page succeeds currentIndex 11 gives "21".
        String start;
        if(mode==0) {
            start = "1";
        } else {
            start=(currentIndex+10)+"";
        }
        //原材料bean
        TravelListRequestBean requestBean=new TravelListRequestBean(cityId,"0","1",start, "10");
        //build String
        String json = HttpParamUtil.parseRequstBean("TRAVEL_LIST",requestBean);
        // Logs the start value together with the request body.
        LogUtils.w(start+"旅游列表报文："+json);
        //post
        postJson("http://api.example/xjzc-server/client/interface/", json, new TravelCallback(mode));
    }

    /**
     * 数据回调
     */
    private class TravelCallback implements HttpCallBack {
        /**
         * Fixed when the request is sent, so each reply is handled according to the action that
         * sent it.
         */
        private int mode;    //刷新模式

        public TravelCallback(int mode) {
            this.mode = mode;
        }

        /**
         * A body rejected by checkResponse goes to onFailed with a null throwable; onFailed never
         * reads its argument.
         */
        @Override
        public void onSuccess(String json) {
            //检查返回数据
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                //加载失败
                onFailed(null);
                // The return keeps a rejected body from reaching the parsing below.
                return;
            }
            //解析数据
            Gson gson = new Gson();
            TravelListResponseBean bean = gson.fromJson(json, TravelListResponseBean.class);
            //添加数据
            if (mode == 0) {
                // A refresh replaces the whole list and resets the index, so the next load-more
                // asks from "11" again.
                adapter.setNewData(bean.RESPONSE.BODY.travelList);
                currentIndex = 1;
            } else {
                // Load-more appends the page and advances by 10, matching the "10" page size sent
                // in the request.
                adapter.addData(bean.RESPONSE.BODY.travelList);
                currentIndex += 10;
            }
            //响应数据后
            srl.setRefreshing(false);
            // Ends the adapter's loading footer, and the next line re-enables the swipe layout
            // that LoadMoreListener turned off.
            adapter.loadMoreComplete();
            srl.setEnabled(true);
            //不足10条盖住加载更多
            if(bean.RESPONSE.BODY.travelList.size()<10) {
                // A page shorter than 10 means the list has ended, so loadMoreEnd stops further
                // load-more requests. For example, 7 items ends the list, while exactly 10 leaves
                // it open even if nothing follows.
                adapter.loadMoreEnd();
            }
            // 数据加载完毕，显示数据界面
            loadLayout.showLoadSuccess();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Re-enabled in both modes, because load-more turned it off before sending.
            srl.setEnabled(true);
            //响应关闭拉动
            srl.setRefreshing(false);
            // With nothing shown yet, the failure takes the whole screen, and its refresh tap
            // reruns loadData(0); with data already listed, the list stays and only a toast
            // appears.
            if (adapter.getData().size() == 0) {
                //显示加载失败
                loadLayout.showLoadFailed(null);
            } else {
                App.toast(R.string.network_failed);
                //显示成功
                loadLayout.showLoadSuccess();
                // A failed refresh re-enables the load-more that SrlListener turned off. A failed
                // page marks the footer as failed, and currentIndex is unchanged, so the retry
                // asks for the same start.
                if (mode == 0) {
                    //响应 刷新加载
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                } else {
                    //加载更多失败
                    adapter.loadMoreFail();
                }
            }
        }
    }

    /**
     * 加载监听
     */
    private class LoadListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            //显示加载
            loadLayout.showLoading(null);
            //加载数据
            loadData(0);
        }
    }

    /**
     * 加载更多
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            //加载数据
            srl.setEnabled(false);
            // The swipe layout is disabled before sending, so a pull cannot start a refresh while
            // this page loads; TravelCallback turns it back on in both outcomes.
            loadData(1);
        }
    }

    /**
     * 列表点击事件
     */
    private class ItemListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            toDetail(position);
        }
    }

    /**
     * 调到 旅游列表
     */
    public static void toTravelListActivity(Activity activity, String cityId) {
        Intent intent=new Intent(activity,TravelListActivity.class);
        // The key "cityId" must match the one initData reads.
        intent.putExtra("cityId",cityId);
        activity.startActivity(intent);
    }

    /**
     * 点击列表去详情
     * @param position
     */
    private void toDetail(int position) {
        // The cast relies on TravelCallback putting only TravelListBean items into the adapter;
        // the item's id is passed on as the detail page's travelId.
        TravelListResponseBean.RESPONSEBean.BODYBean.TravelListBean t= (TravelListResponseBean.RESPONSEBean.BODYBean.TravelListBean) adapter.getData().get(position);
        //去旅游详情
        TravelDetailActivity.toTravelDetailActivity(getBaseActivity(),t.id);
    }
}
