/*
 * Shows one store's details and a paged list of its customer comments. onCreate binds the views,
 * and initView builds the comment list with an inflated header. initData then reads the store JSON
 * from the intent and sends two POSTs. The detail response fills the header through showData, and
 * loadCommentData fetches comments ten at a time for the category checked in the header's radio
 * group. Category change, pull-to-refresh and the retry action restart from the first page,
 * load-more appends, and CommentCallback's mode tells these apart and moves currentIndex.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.bean.request.IdRequestBean;
import com.zenmero.bean.request.StoresCommentRequestBean;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.bean.response.StoresCommentResponseBean;
import com.zenmero.bean.response.StoresDetailResponseBean;
import com.zenmero.ui.adapter.StoreDetailCommentAdapter;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;

import java.util.List;

import rx.Subscription;

/**
 * Function :    门店详情
 */
public class StoreDetailActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate; the binding class sets these five fields and
     * clears them again on unbind.
     */
    @BindView(R.id.sbv_StoreDetailActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_StoreDetailActivity)
    TitleLayout tl;
    @BindView(R.id.rv_StoreDetailActivity)
    RecyclerView rv;
    @BindView(R.id.loadLayout_StoreDetailActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_StoresDetailActivity)
    SwipeRefreshLayout srl;
    /*评论列表头部*/
    private View headView;
    private StoreDetailCommentAdapter adapter;
    /**
     * These header widgets are looked up from headView in initHeadViewRv, so they exist only after
     * initView has inflated the header.
     */
    BaseTextView level;
    LinearLayout starLl;
    BaseTextView scoreTv;
    LinearLayout carStateSb;
    LinearLayout serviceAttitudeSb;
    LinearLayout carClearSb;
    BaseTextView nameTv;
    BaseTextView timeTv;
    private ShoreDetailImageAdapter headRvAdapter;

    /**
     * Set from the intent's store JSON in initData; sent as the id of every comment request and as
     * the storeId of a booking.
     */
    private String storesId;
    /**
     * Latest comment request; loadCommentData unsubscribes it while still active before starting
     * another.
     */
    private Subscription subscription;
    /**
     * 门店所在城市名
     */
    private String city;
    /**
     * 门店客服电话
     */
    private String phone;
    /**
     * 最近一次加载的评论页的起始序号
     */
    private int currentIndex;
    /**
     * The position of its checked child becomes the keywords of each comment request, through
     * getCommentType.
     */
    RadioGroup rg;
    /**
     * position and address are filled by showData and copied into both pick-up and return info by
     * toChooseCar; they stay null until the detail request succeeds.
     */
    private String position;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        // initView must run first: initData touches adapter and srl, and showData writes into the
        // header widgets that initHeadViewRv caches.
        initView();
        initData();
    }

    /**
     * Sets up the horizontal image strip in the header, with image size and spacing taken from
     * dimension resources, and caches the header views that showData fills.
     */
    private void initHeadViewRv() {
        RecyclerView rv = (RecyclerView) headView.findViewById(R.id.rv_StoreDetailCommentListHead);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        Resources resources = getResources();
        int imgWidth = resources.getDimensionPixelSize(R.dimen.x450);
        int imgHeight = resources.getDimensionPixelSize(R.dimen.x300);
        int space = resources.getDimensionPixelSize(R.dimen.x20);
        headRvAdapter = new ShoreDetailImageAdapter(imgWidth, imgHeight, space);
        rv.setAdapter(headRvAdapter);
        level = headView.findViewById(R.id.tv_level_StoreDetailActivity);
        starLl = headView.findViewById(R.id.ll_star_StoreDetailActivity);
        scoreTv = headView.findViewById(R.id.tv_score_StoresInfoPwListHead);
        carStateSb = headView.findViewById(R.id.ll_carStateStarBar_StoresInfoPwListHead);
        serviceAttitudeSb = headView.findViewById(R.id.ll_serviceAttitude_StoresInfoPwListHead);
        carClearSb = headView.findViewById(R.id.ll_carClear_StoresInfoPwListHead);
        nameTv = headView.findViewById(R.id.tv_name_StoreDetailActivity);
        timeTv = headView.findViewById(R.id.tv_time_StoreDetailActivity);
        rg = headView.findViewById(R.id.rg_StoreDetailCommentListHead);
        // Any change of the checked button reloads comments from the first page through
        // TypeChangeListener.
        rg.setOnCheckedChangeListener(new TypeChangeListener());
    }

    /**
     * Also serves as the retry action of the load-failed view, so each call re-reads the intent,
     * requests details again and reloads the first comment page.
     */
    private void initData() {
        String cityJson = getIntent().getStringExtra("cityJSON");
        StoreDataBean bean = new Gson().fromJson(cityJson, StoreDataBean.class);
        storesId = bean.id;
        String json = HttpParamUtil.parseRequestBean("STORE_DETAIL", new IdRequestBean(bean.id));
        LogUtils.w("门店详情报文：" + json);
        postJson("http://api.example/server/client/interface/", json, new StoresDetailDataCallback());
        loadLayout.showLoading(null);

        // Restarts paging at 1; mode 0 also asks for startIndex 1.
        currentIndex = 1;
        // Pull-to-refresh and load-more stay off while the first page loads; CommentCallback turns
        // both back on when it answers.
        srl.setEnabled(false);
        srl.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        loadCommentData(0);
    }

    /**
     * 选取当前的评论分类
     *
     * @return 选中按钮的序号（从1开始），没有选中时为1
     */
    private String getCommentType() {
        for (int i = 0; i < rg.getChildCount(); i++) {
            // Each child is cast to RadioButton, so the group must hold only radio buttons, and
            // their order defines the numbering.
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            if (rb.isChecked()) {
                // For example, a checked third button gives "3".
                return (i + 1) + "";
            }
        }
        return "1";
    }

    private void showData(StoresDetailResponseBean data) {
        // Kept for toChooseCar and the map screen; read here, so it stays null until the detail
        // response arrives.
        city = getIntent().getStringExtra("cityName");
        StoresDetailResponseBean.RESPONSEBean.BODYBean bodyBean = data.RESPONSE.BODY;
        nameTv.setText(bodyBean.name);
        timeTv.setText("营业时间 " + bodyBean.serviceTime);
        // The overall total is shown twice, in the level view and in the score view.
        level.setText(bodyBean.comment.total);
        position = bodyBean.position;
        address = bodyBean.address;
        scoreTv.setText(bodyBean.comment.total);
        // score1 to score3 must parse as floats, or setStarLevel throws NumberFormatException.
        setStarLevel(bodyBean.comment.score1, carStateSb);
        setStarLevel(bodyBean.comment.score2, serviceAttitudeSb);
        setStarLevel(bodyBean.comment.score3, carClearSb);
        headRvAdapter.setData(bodyBean.imgList);
        ((TextView) headView.findViewById(R.id.tv_address_StoreDetailCommentHead)).setText(bodyBean.address);
        headView.findViewById(R.id.ll_addressItem_StoreDetailCommentHead).setOnClickListener(new AddressListener());
        TextView tvPhone = headView.findViewById(R.id.tv_phone_StoreDetailCommentHead);
        // The phone listener is attached only here, after the detail response arrives, so phone
        // has been stored by the time a click can reach it.
        tvPhone.setOnClickListener(new PhoneListener());
        tvPhone.setText(bodyBean.serviceNumber);
        TextView tvCommentCount = headView.findViewById(R.id.tv_commentCount_StoreDetailCommentHead);
        setCommentCount(tvCommentCount, bodyBean.comment.count1);

        StoresDetailResponseBean.RESPONSEBean.BODYBean.CommentBean comment = bodyBean.comment;
        // count1 to count4 label the four category buttons in order: all, good, average, poor.
        RadioButton rb1 = headView.findViewById(R.id.rb_type1_StoreDetailCommentListHead);
        rb1.setText("全部(" + comment.count1 + ")");
        RadioButton rb2 = headView.findViewById(R.id.rb_type2_StoreDetailCommentListHead);
        rb2.setText("好评(" + comment.count2 + ")");
        RadioButton rb3 = headView.findViewById(R.id.rb_type3_StoreDetailCommentListHead);
        rb3.setText("一般(" + comment.count3 + ")");
        RadioButton rb4 = headView.findViewById(R.id.rb_type4_StoreDetailCommentListHead);
        rb4.setText("差评(" + comment.count4 + ")");
        phone = bodyBean.serviceNumber;
    }

    /**
     * Writes the comment count into the header label and colours the part from index 6 to the
     * closing parenthesis.
     */
    private void setCommentCount(TextView tvCommentCount, String count) {
        String content = " 门店评价(" + count + ")";
        tvCommentCount.setText(content);
        int color = getResources().getColor(R.color.yellow_f6ab1b);
        // With count "12" the text has nine characters, the digits sit at 6 and 7, and the end
        // index passed is 8.
        StringUtil.setSubTextColor(tvCommentCount, 6, content.length() - 1, color);
    }

    /**
     * 设置星级评分
     *
     * @param score 评分
     * @param sb    星级的父布局
     */
    private void setStarLevel(String score, LinearLayout sb) {
        // Child 0 of the layout is skipped, and children 1 to 5 are the star images.
        float star = Float.parseFloat(score);
        int i = 0;
        while (i < 5) {
            ImageView iv = (ImageView) sb.getChildAt(i + 1);
            // Star i (counting from 0) turns yellow when the score is greater than i. So 3.2 shows
            // four yellow stars, because 3.2 > 3.
            if (star > i) {
                iv.setImageResource(R.mipmap.star_yellow);
                i++;
            } else {
                iv.setImageResource(R.mipmap.star_gray);
                i++;
            }
        }
        for (i = 0; i < 5; i++) {
            // Only exact halves match. For 3.5, stars 0 to 3 were made yellow, and at i = 3 the
            // test holds, so child 4 becomes the half star.
            if (star - i == 0.5) {
                //最多只会命中一次
                ImageView iv = (ImageView) sb.getChildAt(i + 1);
                iv.setImageResource(R.mipmap.start_yellow_half);
            }
        }
    }

    /**
     * The header is inflated with no parent and handed to the adapter before initHeadViewRv looks
     * up its children; the load-more listener is attached to rv.
     */
    private void initView() {
        sbv.initHeight(this);
        tl.setBackIvVisibility(View.VISIBLE);
        tl.setLeftBack();
        tl.setBackIvGray();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreDetailCommentAdapter();
        rv.setAdapter(adapter);
        headView = View.inflate(this, R.layout.head_view_store_detail_comment_list, null);
        adapter.setHeaderView(headView);
        adapter.setOnLoadMoreListener(new LoadMoreListener(), rv);
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        loadLayout.setOnRefreshClickListener(new RefreshListener());
        srl.setOnRefreshListener(new SrlRefreshListener());
        initHeadViewRv();
    }

    /**
     * Starts this screen for a result with four extras. The extra keys must match those read back
     * in initData, showData, toChooseCar and AddressListener. cityJSON is also passed on to the
     * map screen, and chooseCarParams is parsed into ConditionInfo by toChooseCar.
     */
    public static void toStoreDetailActivity(Activity activity, String cityJson, String city, String cityId, String params
            , int requestCode) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("cityJSON", cityJson);
        intent.putExtra("cityName", city);
        intent.putExtra("cityId", cityId);
        intent.putExtra("chooseCarParams", params);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * mode 0 asks for the first page, and any other mode asks for the page after the last one
     * loaded. Pages start at 1: with currentIndex 11, two pages are loaded and the next request
     * uses startIndex 21.
     */
    private void loadCommentData(int mode) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        StoresCommentRequestBean bodyBean = new StoresCommentRequestBean();
        bodyBean.id = storesId;
        bodyBean.keywords = getCommentType();
        // The page size of 10 must match the 10 that CommentCallback uses for the end-of-list test
        // and the currentIndex step.
        bodyBean.pageInfo.pageSize = "10";
        if (mode == 0) {
            bodyBean.pageInfo.startIndex = 1 + "";
        } else {
            bodyBean.pageInfo.startIndex = (currentIndex + 10) + "";
        }
        String json = HttpParamUtil.parseRequestBean("STORE_COMMENT_LIST", bodyBean);
        LogUtils.w("门店评论报文：index:" + bodyBean.pageInfo.startIndex + ";" + json);
        subscription = postJson("http://api.example/server/client/interface/", json, new CommentCallback(mode));
    }

    /**
     * 预约用车
     */
    @OnClick(R.id.tv_bookingCar_StoreDetailActivity)
    public void toChooseCar() {
        // city, position and address are taken from the detail response, so they are null if
        // booking is tapped before showData has run.
        String params = getIntent().getStringExtra("chooseCarParams");
        String cityId = getIntent().getStringExtra("cityId");
        ConditionInfo info = new Gson().fromJson(params, ConditionInfo.class);
        info.cityName = city;
        info.cityId = cityId;
        info.storeId = storesId;
        info.takeInfo.position = position;
        info.takeInfo.address = address;
        info.backInfo.position = position;
        info.backInfo.address = address;
        ChooseCarListActivity.toChooseCarList(this, info);
    }

    /**
     * Empties the list and switches off load-more before reloading the first page, so rows of the
     * old category are neither shown nor paged while the new request runs.
     */
    private class TypeChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            srl.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
            adapter.setNewData(null);
            loadCommentData(0);
        }
    }


    /**
     * Disables pull-to-refresh while the next page loads; CommentCallback re-enables it and
     * settles the load-more state when the request answers.
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            srl.setEnabled(false);
            adapter.loadMoreEnd();
            loadCommentData(1);
        }
    }

    /**
     * Reloads the first page of the current category, with load-more off until CommentCallback
     * re-enables it.
     */
    private class SrlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            adapter.setEnableLoadMore(false);
            loadCommentData(0);
        }
    }

    /**
     * Retry from the load-failed view reruns the whole of initData.
     */
    private class RefreshListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            initData();
        }
    }

    private class PhoneListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ZUtils.callPhoneTip(phone, getBaseActivity());
        }
    }

    private class AddressListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Passes on the same store JSON and city extras this screen received, together with
            // the TO_STORES_MAP request code.
            String cityJson = getIntent().getStringExtra("cityJSON");
            String cityId = getIntent().getStringExtra("cityId");
            StoresMap2Activity.toStoresMap2Activity(StoreDetailActivity.this, cityJson, cityId, city,
                    ActivityUtil.TO_STORES_MAP);
        }
    }

    private class CommentCallback implements HttpCallBack {
        /**
         * The mode given to loadCommentData: 0 replaces the list and resets currentIndex to 1,
         * while any other value appends the page and moves currentIndex ahead by 10.
         */
        private int mode;

        public CommentCallback(int mode) {
            this.mode = mode;
        }

        @Override
        public void onSuccess(String json) {
            LogUtils.w("门店评论结果：" + json);
            // Refresh and load-more are restored before the response is checked, so a rejected
            // response still leaves them usable.
            srl.setEnabled(true);
            srl.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                adapter.loadMoreFail();
                return;
            }
            StoresCommentResponseBean bean = new Gson().fromJson(json, StoresCommentResponseBean.class);
            List<StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean> list =
                    bean.RESPONSE.BODY.commentList;
            if (mode == 0) {
                adapter.setNewData(list);
                currentIndex = 1;
            } else {
                adapter.addData(list);
                currentIndex += 10;
            }
            // A page shorter than ten ends paging: 4 rows after a full page of 10 stop further
            // load-more. An empty result with no rows listed also shows the no-comments toast.
            if (list.size() < 10) {
                adapter.loadMoreEnd();
                if (adapter.getData().size() == 0) {
                    App.toast("暂无评论");
                }
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            srl.setEnabled(true);
            srl.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            adapter.loadMoreFail();
            // The toast shows only when nothing is listed, so a failed load-more keeps the earlier
            // rows silently.
            if (adapter.getData().size() == 0) {
                App.toast("评论加载失败");
            }
        }
    }

    /**
     * Drives the load layout. A failed or rejected detail response shows the failed view, whose
     * retry reruns initData, while success shows the content and fills the header.
     */
    private class StoresDetailDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String json) {
            LogUtils.w("门店详情：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                loadLayout.showLoadFailed(null);
                return;
            }
            StoresDetailResponseBean bean = new Gson().fromJson(json, StoresDetailResponseBean.class);
            loadLayout.showLoadSuccess();
            showData(bean);
        }

        @Override
        public void onFailed(Throwable throwable) {
            loadLayout.showLoadFailed(null);
        }
    }
}
