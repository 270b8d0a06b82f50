/*
 * Shows a bottom popup describing one store: its name, price, rating stars and a paged list of
 * user comments filtered by rating tab. setData fills the header from a store detail bean and then
 * programmatically clicks the "all" tab, which starts a fresh comment load. Comment pages are
 * requested through the host activity, and LoadCommentDataCallback either replaces or appends the
 * adapter's data depending on whether the request was a fresh load or a load-more. A shared
 * sequence counter and the currentIndex page cursor keep late or stale responses from mixing into
 * the visible list.
 */
package com.zenmero.ui.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.bean.request.StoresCommentRequestBean;
import com.zenmero.bean.response.StoresCommentResponseBean;
import com.zenmero.bean.response.StoresDetailResponseBean;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.adapter.StoresInfoPwCommentAdapter;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.LogUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.List;

public class StoresInfoPw extends PopupWindow {
    /**
     * Typed as the concrete activity because toOrder and loadData call its toConfirmOrder and
     * loadStoresCommentData methods.
     */
    private ChooseCarListActivity context;
    private final Resources res;
    /**
     * Chooses the price unit in setPrice: per day when true, per month otherwise.
     */
    private boolean isShort;
    private View contentView,headView;
    private String carId;
    /**
     * Set by setData; toOrder and loadData read its body, so setData must run before either can be
     * used.
     */
    private StoresDetailResponseBean bean;
    @BindView(R.id.rv_StoresInfoPw)
    RecyclerView rv;
    @BindView(R.id.tv_name_StoresInfoPw)
    BaseTextView nameTv;
    @BindView(R.id.tv_price_StoresInfoPw)
    BaseTextView priceTv;
    @BindView(R.id.tv_totalPrice_StoresInfoPw)
    BaseTextView totalPriceTv;
    private CommentTypeListener commentTypeListener;
    private StoresInfoPwCommentAdapter adapter;
    BaseTextView scoreTv,commentCountTv,allTv,praiseTv,midReviewsTv,poolReviewsTv;
    LinearLayout carStateSb,serviceAttitudeSb,carClearSb;
    View loadView;
    /**
     * Start index of the last page loaded, 1-based: 1 after a fresh load, then 11, 21 and so on as
     * pages of 10 are appended.
     */
    private int currentIndex;
    private boolean tagShowAll;
    /**
     * Bumped on every fresh load; each callback captures the value at creation and ignores its
     * result if the counter has moved on.
     */
    private int commentRequestSeq;
    /**
     * Inflates the rating header as the adapter's first row, so it scrolls with the comments, and
     * routes all four tab views to one shared listener.
     */
    private void initHeadView() {
        commentTypeListener = new CommentTypeListener();
        headView= LayoutInflater.from(context).inflate(R.layout.head_view_car_list_stores_list,rv,false);
        adapter.addHeaderView(headView);
        scoreTv = (BaseTextView) headView.findViewById(R.id.tv_score_StoresInfoPwListHead);
         carStateSb = (LinearLayout) headView.findViewById(R.id.ll_carStateStarBar_StoresInfoPwListHead);
        serviceAttitudeSb = (LinearLayout) headView.findViewById(R.id.ll_serviceAttitude_StoresInfoPwListHead);
        carClearSb = (LinearLayout) headView.findViewById(R.id.ll_carClear_StoresInfoPwListHead);
        commentCountTv = (BaseTextView) headView.findViewById(R.id.tv_commentCount_carClear_StoresInfoPwListHead);
       allTv = (BaseTextView) headView.findViewById(R.id.tv_all_StoresInfoPwListHead);
         praiseTv = (BaseTextView) headView.findViewById(R.id.tv_praise_StoresInfoPwListHead);
         midReviewsTv = (BaseTextView) headView.findViewById(R.id.tv_midReviews_StoresInfoPwListHead);
         poolReviewsTv = (BaseTextView) headView.findViewById(R.id.tv_poolReviews_StoresInfoPwListHead);
        loadView=headView.findViewById(R.id.ll_load_StoresInfoPwListHead);
        allTv.setOnClickListener(commentTypeListener);
        praiseTv.setOnClickListener(commentTypeListener);
        midReviewsTv.setOnClickListener(commentTypeListener);
        poolReviewsTv.setOnClickListener(commentTypeListener);
    }

    public StoresInfoPw(ChooseCarListActivity context, boolean isShort) {
        super(context);
        this.context = context;
        res = context.getResources();
        this.isShort = isShort;
        init();
    }

    /**
     * ButterKnife.bind must come before initView, because initView uses the bound RecyclerView and
     * initHeadView needs the adapter initView creates.
     */
    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is fixed at twice the x600 dimension rather than wrapping content, so the list
        // scrolls inside a constant-height sheet.
        setHeight(2 * res.getDimensionPixelSize(R.dimen.x600));
        contentView = View.inflate(context, R.layout.popup_window_stores_info, null);
        setContentView(contentView);
        ButterKnife.bind(this,contentView);
        initView();
        contentView.setBackground(new ColorDrawable(Color.WHITE));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoresInfoPwCommentAdapter();
        adapter.setOnLoadMoreListener(new LoadMoreListener(), rv);
        rv.setAdapter(adapter);

        initHeadView();
    }

    @OnClick(R.id.tv_toOrder_StoresInfoPw)
    public void toOrder() {
        StoresDetailResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
        context.toConfirmOrder(carId,body.totalPrice);
    }

    /**
     * Resets the comment list and cursor, then fills the header and price before triggering the
     * first load.
     */
    public void setData(StoresDetailResponseBean bean, String carId) {
        this.carId = carId;
        this.bean = bean;
        StoresDetailResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
        nameTv.setText(body.name);
        scoreTv.setText(body.comment.total);
        setStarLevel(body.comment.score1, carStateSb);
        setStarLevel(body.comment.score2, serviceAttitudeSb);
        setStarLevel(body.comment.score3, carClearSb);
        commentCountTv.setText("用户点评(" + body.commentCount + ")");
        allTv.setText("全部(" + body.comment.count1 + ")");
        praiseTv.setText("好评(" + body.comment.count2 + ")");
        midReviewsTv.setText("一般(" + body.comment.count3 + ")");
        poolReviewsTv.setText("很差(" + body.comment.count4 + ")");
        adapter.setNewData(null);
        currentIndex=1;
        setPrice(body.price, body.totalPrice);
        // Clearing the selection first keeps CommentTypeListener from returning early when "all"
        // was already selected from a previous store.
        allTv.setSelected(false);
        commentTypeListener.onClick(allTv);
    }

    /**
     * Builds "¥" + price + unit. The colour span covers the currency sign and the price; the size
     * span starts at index 1, so it covers only the price. Example: price "120" gives "¥120/天",
     * coloured over chars 0–3 and enlarged over 1–3.
     */
    private void setPrice(String price, String totalPrice) {
        String day = "¥"+price + "/" + (isShort ? "天" : "月");
        SpannableString spannableString = new SpannableString(day);
        int color = priceTv.getResources().getColor(R.color.yellow_f6ab1b);
        int size = priceTv.getResources().getDimensionPixelSize(R.dimen.x44);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(size), 1, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceTv.setText(spannableString);
        totalPriceTv.setText("总价 " + totalPrice);
    }
    /**
     * Parses the score as a float and paints five stars held in the bar's children 1 to 5; child 0
     * is never touched. A non-numeric score makes parseFloat throw.
     */
    private void setStarLevel(String level, LinearLayout starBar) {
        float displayLevel = Float.parseFloat(level);
        for (int i = 0; i < 5; i++) {
            ImageView iv = (ImageView) starBar.getChildAt(i + 1);
            // A star is full for every index below the score, so 3.5 lights stars 0–3 and leaves
            // star 4 gray.
            if (displayLevel > i)
                iv.setImageResource(R.mipmap.star_yellow);
            else
                iv.setImageResource(R.mipmap.star_gray);
        }
        // Second pass swaps in a half star only where the score is exactly i + 0.5; with 3.5, star
        // 3 becomes half, giving three and a half stars in total.
        for (int i = 0; i < 5; i++) {
            if (displayLevel - i == 0.5) {
                ImageView iv = (ImageView) starBar.getChildAt(i + 1);
                iv.setImageResource(R.mipmap.start_yellow_half);
            }
        }
    }
    @OnClick(R.id.iv_close_StoresInfoPw)
    public void close() {
        dismiss();
    }
    /**
     * Acts as a radio group: a tap on the selected tab does nothing, otherwise only the tapped tab
     * becomes selected and a fresh load (loadType 0) for its filter starts.
     */
    private class CommentTypeListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(v.isSelected())
                return;
            allTv.setSelected(v==allTv);
            praiseTv.setSelected(v==praiseTv);
            midReviewsTv.setSelected(v==midReviewsTv);
            poolReviewsTv.setSelected(v==poolReviewsTv);
            String type=getLoadType(v);
            loadData(type,0);
        }
    }
    /**
     * Maps a tab view to the request keyword; "1" is the default, so the "all" tab and any unknown
     * id both request every comment.
     */
    private String getLoadType(View v) {
        String type="1";
        switch (v.getId()){
            case R.id.tv_praise_StoresInfoPwListHead:
                type="2";
                break;
            case R.id.tv_midReviews_StoresInfoPwListHead:
                type="3";
                break;
            case R.id.tv_poolReviews_StoresInfoPwListHead:
                type="4";
                break;
        }
        return type;
    }
    /**
     * loadType 0 starts from index 1, clears the list and shows the loading view; any other value
     * requests the next page of 10 after currentIndex without the loading view.
     */
    private void loadData(String type,int loadType) {
        StoresCommentRequestBean bean=new StoresCommentRequestBean();
        bean.id=StoresInfoPw.this.bean.RESPONSE.BODY.id;
        bean.keywords=type;
        bean.pageInfo.pageSize="10";
        if(loadType==0) {
            // Incremented before the callback is built, so the new callback captures the new value
            // and any older in-flight callbacks become stale.
            commentRequestSeq++;
            loadView.setVisibility(View.VISIBLE);
            adapter.setNewData(null);
            bean.pageInfo.startIndex="1";
        }else {
            // Example: after the first page, currentIndex is 1, so the next request starts at 11;
            // once that succeeds, currentIndex becomes 11.
            bean.pageInfo.startIndex=(currentIndex+10)+"";
            loadView.setVisibility(View.GONE);
        }
        String json= HttpParamUtil.parseRequestBean("STORE_COMMENT_LIST",bean);
        LogUtils.w(bean.pageInfo.startIndex+"门店评论报文："+json);
        context.loadStoresCommentData(json,new LoadCommentDataCallback(loadType));
    }
    private class LoadCommentDataCallback implements HttpCallBack {
        private int type;
        /**
         * Initialised when the callback is constructed, capturing the sequence value current at
         * that moment.
         */
        private final int seq = commentRequestSeq;

        public LoadCommentDataCallback(int type) {
            this.type = type;
        }

        @Override
        public void onSuccess(String bean) {
            // Results that arrive after the popup has closed, or after a newer tab or store
            // request, are dropped.
            if(!isShowing() || seq != commentRequestSeq)
                return;
            LogUtils.w("门店评论结果："+bean);
            // The loading view and load-more spinner are reset before checkResponse, so they stop
            // even when the server reports an error.
            loadView.setVisibility(View.GONE);
            adapter.loadMoreComplete();
            if(!OkHttpUtils.checkResponse(bean,context))
                return;
            Gson gson = new Gson();
            StoresCommentResponseBean b=gson.fromJson(bean,StoresCommentResponseBean.class);
            List<StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean> list = b.RESPONSE.BODY.commentList;
            // A fresh load replaces the list and resets the cursor; a load-more appends and moves
            // the cursor forward by one page size.
            if(type==0) {
                adapter.setNewData(list);
                currentIndex=1;
            }
            else {
                adapter.addData(list);
                currentIndex+=10;
            }
            // A page shorter than the request's page size of 10 means there is nothing further, so
            // load-more is turned off.
            if(list.size()<10)
                adapter.loadMoreEnd();
        }

        @Override
        public void onFailed(Throwable e) {
            // On failure the list is left as it was; only the loading indicators are cleared so
            // the user can retry.
            App.toast(R.string.network_failed);
            loadView.setVisibility(View.GONE);
            adapter.loadMoreComplete();
        }

    }
    /**
     * Finds the selected tab by scanning the siblings of the "all" tab and reloads with that tab's
     * filter as a next page; if no tab is selected, nothing loads.
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

        @Override
        public void onLoadMoreRequested() {
            ViewGroup vg = (ViewGroup) allTv.getParent();
            for(int i=0;i<vg.getChildCount();i++){
                View v=vg.getChildAt(i);
                if(v.isSelected()){
                    String type=getLoadType(v);
                    loadData(type,1);
                    break;
                }
            }
        }
    }
}
