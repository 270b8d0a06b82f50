/*
 * Shows a paged list of rental cars for a pickup and return condition passed in as JSON, with a
 * type list, title-bar filter chips, a screen popup, and popups for car and store details and
 * order creation. Startup runs initView and then initData, which parses the ConditionInfo from the
 * intent and requests the filter data. Only when that request succeeds does FilterDataCallback
 * fill the type list, title chips and screen popup, and then fire the first list request. The
 * condition object and the filter response are shared state: address, time and filter paths change
 * them in place, and each later loadData call reads them to build its request. Replies arrive
 * through HttpCallBack inner classes that update the list, the load layouts and the refresh
 * widgets.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.PageInfoBean;
import com.zenmero.bean.request.CarInfoRequestBean;
import com.zenmero.bean.request.StoresDetailRequestBean;
import com.zenmero.bean.request.choose_car_bean.ChooseCarRequestBean;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.bean.request.choose_car_bean.FilterInfo;
import com.zenmero.bean.request.choose_car_bean.SortInfo;
import com.zenmero.bean.request.create_order_bean.CreateOrderRequestBean;
import com.zenmero.bean.response.CarInfoResponseBean;
import com.zenmero.bean.response.CarListResponseBean;
import com.zenmero.bean.response.FilterResponseBean;
import com.zenmero.bean.response.StoresDetailResponseBean;
import com.zenmero.ui.adapter.ChooseCarListAdapter;
import com.zenmero.ui.adapter.ChooseCarTypeAdapter;
import com.zenmero.ui.dialog.ChooseCarInfoPw;
import com.zenmero.ui.dialog.ChooseCarScreenPw;
import com.zenmero.ui.dialog.ChooseCarStatusPw;
import com.zenmero.ui.dialog.StoresInfoPw;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.DateUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.RecyclerViewUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;

import java.util.List;

import rx.Subscription;

public class ChooseCarListActivity extends BaseActivity {


    @BindView(R.id.tv_backTime_ChooseCarListActivity)
    BaseTextView backTimeTv;
    @BindView(R.id.tv_backAddress_ChooseCarListActivity)
    BaseTextView backAddressTv;
    @BindView(R.id.tv_betweenDay_ChooseCarListActivity)
    BaseTextView betweenDayTv;
    @BindView(R.id.tv_takeTime_ChooseCarListActivity)
    BaseTextView takeTimeTv;
    @BindView(R.id.tv_takeAddress_ChooseCarListActivity)
    BaseTextView takeAddressTv;
    @BindView(R.id.loadLayout_ChooseCarListActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_ChooseCarListActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_ChooseCarListActivity)
    RecyclerView rv;
    @BindView(R.id.rv_carType_ChooseCarListActivity)
    RecyclerView carTypeRv;
    @BindView(R.id.fl_paramsGroup_ChooseCarListActivity)
    View paramsGroupLayout;
    @BindView(R.id.loadLayout_filter_ChooseCarListActivity)
    LoadLayout filterLoadLayout;
    @BindView(R.id.sbv_ChooseCarListActivity)
    StatusBarView sbv;
    @BindView(R.id.ll_titleScreenLayout_ChooseCarListActivity)
    LinearLayout titleScreenGroupLl;
    @BindView(R.id.iv_back_ChooseCarActivity)
    ImageView backIv;
    @BindView(R.id.tv_titleText_ChooseCarListActivity)
    TextView titltTv;
    @BindView(R.id.ll_ChooseCarListActivity)
    View contentView;
    @BindView(R.id.iv_chooseCarStatus_ChooseCarActivity)
    ImageView changeStatusIv;
    @BindView(R.id.ll_chooseCarStatusTitle_ChooseCarListActivity)
    View statusLayoutTitle;
    /**
     * Optional car model id taken from the carModel extra and passed into every FilterInfo built
     * by loadData; it is null when the extra is absent.
     */
    private String modelId;
    //筛选条件
    private ConditionInfo condition;
    private Subscription loadDataSub;
    /**
     * Created in initView before initData runs, because initData immediately calls
     * setSevenDayEvent on it.
     */
    private ChooseCarStatusPw chooseCarStatusPw;
    private ChooseCarListAdapter adapter;
    /**
     * Start value of the last page loaded. It is reset to 1 after a successful refresh and raised
     * by 10 after each successful load-more, so loadData in mode 1 asks for 11, then 21, and so
     * on. It changes only in the success callback, so a failed load-more retries the same value.
     */
    private int currentIndex;
    private ChooseCarScreenPw chooseCarScreenPw;
    private ChooseCarTypeAdapter carTypeAdapter;
    /**
     * Whole filter response, null until FilterDataCallback succeeds. Its lists carry isSelected
     * flags that the title chips and refreshDataByFilter change in place. loadData passes this
     * object into each FilterInfo, so those flags shape every later request.
     */
    private FilterResponseBean filterBeans;
    /**
     * 车辆类型
     */
    private String filterCarType;
    private ChooseCarInfoPw chooseCarInfoPw;
    private StoresInfoPw storesInfoPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_list2);
        StatusBarUtil.setTranslucentStatus(this, true);
        // Binding must come before initView and initData, since both use the bound views. initView
        // must also run before initData, because initData uses the adapter and status popup that
        // initView creates.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        backIv.setRotation(180);
        sbv.initHeight(this);
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        loadLayout.setNullDataImg(R.mipmap.null_data);
        filterLoadLayout.setLoadFailedImg(R.mipmap.network_error);
        filterLoadLayout.setNullDataImg(R.mipmap.null_data);
        // Only the filter layout gets a retry listener. Tapping retry re-sends the filter request,
        // which on success also starts the first list load.
        filterLoadLayout.setOnRefreshClickListener(new FilterRefershListener());
        //下拉刷新圆圈颜色设置
        srl.setColorSchemeColors(getResources().getColor(R.color.green_107245));
        initCarTypeRv();
        initRv();
        chooseCarStatusPw = new ChooseCarStatusPw(this, paramsGroupLayout);
        srl.setOnRefreshListener(new SrlRefreshListener());
    }

    private void initCarTypeRv() {
        carTypeRv.setLayoutManager(new LinearLayoutManager(this));
        carTypeAdapter = new ChooseCarTypeAdapter();
        carTypeRv.setAdapter(carTypeAdapter);
    }

    /**
     * 初始化标题下的筛选条件
     */
    private void initTitleFilterGroup(List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> specialBeans) {
        //清空
        titleScreenGroupLl.removeAllViews();
        //补充
        int paddingV = getResources().getDimensionPixelSize(R.dimen.x15);
        int paddingH = getResources().getDimensionPixelSize(R.dimen.x20);
        int margin = getResources().getDimensionPixelSize(R.dimen.x20);
        // Every chip after the first gets a left margin of x20, so three filters get margins 0,
        // x20 and x20. A null or empty list leaves the row cleared.
        if (specialBeans != null && specialBeans.size() != 0) {
            for (int i = 0; i < specialBeans.size(); i++) {
                int leftMargin = i == 0 ? 0 : margin;
                addTitleScreenItem(specialBeans.get(i), paddingH, paddingV, leftMargin);
            }
        }
    }

    /**
     * Builds one selectable chip for a filter. The bean itself is stored as the view tag, and its
     * isSelected flag sets the chip's starting state. This lets TitleScreenItemListener write the
     * toggled state back into the same bean that loadData later sends.
     */
    private void addTitleScreenItem(FilterResponseBean.RESPONSEBean.BODYBean.FilterBean bean, int paddingH, int paddingV,
                                    int leftMargin) {
        BaseTextView mTextView = new BaseTextView(this);
        mTextView.setTextSizeRes(R.dimen.x32);
        mTextView.setTextColorRes(R.color.selector_text_color_choose_car_screen);
        mTextView.setText(bean.name);
        mTextView.setBackgroundResource(R.drawable.selector_choose_car_screen);
        mTextView.setPadding(paddingH, paddingV, paddingH, paddingV);
        mTextView.setTag(bean);
        mTextView.setSelected(bean.isSelected);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        params.leftMargin = leftMargin;
        titleScreenGroupLl.addView(mTextView, params);
        mTextView.setOnClickListener(new TitleScreenItemListener());
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseCarListAdapter();
        // Load-more is attached to rv, so the adapter calls LoadMoreListener when the end of the
        // list is reached.
        adapter.setOnLoadMoreListener(new LoadMoreListener(), rv);
        rv.setAdapter(adapter);
    }

    /**
     * Each of the three launchers serializes the ConditionInfo with Gson under the chooseCarParams
     * extra and starts for a result with TO_CHOOSE_CAR_LIST. initData reads these same keys back.
     */
    public static void toChooseCarList(Activity activity, ConditionInfo conditionInfo) {
        Intent intent = new Intent(activity, ChooseCarListActivity.class);
        String beanJson = new Gson().toJson(conditionInfo);
        intent.putExtra("chooseCarParams", beanJson);
        activity.startActivityForResult(intent, ActivityUtil.TO_CHOOSE_CAR_LIST);
    }


    /**
     * Overwrites the caller's ConditionInfo in place. Pickup and return are set from the seven-day
     * start and end calendars, each as time text, millis and date text, and zType is forced to "0"
     * before serializing. The sevenDayEvent flag lets initData pass the mode on to the status
     * popup.
     */
    public static void toChooseCarListWithSevenDay(Activity activity, ConditionInfo conditionInfo) {
        Intent intent = new Intent(activity, ChooseCarListActivity.class);
        intent.putExtra("sevenDayEvent", true);
        long takeTimeLong = DateUtil.getSevenDayStartCalendar().getTimeInMillis();
        conditionInfo.takeInfo.time = DateUtil.formatTimeLongToText3(takeTimeLong);
        conditionInfo.takeInfo.timeLong = takeTimeLong;
        conditionInfo.takeInfo.date = DateUtil.formatTimeLongToText5(takeTimeLong);
        conditionInfo.zType = "0";
        long backTimeLong = DateUtil.getSevenDayEndCalendar().getTimeInMillis();
        conditionInfo.backInfo.time = DateUtil.formatTimeLongToText3(backTimeLong);
        conditionInfo.backInfo.timeLong = backTimeLong;
        conditionInfo.backInfo.date = DateUtil.formatTimeLongToText5(backTimeLong);
        String beanJson = new Gson().toJson(conditionInfo);
        intent.putExtra("chooseCarParams", beanJson);
        activity.startActivityForResult(intent, ActivityUtil.TO_CHOOSE_CAR_LIST);
    }

    /**
     * Adds the carModel extra, which initData stores in modelId so that every list request
     * includes it.
     */
    public static void toChooseCarListWithHotCarModel(Activity activity, ConditionInfo conditionInfo, String modelId) {
        Intent intent = new Intent(activity, ChooseCarListActivity.class);
        String beanJson = new Gson().toJson(conditionInfo);
        intent.putExtra("chooseCarParams", beanJson);
        intent.putExtra("carModel", modelId);
        activity.startActivityForResult(intent, ActivityUtil.TO_CHOOSE_CAR_LIST);
    }


    /**
     * The status popup gets the current condition before it is shown, so it reflects any address
     * or time changes made since it was last open.
     */
    @OnClick(R.id.iv_chooseCarStatus_ChooseCarActivity)
    public void showStatusLayout() {
        chooseCarStatusPw.showData(condition);
        chooseCarStatusPw.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read for addresses or login. Choosing a pickup address also
        // copies it to the return address, while choosing a return address changes only the return
        // side.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityUtil.TO_CHOOSE_TAKE_ADDRESS) {
                String takeAddress = data.getStringExtra("addressName");
                String takeAddressPt = data.getStringExtra("addressPt");
                setTakeAddress(takeAddress, takeAddressPt);
                setBackAddress(takeAddress, takeAddressPt);
            }
            if (requestCode == ActivityUtil.TO_CHOOSE_BACK_ADDRESS) {
                String takeAddress = data.getStringExtra("addressName");
                String takeAddressPt = data.getStringExtra("addressPt");
                setBackAddress(takeAddress, takeAddressPt);
            }
            if (requestCode == ActivityUtil.TO_LOGIN) {
                checkShowCouponDialog();
            }
        }
        // A cancelled confirm-order result reloads the list from the first page without clearing
        // the current items first.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == ActivityUtil.TO_CONFIRM_ORDER) {
                refreshData();
            }
        }
    }

    /**
     * Each address setter writes into condition and then redraws the header text and the status
     * popup. Neither one reloads the list.
     */
    private void setTakeAddress(String takeAddress, String takeAddressPt) {
        condition.takeInfo.address = takeAddress;
        condition.takeInfo.position = takeAddressPt;
        resetChooseCarStatus();
        chooseCarStatusPw.showData(condition);
    }

    private void setBackAddress(String takeAddress, String takeAddressPt) {
        condition.backInfo.address = takeAddress;
        condition.backInfo.position = takeAddressPt;
        resetChooseCarStatus();
        chooseCarStatusPw.showData(condition);
    }

    /**
     * Stores the chosen type id, which loadData sends inside FilterInfo. It then empties the list
     * and reloads the first page with the loading view shown.
     */
    public void refreshData(FilterResponseBean.RESPONSEBean.BODYBean.TypeBean bean) {
        filterCarType = bean.id;
        adapter.setNewData(null);
        loadData(condition, 0);
        loadLayout.showLoading(null);
    }

    /**
     * Requests the first page with the current condition and filters. Existing items stay in the
     * adapter until the reply replaces them.
     */
    public void refreshData() {
        loadData(condition, 0);
        loadLayout.showLoading(null);
    }

    /**
     * Posts a request string built by the caller to the same interface address as the other
     * requests, using the caller's callback. No dialog is shown and no parsing is done here.
     */
    public void loadStoresCommentData(String request, HttpCallBack callback) {
        postJson("http://api.example/client/interface/", request, callback);
    }

    /**
     * 时间变化
     */
    public void changeTime(long takeTimeLong, long backTimeLong) {
        // Updates pickup and return in three forms each: date text, time text and millis, matching
        // the seven-day launcher. It does not redraw the header or reload the list;
        // resetChooseCarStatus and refreshData do that.
        condition.takeInfo.date = DateUtil.formatTimeLongToText5(takeTimeLong);
        condition.takeInfo.time = DateUtil.formatTimeLongToText3(takeTimeLong);
        condition.takeInfo.timeLong = takeTimeLong;
        condition.backInfo.date = DateUtil.formatTimeLongToText5(backTimeLong);
        condition.backInfo.time = DateUtil.formatTimeLongToText3(backTimeLong);
        condition.backInfo.timeLong = backTimeLong;
    }

    /**
     * 根据筛选结果获取车辆信息
     */
    public void refreshDataByFilter(List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> specialFilter
            , List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> priceFilter
            , List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> brandFilter) {
        // Needs filterBeans to be loaded. The three lists replace the response's own lists, so the
        // next loadData sends the new selections, and the title chips are rebuilt from the new
        // special list so their state matches.
        FilterResponseBean.RESPONSEBean.BODYBean body = filterBeans.RESPONSE.BODY;
        body.special = specialFilter;
        body.price = priceFilter;
        body.brand = brandFilter;
        //重新初始化标题筛选条件
        initTitleFilterGroup(body.special);
        //清空列表重新加载数据
        adapter.setNewData(null);
        refreshData();
    }

    public void clearCarListData() {
        adapter.setNewData(null);
    }

    @OnClick(R.id.iv_back_ChooseCarActivity)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_screen_ChooseCarListActivity)
    public void showScreenPopupWindow() {
        // chooseCarScreenPw is created only in initScreenPopupWindow, once the filter request
        // succeeds, so this handler assumes the filter data has loaded.
        chooseCarScreenPw.setData(filterBeans);
        chooseCarScreenPw.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        onPwShow();
    }

    private void onPwShow() {
        //设置背景色
        WindowManager.LayoutParams lp = ChooseCarListActivity.this.getWindow().getAttributes();
        // Dims the whole window to half opacity behind a bottom popup. PwDismissListener sets it
        // back to 1 on dismiss, which is why every popup shown this way is given that listener.
        lp.alpha = 0.5f;
        ChooseCarListActivity.this.getWindow().setAttributes(lp);
    }

    private void initScreenPopupWindow(FilterResponseBean filterBeans) {
        // Built once and reused. Later filter reloads keep the same popup, and
        // showScreenPopupWindow pushes fresh data into it with setData each time.
        if (chooseCarScreenPw == null) {
            chooseCarScreenPw = new ChooseCarScreenPw(this);
            chooseCarScreenPw.setOnDismissListener(new PwDismissListener(false));
        }
    }

    public void loadCarInfo(String carId) {
        // Pickup and return millis are formatted with formatTimeLongToText6, as in loadStoresData.
        // The blocking dialog opened here is closed by CarInfoCallback on both success and
        // failure.
        String baozuan = DateUtil.formatTimeLongToText6(condition.takeInfo.timeLong);
        String huanche = DateUtil.formatTimeLongToText6(condition.backInfo.timeLong);
        String zType = condition.zType;
        CarInfoRequestBean bean = new CarInfoRequestBean(carId, zType, baozuan, huanche);
        String request = HttpParamUtil.parseRequestBean("CAR_INFO", bean);
        LogUtils.w("车辆信息报文：" + request);
        postJson("http://api.example/client/interface/", request, new CarInfoCallback());
        showNoCancelDialog(R.string.car_info_loading);
    }

    private void showCarInfoPw(CarInfoResponseBean body) {
        initCarInfoPw();
        chooseCarInfoPw.setData(body);
        chooseCarInfoPw.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        onPwShow();

    }

    private void initCarInfoPw() {
        if (chooseCarInfoPw == null) {
            // The flag for zType "0" is read only when the popup is first built, and is then kept
            // for the life of the activity. initStoresInfoPw works the same way.
            chooseCarInfoPw = new ChooseCarInfoPw(this, TextUtils.equals(condition.zType, "0"));
            chooseCarInfoPw.setOnDismissListener(new PwDismissListener(false));
        }
    }


    public void loadStoresData(String storeId, String carId) {
        String baozuan = DateUtil.formatTimeLongToText6(condition.takeInfo.timeLong);
        String huanche = DateUtil.formatTimeLongToText6(condition.backInfo.timeLong);
        // carId goes into the request and is also held by StoresDetailDataCallback, so the store
        // popup can be shown for that car.
        StoresDetailRequestBean bean = new StoresDetailRequestBean(storeId, carId, condition.zType, baozuan, huanche);
        String request = HttpParamUtil.parseRequestBean("STORE_DETAIL", bean);
        LogUtils.w("门店详情报文：" + request);
        postJson("http://api.example/client/interface/", request, new StoresDetailDataCallback(carId));
        showNoCancelDialog(R.string.loadint_stores_data);
    }

    private void showStoresData(StoresDetailResponseBean bean, String carId) {
        initStoresInfoPw();
        storesInfoPw.setData(bean, carId);
        storesInfoPw.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        onPwShow();
    }

    private void initStoresInfoPw() {
        if (storesInfoPw == null) {
            storesInfoPw = new StoresInfoPw(this, TextUtils.equals(condition.zType, "0"));
            storesInfoPw.setOnDismissListener(new PwDismissListener(false));
        }
    }

    private void initData() {
        Intent intent = getIntent();
        boolean sevenDayEvent = intent.getBooleanExtra("sevenDayEvent", false);
        // Defaults to false for the launchers that do not set the seven-day flag.
        chooseCarStatusPw.setSevenDayEvent(sevenDayEvent);
        String beanJson = intent.getStringExtra("chooseCarParams");
        LogUtils.w("beanJson:" + beanJson);
        // condition is parsed once here and then changed in place by the address, time and order
        // paths. Every other method assumes it is non-null.
        condition = new Gson().fromJson(beanJson, ConditionInfo.class);
        //设置短租长租
        adapter.setShort(TextUtils.equals("0", condition.zType));
        resetChooseCarStatus();
        // The list shows its loading state now, even though no list request is sent until the
        // filter data arrives.
        loadLayout.showLoading(null);
        modelId = intent.getStringExtra("carModel");
        //加载筛选条件
        initFilterData();
    }

    private void initFilterData() {
        // The filter request carries no body bean. It is sent at startup and again from the filter
        // layout's retry button.
        String request = HttpParamUtil.parseRequestBean("CAR_FILTER", null);
        LogUtils.w("筛选条件请求报文：" + request);
        postJson("http://api.example/client/interface/", request, new FilterDataCallback());
        filterLoadLayout.showLoading(null);
    }

    public void resetChooseCarStatus() {
        takeTimeTv.setText(DateUtil.formatTimeLongToText1(condition.takeInfo.timeLong));
        takeAddressTv.setText(condition.takeInfo.address);
        backTimeTv.setText(DateUtil.formatTimeLongToText1(condition.backInfo.timeLong));
        backAddressTv.setText(condition.backInfo.address);
        // dateInterval takes the return millis first and the pickup millis second; the header
        // shows its result with a day suffix.
        betweenDayTv.setText(DateUtil.dateInterval(condition.backInfo.timeLong, condition.takeInfo.timeLong) + "天");
    }

    private class FilterRefershListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            initFilterData();
        }
    }


    /**
     * 加载列表数据
     */
    private void loadData(ConditionInfo bean, int mode) {
        int currentPageIndex;
        // Mode 0 refreshes from index 1; any other mode loads more from currentIndex + 10. For
        // example, after one refresh and one load-more, currentIndex is 11 and the next request
        // uses 21.
        if (mode == 0) {
            currentPageIndex = 1;
        } else {
            currentPageIndex = currentIndex + 10;
        }
        // RecyclerViewUtil turns the index into the page info sent with the request.
        PageInfoBean pageInfo = RecyclerViewUtil.getPageInfo(currentPageIndex);
        // A new FilterInfo is built on every call from the current type id, filter flags and model
        // id, so changes made since the last request are included.
        FilterInfo filterInfo = new FilterInfo(filterCarType, filterBeans, modelId);
        SortInfo sortInfo = new SortInfo();
        ChooseCarRequestBean requestBean = new ChooseCarRequestBean(pageInfo, bean, filterInfo, sortInfo);
        String request = HttpParamUtil.parseRequestBean("CAR_CHOOSE_V2", requestBean);
        LogUtils.w(currentPageIndex + "选车列表报文：" + request);
        Subscription subscription = postJson("http://api.example/client/interface/", request, new LoadListDataCallback(mode));
        loadDataSub = subscription;
    }


    private class SrlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Turning off load-more during a pull refresh, and turning off pull refresh during
            // load-more, keeps the two modes from running together. LoadListDataCallback
            // re-enables pull refresh on every outcome.
            adapter.setEnableLoadMore(false);
            loadData(condition, 0);
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            srl.setEnabled(false);
            loadData(condition, 1);
        }
    }

    private class LoadListDataCallback implements HttpCallBack {
        /**
         * The mode the request was sent with, so the reply knows whether to replace the list or
         * append to it.
         */
        private int mode;

        public LoadListDataCallback(int mode) {
            this.mode = mode;
        }

        @Override
        public void onSuccess(String result) {
            CarListResponseBean carListResponseBean = new Gson().fromJson(result, CarListResponseBean.class);
            LogUtils.wLong("车辆列表返回：" + result);
            // The reply is parsed before checkResponse runs. If the reply is rejected, the list
            // keeps what it has, and the failed-load view appears only when nothing is shown.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                if (adapter.getData().size() == 0) {
                    loadLayout.showLoadFailed(R.string.can_not_qurey_cars_info);
                } else {
                    loadLayout.showLoadSuccess();
                }
                srl.setRefreshing(false);
                srl.setEnabled(true);
                adapter.loadMoreComplete();
                return;
            }
            List<CarListResponseBean.RESPONSEBean.BODYBean.CarListBean> carList =
                    carListResponseBean.RESPONSE.BODY.carList;
            // A refresh replaces the data and resets currentIndex to 1, while a load-more appends
            // and adds 10. Worked case: a refresh returning 10 cars leaves load-more open. If the
            // next reply has 4 cars, they are appended (14 items, currentIndex 11), and since 4 is
            // under 10, load-more ends.
            if (mode == 0) {
                adapter.setNewData(carList);
                currentIndex = 1;
            } else {
                adapter.addData(carList);
                currentIndex += 10;
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
            adapter.loadMoreComplete();
            loadLayout.showLoadSuccess();
            if (carList.size() < 10) {
                adapter.loadMoreEnd();
            }
            // Runs after showLoadSuccess, so an empty list switches to the no-car view instead.
            if (adapter.getData().size() == 0) {
                loadLayout.showNullData(R.string.no_car);
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // A failed request keeps existing items visible and only shows a toast; with an empty
            // list, the error view is shown instead. Both paths release the refresh and load-more
            // states.
            if (adapter.getData().size() == 0) {
                loadLayout.showLoadFailed(R.string.network_failed);
            } else {
                loadLayout.showLoadSuccess();
                App.toast(R.string.network_failed);
            }
            srl.setRefreshing(false);
            srl.setEnabled(true);
            adapter.loadMoreComplete();
        }
    }

    private class StoresDetailDataCallback implements HttpCallBack {
        private String carId;

        public StoresDetailDataCallback(String carId) {
            this.carId = carId;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.w("门店详情结果：" + result);
            // The blocking dialog from loadStoresData is closed first, so it goes away even when
            // checkResponse rejects the reply.
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                return;
            }
            StoresDetailResponseBean bean = new Gson().fromJson(result, StoresDetailResponseBean.class);
            showStoresData(bean, carId);
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }

    private class CarInfoCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            hideNoCancelDialog();
            LogUtils.w("车辆信息数据：" + result);
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                return;
            }
            CarInfoResponseBean bean = new Gson().fromJson(result, CarInfoResponseBean.class);
            showCarInfoPw(bean);
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }

    private class FilterDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("筛选条件结果：" + result);
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                filterLoadLayout.showLoadFailed(null);
                return;
            }
            Gson gson = new Gson();
            // filterBeans is replaced as a whole, so selections made before a retry are dropped in
            // favor of the flags in this response.
            filterBeans = gson.fromJson(result, FilterResponseBean.class);
            //加载车辆类型
            List<FilterResponseBean.RESPONSEBean.BODYBean.TypeBean> typeBeans = filterBeans.RESPONSE.BODY.type;
            carTypeAdapter.setNewData(typeBeans);
            //标题筛选条件
            List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> specialBeans = filterBeans.RESPONSE.BODY.special;
            // Only the first special filter with this fixed name is touched. It starts selected
            // when condition.takeInfo.type is "1" and deselected otherwise.
            for (FilterResponseBean.RESPONSEBean.BODYBean.FilterBean special : specialBeans) {
                if (TextUtils.equals("送车上门", special.name)) {
                    special.isSelected = TextUtils.equals(condition.takeInfo.type, "1");
                    break;
                }
            }
            initTitleFilterGroup(specialBeans);
            // The screen popup is created here rather than in initView, so it exists only after
            // filter data has loaded.
            initScreenPopupWindow(filterBeans);
            filterLoadLayout.showLoadSuccess();
            // The first list request is sent only at this point, so the car list always goes out
            // with the loaded filters.
            loadData(condition, 0);
        }

        @Override
        public void onFailed(Throwable e) {
            LogUtils.w("筛选条件请求失败");
            filterLoadLayout.showLoadFailed(null);
        }
    }

    public class TitleScreenItemListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Toggles the chip and copies its state to the tagged bean, which is the same object
            // held in filterBeans. It then clears the list and reloads the first page with the new
            // flags.
            v.setSelected(!v.isSelected());
            ((FilterResponseBean.RESPONSEBean.BODYBean.FilterBean) v.getTag()).isSelected = v.isSelected();
            adapter.setNewData(null);
            refreshData();
        }
    }

    private class PwDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Chooses whether dismissing the popup also clears and reloads the list. Every popup in
         * this class is created with false, so dismissal only restores the window opacity.
         */
        private boolean needRefresh;

        public PwDismissListener(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }

        @Override
        public void onDismiss() {
            //设置背景色
            WindowManager.LayoutParams lp = ChooseCarListActivity.this.getWindow().getAttributes();
            lp.alpha = 1f;
            ChooseCarListActivity.this.getWindow().setAttributes(lp);
            if (needRefresh) {
                adapter.setNewData(null);
                refreshData();
            }
        }
    }

    private class CreateOrderCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            hideNoCancelDialog();
            LogUtils.w("发起订单返回结果：" + result);
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                return;
            }
            // On success, the raw reply JSON is handed to ConfirmOrderActivity together with "0",
            // rather than a parsed bean.
            ConfirmOrderActivity.toConfirmOrderActivity(getBaseActivity(), result, "0");
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }

    public void toConfirmOrder(String carId, String carPrice) {
        // operate "0" with the condition's own takeInfo and backInfo objects, assigned by
        // reference rather than copied. The dialog is shown before posting so it covers the whole
        // request, and CreateOrderCallback closes it on every outcome.
        CreateOrderRequestBean requestBean = new CreateOrderRequestBean();
        requestBean.carId = carId;
        requestBean.operate = "0";//发起订单
        requestBean.paramInfo.takeInfo = condition.takeInfo;
        requestBean.paramInfo.backInfo = condition.backInfo;
        requestBean.paramInfo.zType = condition.zType;
        requestBean.paramInfo.price = carPrice;
        requestBean.paramInfo.cityId = condition.cityId;
        String request = HttpParamUtil.parseRequestBean("CAR_ORDER_CREATE", requestBean);
        LogUtils.w("发起订单报文：" + request);
        showNoCancelDialog(R.string.cteating_order);
        postJson("http://api.example/client/interface/", request, new CreateOrderCallback());
    }


    @Override
    public void onBackPressed() {
        // Back closes the status panel first if it is open, and leaves the screen only when the
        // panel is already closed.
        if (chooseCarStatusPw.isOpen()) {
            chooseCarStatusPw.close();
            return;
        }
        super.onBackPressed();
    }

}
