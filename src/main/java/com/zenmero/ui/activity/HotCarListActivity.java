/*
 * Shows a paged list of hot car models for the city passed in the intent, with pull-to-refresh,
 * load-more and a full-screen loading or failure view. The first load, the retry button and
 * pull-to-refresh all call loadData(0), and load-more calls loadData(1). Each request carries a
 * HotCarCallback that remembers its mode, so the response either replaces or appends the adapter
 * data and moves currentIndex. While a page is appended, swipe refresh is switched off, and both
 * callback paths switch it back on. Tapping a row opens ChooseCarListActivity with that model's id
 * and the choose-car conditions given to toHotCarListActivity.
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
import com.zenmero.bean.request.HotCarListRequestBean;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.bean.response.HotCarResponseBean;
import com.zenmero.ui.adapter.HotCarListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

public class HotCarListActivity extends BaseActivity {

    /**
     * Views are filled in by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.sbv_HotCarListActivity)      StatusBarView       sbv;
    @BindView(R.id.tl_HotCarListActivity)       TitleLayout         tl;
    @BindView(R.id.loadLayout_HotCarListActivity)LoadLayout         loadLayout;
    @BindView(R.id.srl_HotCarListActivity)      SwipeRefreshLayout  srl;
    @BindView(R.id.rv_HotCarListActivity)       RecyclerView        rv;

    private HotCarListAdapter   adapter;
    /**
     * 1-based start index of the last loaded page: a reload resets it to 1 and each appended page
     * adds 10.
     */
    private int                 currentIndex;
    /**
     * Read from the "cityId" extra and sent with every page request.
     */
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_hot_car_list);
        // Must run before initView and initData, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        currentIndex = 1;
        cityId = getIntent().getStringExtra("cityId");
        // The loading view stays up until a callback calls showLoadSuccess or showLoadFailed.
        loadLayout.showLoading(null);
        loadData(0);
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        loadLayout.setNullDataImg(R.mipmap.null_data);
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        // Handles the retry tap on the failure view.
        loadLayout.setOnRefreshClickListener(new LoadListener());
        srl.setOnRefreshListener(new SrlListener());
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotCarListAdapter();
        rv.setAdapter(adapter);
        // Passing rv lets the adapter fire LoadMoreListener when the list scrolls to its end.
        adapter.setOnLoadMoreListener(new LoadMoreListener(),rv);
        adapter.setOnItemClickListener(new ItemListener());
    }

    private class LoadListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            // A retry from the failure screen shows the loader again and reloads from the first
            // item.
            loadLayout.showLoading(null);
            loadData(0);
        }
    }


    private class SrlListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Stops a load-more request from starting while the reload is in flight.
            adapter.setEnableLoadMore(false);
            loadData(0);
        }
    }

    // mode 0 reloads from the first item, otherwise the next page of 10 is requested
    private void loadData(int mode) {
        // The + operators run left to right, so currentIndex + 10 is added as numbers before it
        // becomes text. For example, with currentIndex 11, mode 1 sends "21", while mode 0 always
        // sends "1".
        String index = mode == 0 ? "1" : currentIndex + 10 + "";
        // The page size "10" matches the step of 10 in the index and the fewer-than-10 end check
        // in the callback.
        HotCarListRequestBean bean = new HotCarListRequestBean(cityId, index, "10");
        String json = HttpParamUtil.parseRequstBean("CAR_HOTLIST", bean);
        LogUtils.w(index + ",热门车型报文：" + json);
        postJson("http://merchant.example/xjzc-server/client/interface/", json, new HotCarCallback(mode));
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // Swipe refresh is off while a page is appended, and both callback paths turn it back
            // on.
            srl.setEnabled(false);
            loadData(1);
        }
    }

    /**
     * The mode stored here decides whether a response replaces the list (0) or appends to it.
     */
    private class HotCarCallback implements HttpCallBack {
        private int mode;
        public HotCarCallback(int mode) {
            this.mode = mode;
        }
        @Override
        public void onSuccess(String response) {
            // A response that fails the check goes through onFailed, so the UI resets the same way
            // as after a network error.
            if(!OkHttpUtils.checkResponse(response,getBaseActivity())){
                onFailed(null);
                return;
            }
            HotCarResponseBean bean = new Gson().fromJson(response, HotCarResponseBean.class);
            // A reload replaces the data and resets currentIndex to 1, and an append adds the rows
            // and moves currentIndex on by the page size.
            if(mode == 0) {
                adapter.setNewData(bean.RESPONSE.BODY.carInfo);
                currentIndex = 1;
            }else {
                adapter.addData(bean.RESPONSE.BODY.carInfo);
                currentIndex += 10;
            }
            LogUtils.w("当前车辆数量："+adapter.getData().size());
            // Both spinners are stopped whichever path started the request.
            srl.setRefreshing(false);
            adapter.loadMoreComplete();
            srl.setEnabled(true);
            // A short page means the data is used up. For example, 7 rows gives loadMoreEnd and no
            // more requests. A full last page of exactly 10 causes one more request, which returns
            // fewer rows.
            if(bean.RESPONSE.BODY.carInfo.size() < 10){
                adapter.loadMoreEnd();
            }
            loadLayout.showLoadSuccess();
        }

        @Override
        public void onFailed(Throwable e) {
            srl.setEnabled(true);
            srl.setRefreshing(false);
            // With nothing on screen the full failure view with retry is shown. Otherwise the rows
            // stay and only a toast is shown.
            if(adapter.getData().size() == 0){
                loadLayout.showLoadFailed(null);
            }else {
                App.toast(R.string.network_failed);
                loadLayout.showLoadSuccess();
                // A failed reload just clears the load-more state, while a failed append is marked
                // as a load-more failure on the adapter.
                if(mode == 0){
                    adapter.loadMoreComplete();
                }else {
                    adapter.loadMoreFail();
                }
            }
        }
    }

    /**
     * chooseCarParams is a JSON string that toCarList later parses into ConditionInfo.
     */
    public static void toHotCarListActivity(Activity activity, String cityId, String chooseCarParams) {
        Intent intent = new Intent(activity,HotCarListActivity.class);
        intent.putExtra("cityId",cityId);
        intent.putExtra("chooseCarParams",chooseCarParams);
        activity.startActivity(intent);
    }

    private class ItemListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            toCarList(position);
        }
    }

    private void toCarList(int position) {

        // position is used directly as the index into the adapter's data list.
        HotCarResponseBean.RESPONSEBean.BODYBean.CarInfoBean carInfoBean = adapter.getData().get(position);
        String s = carInfoBean.modelId;
        String chooseCarParams = getIntent().getStringExtra("chooseCarParams");
        Gson gson = new Gson();
        // The extra is parsed again on each tap, and only modelId is taken from the tapped row.
        ConditionInfo conditionInfo = gson.fromJson(chooseCarParams, ConditionInfo.class);
        ChooseCarListActivity.toChooseCarListWithHotCarModel(this,conditionInfo,s);
    }
}
