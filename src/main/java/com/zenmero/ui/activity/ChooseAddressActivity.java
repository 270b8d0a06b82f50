/*
 * Lets the user pick a place in a city and returns its name and a position string to the calling
 * activity. There are three sources of picks: up to four recent picks stored as JSON through
 * SpUtil and shown as removable rows, a two-per-row list of popular areas fetched from the server
 * by city id, and Baidu keyword suggestions. The suggestions are requested on the keyboard search
 * action and delivered to the listener field. Suggestion and popular-area picks are saved to the
 * history before the activity finishes with RESULT_OK, while history picks are returned as they
 * are.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.HotAreaListRequestBean;
import com.zenmero.bean.response.HotAreaListResponseBean;
import com.zenmero.ui.adapter.HotAddressAdapter;
import com.zenmero.ui.adapter.SearchAddressAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.ActivityUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.listener.OnTextChangedListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择地址界面
 */
public class ChooseAddressActivity extends BaseActivity {

    /**
     * Keyword suggestion client. It is created in initView, bound to the listener field, and
     * released in onDestroy, so onDestroy relies on initView having run.
     */
    private SuggestionSearch mSuggestionSearch;
    /**
     * 状态栏
     */
    @BindView(R.id.sbv_ChooseAddressActivity)
    StatusBarView sbv;
    /**
     * 标题布局
     */
    @BindView(R.id.tl_ChooseAddressActivity)
    TitleLayout tl;
    /**
     * 历史记录view布局
     */
    @BindView(R.id.ll_history_ChooseAddressActivity)
    LinearLayout historyLl;
    /**
     * 展示内容的rv
     */
    @BindView(R.id.rv_ChooseAddressActivity)
    RecyclerView rv;
    /**
     * 搜索框
     */
    @BindView(R.id.et_ChooseAddressActivity)
    EditText searchEt;
    /**
     * 搜索结果界面
     */
    @BindView(R.id.ll_searchResult_ChooseAddressActivity)
    LinearLayout searchResultLl;
    /**
     * 搜索结果界面的rv
     */
    @BindView(R.id.rv_searchResult_ChooseAddressActivity)
    RecyclerView searchRv;
    /**
     * 清除搜索框的图片
     */
    @BindView(R.id.iv_delete_ChooseAddressActivity)
    View deleteIv;
    /**
     * 历史地址view布局
     */
    @BindView(R.id.history_linearLayout)
    LinearLayout historyLinearLayout;
    /**
     * 界面加载布局
     */
    @BindView(R.id.loadLayout_ChooseAddressActivity)
    LoadLayout loadLayoutChooseAddressActivity;
    /**
     * rv的适配器
     */
    private SearchAddressAdapter searchAddressAdapter;
    /**
     * rv的adapter
     */
    private HotAddressAdapter hotAddressAdapter;
    /**
     * poi检索业务类
     */
    private PoiSearch poiSearch;
    /**
     * 搜索关键字的监听
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        // Runs when a requestSuggestion call made by searchAddress completes. A null result or a
        // null suggestion list shows a not-found toast and leaves the adapter's previous results
        // in place. Otherwise the adapter's list is replaced with the new suggestions.
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                Toast.makeText(ChooseAddressActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
            searchAddressAdapter.setList(list);
        }
    };

    /**
     * 搜索界面的城市
     */
    private String cityName;
    /**
     * 城市ID
     */
    private String cityId;
    /**
     * 入参pt
     */
    private String position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        // initView must follow bind because it uses the bound views. It must precede initData,
        // which reads cityId and whose reply fills the hotAddressAdapter that initView creates.
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // These extras come only from the five-argument toChooseAddressActivity; the one-argument
        // launcher passes none, so all three are null in that case.
        cityName=getIntent().getStringExtra("cityName");
        cityId=getIntent().getStringExtra("cityId");
        position=getIntent().getStringExtra("inAddressPt");
        // Only cityName is checked. When it is null or empty, the city id and the position are
        // replaced by fixed defaults as well, even if they were supplied.
        if(TextUtils.isEmpty(cityName)){
            cityName="乌鲁木齐";
            cityId="65001";
            position="43.8327112073*87.6233162377";
        }
        // 初始化poi检索类
        poiSearch = PoiSearch.newInstance();
        // 初始化搜索
        mSuggestionSearch = SuggestionSearch.newInstance();
        // 搜索监听
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // 设置高度
        sbv.initHeight(this);
        tl.setBackIvVisibility(View.VISIBLE);
        tl.setBackIvGray();
        tl.setLeftBack();
        // 键盘搜索事件监听
        searchEt.setOnEditorActionListener(new SearchListener());
        // 搜索关键字改变的监听
        searchEt.addTextChangedListener(new SearchTextChangeListener());

        // The history is a JSON array of suggestion entries. A null or empty string and an empty
        // array both hide the history section, while a non-empty array builds one row per entry.
        String historyString = SpUtil.getHostAddr();
        LogUtils.w("什么情况1"+historyString);
        if (!TextUtils.isEmpty(historyString)) {
            Type type = new TypeToken<List<SuggestionResult.SuggestionInfo>>() {
            }.getType();
            Gson google = new Gson();
            List<SuggestionResult.SuggestionInfo> list = google.fromJson(historyString, type);
            if (list.size()==0){
                historyLinearLayout.setVisibility(View.GONE);
            }else {
                historyLinearLayout.setVisibility(View.VISIBLE);
                resetHistoryData(list);
            }
        }else {
            historyLinearLayout.setVisibility(View.GONE);
        }
        // 设置热门必去地址rv
        initRv();
        // 初始化搜索结果rv
        initSearchLayout();

    }

    private void initData() {
        // Builds the popular-area request for the current cityId, wraps it as a HOTAREA_LIST
        // message through HttpParamUtil and posts it. DataCallback receives the reply.
        HotAreaListRequestBean requestBean = new HotAreaListRequestBean();
        requestBean.cityId = cityId;
        String json = HttpParamUtil.parseRequstBean("HOTAREA_LIST", requestBean);
        LogUtils.w("热门地区列表接口请求报文：" + json);
        postJson("http://merchant.example/server/client/interface/", json, new DataCallback());
    }

    private class DataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String data) {
            LogUtils.w("热门地区列表接口返回报文" + data);
            Gson gson = new Gson();
            HotAreaListResponseBean bean = gson.fromJson(data, HotAreaListResponseBean.class);
            List<HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean> list = bean.RESPONSE.BODY.areaList;
            hotAddressAdapter.setData(list);
        }

        @Override
        public void onFailed(Throwable e) {

        }
    }

    /**
     * 重新设置历史搜索地址
     *
     * @param list
     */
    private void resetHistoryData(List<SuggestionResult.SuggestionInfo> list) {
        // Inflates one row per history entry into historyLl, with the entry's key as its text.
        // Each row gets its own listeners that hold that entry, so clicking the text returns the
        // entry and clicking the delete image removes it.
        LogUtils.w(list.size() + "什么情况2");
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).key;
            LogUtils.w(key + "/什么情况3");
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_layout_choose_address_search_history_list, historyLl, false);
            TextView tv = inflate.findViewById(R.id.tv_ChooseAddressSearchHistoryListItem);
            tv.setText(key);
            historyLl.addView(inflate);
            //点击删除地址
            inflate.findViewById(R.id.delete_img).setOnClickListener(new DeleteImgClickListener(list.get(i)));
            //点击历史记录
            tv.setOnClickListener(new HistoryClickListener(list.get(i)));
        }
    }

    /**
     * 点击历史记录的事件监听
     */
    private class HistoryClickListener implements View.OnClickListener {
        /**
         * The entry shown in this row. Clicking passes it to backUpPage, which refuses entries
         * without coordinates.
         */
        public SuggestionResult.SuggestionInfo info;

        public HistoryClickListener(SuggestionResult.SuggestionInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            backUpPage(info);
        }
    }

    /**
     * 点击历史记录X删除按钮的事件监听
     */
    private class DeleteImgClickListener implements View.OnClickListener {
        SuggestionResult.SuggestionInfo suggestionInfo;

        public DeleteImgClickListener(SuggestionResult.SuggestionInfo suggestionInfo) {
            this.suggestionInfo = suggestionInfo;
        }

        /**
         * Re-reads the stored history rather than the list shown at startup, drops every entry
         * whose key equals this row's key, and writes the rest back. Example: stored keys A, B, A
         * with A deleted leave only B.
         */
        @Override
        public void onClick(View v) {
            //从SP中删除改元素
            Gson google = new Gson();
            String hostAddres = SpUtil.getHostAddr();
            Type type = new TypeToken<List<SuggestionResult.SuggestionInfo>>() {
            }.getType();
            List<SuggestionResult.SuggestionInfo> list = google.fromJson(hostAddres, type);
            for (Iterator<SuggestionResult.SuggestionInfo> items = list.iterator(); items.hasNext(); ) {
                SuggestionResult.SuggestionInfo next = items.next();
                if (TextUtils.equals(next.key, suggestionInfo.key)) {
                    items.remove();
                }
            }
            //重新保存到SP中
            SpUtil.saveHostAddr(google.toJson(list));
            // The clicked image's parent is taken as the row that resetHistoryData added to
            // historyLl. The whole section is hidden once no rows remain.
            View v1 = (View) v.getParent();
            historyLl.removeView(v1);
            if (historyLl.getChildCount()==0){
                historyLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化搜索结果rv
     */
    private void initSearchLayout() {
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        int color = getResources().getColor(R.color.red_e33534);
        searchAddressAdapter = new SearchAddressAdapter(color);
        searchRv.setAdapter(searchAddressAdapter);
        searchAddressAdapter.setOnItemClickListener(new ItemListener());
    }

    /**
     * 列表项点击事件监听
     */
    private class ItemListener implements SearchAddressAdapter.MyItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the adapter's current suggestion list, which the suggestion
            // listener last set. The pick is stored in the history first and then returned through
            // backUpPage.
            List<SuggestionResult.SuggestionInfo> mList = searchAddressAdapter.getmList();
            //存SP
            saveHistoryAddr(mList.get(position));


            backUpPage(mList.get(position));
        }
    }

    private void initRv() {
        // hotAddressAdapter exists before initData posts its request, so DataCallback has an
        // adapter to fill.
        rv.setLayoutManager(new LinearLayoutManager(this));
        hotAddressAdapter = new HotAddressAdapter();
        rv.setAdapter(hotAddressAdapter);
        hotAddressAdapter.setOnItemClickListener(new HotAddressItemListener());
    }

    private class HotAddressItemListener implements HotAddressAdapter.MyItemClickListener {
        /**
         * Each adapter row shows two areas, so the row position and the tag together give the list
         * index. Tag "0" is the left entry at position*2, and any other tag is the right entry at
         * position*2+1. Example: row 3 gives index 6 on the left and 7 on the right.
         */
        @Override
        public void onItemClick(View view, int position, String tag) {

            List<HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean> list = hotAddressAdapter.getData();
            //如果是左边
            if (TextUtils.equals(tag, "0")) {
                HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean areaListBean = list.get(position * 2);
                SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
                suggestionInfo.key = areaListBean.name;
                suggestionInfo.district = areaListBean.address;
                // The position string is split at the first "*": the part before it is read as
                // longitude and the part after it as latitude. Example: "87.6*43.8" gives lon 87.6
                // and lat 43.8. The string must contain "*", otherwise substring(0, -1) throws.
                String pt = areaListBean.position;
                double lat = Double.valueOf(pt.substring(pt.indexOf("*") + 1, pt.length()));
                double lon = Double.valueOf(pt.substring(0, pt.indexOf("*")));
                LatLng latLng = new LatLng(lat, lon);
                suggestionInfo.pt = latLng;
                //存SP
                saveHistoryAddr(suggestionInfo);
                hotAreaBackUpPage(areaListBean);
            } else {
                //如果是右边
                HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean areaListBean = list.get(position * 2+1);
                SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
                suggestionInfo.key = areaListBean.name;
                suggestionInfo.district = areaListBean.address;
                String pt = areaListBean.position;
                double lat = Double.valueOf(pt.substring(pt.indexOf("*") + 1, pt.length()));
                double lon = Double.valueOf(pt.substring(0, pt.indexOf("*")));
                LatLng latLng = new LatLng(lat, lon);
                suggestionInfo.pt = latLng;
                //存SP
                saveHistoryAddr(suggestionInfo);
                hotAreaBackUpPage(areaListBean);
            }
        }
    }

    /**
     * 搜索框文字变化的监听
     */
    private class SearchTextChangeListener extends OnTextChangedListener {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than the callback's sequence. Empty text hides the
            // results panel and the delete icon. Any other text shows the icon and passes the
            // keyword to the adapter, but it starts no suggestion request, since only the keyboard
            // search action does that.
            String s1 = searchEt.getText().toString();
            if (s1.length() == 0) {
                searchResultLl.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
                //更改rv中要显示的内容
                searchAddressAdapter.setKeyword(s1);
            }

        }
    }

    /**
     * 关键字的键盘搜索事件的监听
     */
    private class SearchListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled. Blank or whitespace-only input shows a prompt and
            // does nothing else; otherwise the trimmed text is searched and the keyboard is
            // hidden. Returning false leaves the event unconsumed, so the editor's default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s1 = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(s1)) {
                    App.toast(R.string.please_input_serach_content);
                    return false;
                }
                //显示搜索结果界面，并且显示搜索的内容
                searchAddress(s1);
                //关闭键盘
                ActivityUtil.hideSoftKeyBoard(ChooseAddressActivity.this, searchEt);
            }
            return false;
        }
    }

    /**
     * 跳转到该Activity
     *
     * @param activity activity
     */
    public static void toChooseAddressActivity(Activity activity) {
        // Starts the activity without extras or a request code, so initView falls back to the
        // default city and no selection result reaches this caller.
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 城市名称，城市id和入参pt
     *
     * @param activity
     * @param cityName
     * @param cityId
     * @param inAddressPt
     * @param requestCode
     */
    public static void toChooseAddressActivity(Activity activity, String cityName, String cityId, String inAddressPt, int requestCode) {
        // Passes the city, the city id and the starting position as extras and starts for a
        // result. The caller reads addressName and addressPt from the returned intent.
        Intent intent = new Intent(activity, ChooseAddressActivity.class)
                                        .putExtra("cityName",cityName)
                                            .putExtra("cityId",cityId)
                                                .putExtra("inAddressPt",inAddressPt);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * 搜索地址
     *
     * @param city 要搜索的关键字
     */
    private void searchAddress(String city) {
        // Suggestions are limited to cityName. Results arrive later in the listener field, while
        // the results panel is shown at once.
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(city).city(cityName));
        showSearchText();
    }


    /**
     * 显示搜索的文字
     */
    private void showSearchText() {
        searchResultLl.setVisibility(View.VISIBLE);
    }

    /**
     * 清除搜索框的文字
     */
    @OnClick(R.id.iv_delete_ChooseAddressActivity)
    public void deleteSearchText() {
        // Setting null empties the field, and the text watcher then hides the results panel and
        // this icon.
        searchEt.setText(null);
    }

    /**
     * 选择搜索地址回退到呼叫页面需要的参数
     *
     * @param param1 参数1
     */
    private void backUpPage(SuggestionResult.SuggestionInfo param1) {
        // An entry without coordinates shows a not-found toast and keeps the page open.
        if (param1.pt == null) {
            Toast.makeText(ChooseAddressActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("addressName", param1.key);
        // The position is returned as longitude, "*", latitude. Example: latitude 43.8 and
        // longitude 87.6 give "87.6*43.8", the same order HotAddressItemListener parses.
        intent.putExtra("addressPt", param1.pt.longitude + "*" + param1.pt.latitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择必去热门地点回退到呼叫页面需要的参数
     *
     * @param areaListBean 参数
     */
    private void hotAreaBackUpPage(HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean areaListBean) {
        Intent intent = new Intent();
        intent.putExtra("addressName", areaListBean.name);
        // The area's position string is passed back exactly as the server sent it.
        intent.putExtra("addressPt", areaListBean.position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adds a pick to the stored JSON history. It skips any pick whose key is already stored and
     * leaves that existing entry where it is. Once four entries are stored, a new key drops the
     * oldest at index 0 before being appended. Example: A, B, C, D plus E becomes B, C, D, E,
     * while adding B leaves the list unchanged.
     */
    private void saveHistoryAddr(SuggestionResult.SuggestionInfo param1) {
        Gson gson = new Gson();
        String s = SpUtil.getHostAddr();
        // A null or empty stored string starts a fresh list holding only this pick.
        if (TextUtils.isEmpty(s)) {
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            list.add(param1);
            SpUtil.saveHostAddr(gson.toJson(list));
        } else {
            List<SuggestionResult.SuggestionInfo> list = gson.fromJson(s, new TypeToken<List<SuggestionResult.SuggestionInfo>>() {
            }.getType());
            if (list.size() == 0) {
                //如果size时0，也就代表是没有，那么就可以添加了
                list.add(param1);
                SpUtil.saveHostAddr(gson.toJson(list));
            } else {
                //最多存4个
                if (list.size() < 4 && list.size() > 0) {
                    boolean flag = true;
                    //如果存在，不能存
                    for (SuggestionResult.SuggestionInfo suggestionInfo : list) {
                        if (TextUtils.equals(suggestionInfo.key, param1.key)) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        list.add(param1);
                        SpUtil.saveHostAddr(gson.toJson(list));
                    }
                } else {
                    // With four or more entries, a new key evicts the first entry, so the size
                    // stays the same.
                    boolean flag = true;
                    //如果存在，不能存
                    for (SuggestionResult.SuggestionInfo suggestionInfo : list) {
                        if (TextUtils.equals(suggestionInfo.key, param1.key)) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        list.remove(0);
                        list.add(param1);
                        SpUtil.saveHostAddr(gson.toJson(list));
                    }
                }
            }
        }


    }
}
