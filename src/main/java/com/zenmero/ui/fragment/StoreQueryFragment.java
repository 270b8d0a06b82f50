/*
 * Lists the stores of the current city in two linked lists: an area index and the store rows. City
 * id, city name and position come from the MainActivity host. Every store request posts a
 * STORE_LIST message, and the callbacks check the reply, parse it with Gson and pass it to
 * showData, which fills both adapters. Searching adds keywords to the same request, while emptying
 * the search box reloads the full list. Changing city first fetches city data, then opens a
 * chooser for result and reloads when a new city comes back.
 */
package com.zenmero.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.bean.bean_old.DataBean;
import com.zenmero.bean.request.OutletsRequestBean;
import com.zenmero.bean.request.UpdateCityInfoRequestBean;
import com.zenmero.ui.activity.ChooseCityActivity;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.activity.StoreDetailActivity;
import com.zenmero.ui.adapter.AreaListAdapter;
import com.zenmero.ui.adapter.StoreListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.listener.OnTextChangedListener;
import com.zenmero.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店查询fragment
 */

public class StoreQueryFragment extends BaseFragment {

    /**
     * Every request here (store list, search and city update) goes to this one endpoint. The
     * message type string passed to parseRequestBean selects the operation.
     */
    private static final String BASE_URL = "https://merchant.example/server/client/interface/";

    @BindView(R.id.sbv_StoreQueryFragment)
    StatusBarView sbv;
    @BindView(R.id.tl_StoreQueryFragment)
    TitleLayout tl;
    @BindView(R.id.loadLayout_StoreQueryFragment)
    LoadLayout loadLayout;
    @BindView(R.id.rv_area_StoreQueryFragment)
    RecyclerView areaRv;
    @BindView(R.id.rv_storeList_StoreQueryFragment)
    RecyclerView storeRv;
    @BindView(R.id.tv_currentArea_StoreQueryFragment)
    TextView currentAreaTv;
    @BindView(R.id.tv_currentCity_StoreQueryFragment)
    TextView currentCityTv;
    @BindView(R.id.et_StoreQueryFragment)
    EditText searchEt;
    @BindView(R.id.iv_delete_StoreQueryFragment)
    ImageView deleteIv;

    /**
     * The area adapter holds only area names, while the store adapter receives the area objects
     * themselves. The scroll and area click listeners keep the two lists in step by name.
     */
    private AreaListAdapter areaListAdapter;
    private StoreListAdapter storeListAdapter;

    /**
     * cityId and city start from MainActivity and change only when ChooseCityActivity returns a
     * result. position is read once in onCreateView and sent unchanged with every list and search
     * request.
     */
    private String cityId;//当前城市id
    private String city;//当前城市名称
    private String position;//当前定位坐标

    private String storeInfoJson;//返回的门店信息

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getBaseActivity(), R.layout.fragment_store_query, null);
        // Binding must come before initView and initData, because both use the bound views.
        ButterKnife.bind(this, contentView);
        initView();
        // These casts assume the host activity is MainActivity; any other host throws
        // ClassCastException here.
        cityId = ((MainActivity) getBaseActivity()).getCurrentCityId();
        city = ((MainActivity) getBaseActivity()).getCurrentCity();
        position = ((MainActivity) getBaseActivity()).getPosition();
        LogUtils.w("当前定位坐标：" + position);
        // Runs after initView so the load layout and the city label are ready when loading starts.
        initData();
        return contentView;
    }

    /**
     * Retry action of the load layout. A non-blank search box repeats that search; otherwise the
     * whole city list is reloaded, so a retry keeps the view the user had. For example, the text "
     * shop " is trimmed and searched as "shop".
     */
    private class RefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefreshClick() {
            if (searchEt.getText().toString().trim().length() != 0) {
                startSearch(searchEt.getText().toString().trim());
            } else {
                initData();
            }
        }
    }

    /**
     * 获取门店数据
     */
    private void initData() {
        // The label is refreshed here so that a city picked in ChooseCityActivity shows as soon as
        // its stores are requested.
        currentCityTv.setText(city);
        OutletsRequestBean requestBean = new OutletsRequestBean(cityId);
        requestBean.position = position;
        String request = HttpParamUtil.parseRequestBean("STORE_LIST", requestBean);
        LogUtils.w("网点列表报文：" + request);
        postJson(BASE_URL, request, new DataCallback());
        // Shown after the request is posted; it stays until DataCallback switches to success or
        // failure.
        loadLayout.showLoading(null);
    }

    @OnClick(R.id.iv_delete_StoreQueryFragment)
    public void clearText() {
        // Clearing the text fires TextChangeListener with an empty box, which hides this icon and
        // reloads the full list through initData.
        searchEt.setText(null);
    }

    /**
     * 切换城市
     */
    @OnClick(R.id.tv_currentCity_StoreQueryFragment)
    public void changeCity() {
        // Only the city name is sent. CityDataCallback handles the reply and closes the dialog
        // shown below in both outcomes.
        UpdateCityInfoRequestBean requestBean = new UpdateCityInfoRequestBean(null, null, city);
        postJson(BASE_URL, HttpParamUtil.parseRequestBean("YS_CITY_UPDATE", requestBean), new CityDataCallback());
        // The dialog cannot be cancelled, so it blocks further taps until the city data request
        // ends.
        getBaseActivity().showNoCancelDialog(R.string.loading_city_data);
    }

    /**
     * Called from onCreateView after binding. It sets the images the load layout shows for the
     * empty and failed states before any request can reach them.
     */
    private void initView() {
        sbv.initHeight(getContext());
        loadLayout.setNullDataImg(R.mipmap.null_data);
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        initRv();
        searchEt.setOnEditorActionListener(new SearchListener());
        // Registering the watcher does not trigger a reload; only later edits that empty the box
        // do.
        searchEt.addTextChangedListener(new TextChangeListener());
        loadLayout.setOnRefreshClickListener(new RefreshListener());
    }

    /**
     * The area list gets a vertical divider and a click handler that scrolls the store list. The
     * store list gets a scroll handler that moves the area selection, so each list drives the
     * other.
     */
    private void initRv() {
        areaRv.setLayoutManager(new LinearLayoutManager(getContext()));
        areaListAdapter = new AreaListAdapter();
        areaListAdapter.setOnItemClickListener(new AreaClickListener());
        areaRv.setAdapter(areaListAdapter);
        DividerItemDecoration manager = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        areaRv.addItemDecoration(manager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        storeRv.setLayoutManager(linearLayoutManager);
        storeListAdapter = new StoreListAdapter();
        storeRv.setAdapter(storeListAdapter);
        storeRv.addOnScrollListener(new StoreListScrollListener());
        storeListAdapter.setOnItemListener(new StoreItemListener());
    }

    /**
     * 根据从网络获取的数据，填充数据
     */
    private void showData(DataBean dataBean) {
        // Both adapters are rebuilt from the same areaList: the area adapter gets one name per
        // area in order, and the store adapter gets the area objects. Callers set the success
        // state before this runs, so only the empty case changes the load layout here.
        List<String> names = new ArrayList<>();
        List<DataBean.RESPONSEBean.BODYBean.AreaListBean> areaBeanList = dataBean.getRESPONSE().getBODY().getAreaList();
        // Logs the whole response bean re-serialized, not only the area list.
        LogUtils.w("areaList:" + new Gson().toJson(dataBean));
        for (int i = 0; i < areaBeanList.size(); i++) {
            names.add(areaBeanList.get(i).getName());
        }
        areaListAdapter.setData(names);
        storeListAdapter.setData(dataBean.getRESPONSE().getBODY().getAreaList());
        // If the store adapter has no rows after setData, as with a city whose areaList is empty,
        // the empty-data view replaces the success view and shows this message.
        if (storeListAdapter.getItemCount() == 0) {
            LogUtils.w("空数据");
            loadLayout.showNullData("当前城市无门店信息");
        }
    }

    /**
     * 搜索门店
     */
    private void startSearch(String searchContent) {
        // Blank input only shows a toast and sends nothing. Callers pass trimmed text, so a box of
        // spaces counts as blank.
        if (TextUtils.isEmpty(searchContent)) {
            App.toast(R.string.please_input_search_content);
            return;
        }
        OutletsRequestBean action = new OutletsRequestBean(cityId);
        action.keywords = searchContent;
        action.position = position;
        // The same STORE_LIST request as initData, plus keywords. No loading view is shown, so the
        // current list stays visible until SearchStoresCallback replaces it.
        postJson(BASE_URL, HttpParamUtil.parseRequestBean("STORE_LIST", action), new SearchStoresCallback());
    }

    private class DataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String data) {
            LogUtils.wLong("门店返回数据：" + data);
            // checkResponse decides whether the body is a usable answer, and only then is it
            // parsed. Otherwise the failed view lets the user retry through RefreshListener.
            boolean ok = OkHttpUtils.checkResponse(data, getBaseActivity());
            if (ok) {
                DataBean dataBean = new Gson().fromJson(data, DataBean.class);
                // Keeps the raw JSON of the last full city list; search results do not overwrite
                // it.
                storeInfoJson = data;
                // Success is shown before showData so that showData's empty-data view, if any,
                // takes over.
                loadLayout.showLoadSuccess();
                showData(dataBean);
            } else {
                loadLayout.showLoadFailed(null);
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // A network failure also shows the retry view, which calls RefreshListener.
            loadLayout.showLoadFailed(null);
        }
    }

    private class CityDataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String data) {
            // The dialog is closed before the response check, so it never stays open after a bad
            // response.
            getBaseActivity().hideNoCancelDialog();
            boolean checkResponse = OkHttpUtils.checkResponse(data, getBaseActivity());
            if (!checkResponse) {
                return;
            }
            // The raw city data and the current city name go to the chooser, which answers through
            // onActivityResult with TO_CHOOSE_CITY.
            ChooseCityActivity.toChooseCityActivityForResult(getBaseActivity(), data, ActivityUtil.TO_CHOOSE_CITY, city);
        }

        @Override
        public void onFailed(Throwable e) {
            getBaseActivity().hideNoCancelDialog();
            App.toast(R.string.city_data_load_failed);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result reloads; a cancelled chooser keeps the current city and
        // list. The Intent is assumed non-null when resultCode is RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityUtil.TO_CHOOSE_CITY) {
            LogUtils.w("");
            city = data.getStringExtra("cityName");
            cityId = data.getStringExtra("cityId");
            LogUtils.w("返回的城市：" + city + ",cityId:");
            // initData also updates the city label and shows loading for the new city.
            initData();
        }
    }

    private class SearchStoresCallback implements HttpCallBack {

        @Override
        public void onSuccess(String data) {
            // An invalid response returns without changing the load layout, which leaves the
            // previous list on screen.
            if (!OkHttpUtils.checkResponse(data, getBaseActivity())) {
                return;
            }
            DataBean dataBean = new Gson().fromJson(data, DataBean.class);
            loadLayout.showLoadSuccess();
            showData(dataBean);
        }

        @Override
        public void onFailed(Throwable e) {
            // A network failure only shows a toast; unlike DataCallback, it does not switch to the
            // failed view.
            App.toast(R.string.network_failed);
        }
    }

    /**
     * 编辑框输入事件
     */
    private class TextChangeListener extends OnTextChangedListener {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the box itself rather than s. Any edit that leaves the box empty, including
            // clearText or deleting the last character, reloads the full city list. Non-empty text
            // only shows the clear icon and does not search.
            if (searchEt.getText().length() == 0) {
                deleteIv.setVisibility(View.GONE);
                initData();
            } else {
                deleteIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 键盘搜索键事件
     */
    private class SearchListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action starts a search. Returning false leaves the event
            // unconsumed, so the editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchContent = searchEt.getText().toString().trim();
                startSearch(searchContent);
            }
            return false;
        }
    }

    /**
     * 具体门店点击事件
     */
    private class StoreItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The position is a row in the store adapter. The chosen store is passed on as JSON,
            // together with the current city and MainActivity's chosen-car parameters.
            StoreDataBean storeDataBean = storeListAdapter.getStoreByPosition(position);
            String currentParam = ((MainActivity) getBaseActivity()).getChooseCarParams();
            StoreDetailActivity.toStoreDetailActivity(getBaseActivity(), new Gson().toJson(storeDataBean), city, cityId, currentParam, ActivityUtil.TO_STORE_DETAIL);
        }
    }

    /**
     * 门店列表滚动
     */
    private class StoreListScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Runs on every scroll step. A list that is empty or not yet laid out has no first
            // visible row, so the first area is selected instead.
            int position = manager.findFirstVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                areaListAdapter.setSelectedItemFirst();
                return;
            }
            StoreDataBean storeDataBean = storeListAdapter.getStoreByPosition(position);
            // A store row names its area in areaName, while any other row carries the area name
            // itself. So if the top row is a store in area A, or A's own row, the area list
            // highlights A.
            String name = storeDataBean.isStore ? storeDataBean.areaName : storeDataBean.name;
            areaListAdapter.setSelectedItem(name);
        }
    }

    /**
     * 区域item点击事件
     */
    private class AreaClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Maps the tapped area name to the index of its row in the store list. It then scrolls
            // so that row sits at the very top (offset 0), rather than just into view.
            String name = areaListAdapter.getItem(position);
            int itemPosition = storeListAdapter.getItemIndexByName(name);
            LinearLayoutManager storeLayoutManager = (LinearLayoutManager) storeRv.getLayoutManager();
            storeLayoutManager.scrollToPositionWithOffset(itemPosition, 0);
        }
    }
}
