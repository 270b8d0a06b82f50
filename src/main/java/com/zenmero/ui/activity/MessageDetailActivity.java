/*
 * Shows one message in full. It reads messageId from the launching intent, posts a
 * USER_MESSAGE_DETAIL request, and fills the title, formatted time and content from the response.
 * LoadLayout switches between the loading, failed and content states. hasData decides whether a
 * failed reload keeps the visible content or shows the failure view. A pull-to-refresh reloads
 * without the loading state, while the failure view's refresh button reloads with it. When the
 * message carries a relation, a link view appears that opens the related order or event page.
 * Pressing back returns RESULT_OK to the caller.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.MessageDetailRequestBean;
import com.zenmero.bean.response.MessageDetailResponseBean;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.DateUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.ShapeUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

public class MessageDetailActivity extends BaseActivity{

    @BindView(R.id.ll_messageGroup_messageDetailActivity)
    View messageGroup;
    @BindView(R.id.tv_messageContent_messageDetailActivity)
    TextView contentTv;
    @BindView(R.id.loadLayout_messageDetailActivity)
    LoadLayout loadLayout;//加载布局
    @BindView(R.id.srl_messageDetailActivity)
    SwipeRefreshLayout srl;

    @BindView(R.id.tv_messageTitle_messageDetailActivity)
    TextView messageTitleTv;
    @BindView(R.id.tv_messageTime_messageDetailActivity)
    TextView messageTimeTv;
    @BindView(R.id.tv_toDetail_messageDetailActivity)
    View toDetailTv;
    @BindView(R.id.sbv_MessageDetailActivity)
    StatusBarView sbv;//状态栏
    @BindView(R.id.tl_MessageDetailActivity)
    TitleLayout tl;//标题栏

    private String messageId;
    private String relationType;
    private String relationId;

    /**
     * Set after every onSuccess callback, even one whose response check failed, and never reset.
     * Before the first success, both a network failure and a rejected response show the failure
     * view.
     */
    private boolean hasData;//原数据用来判断刷新的时候数据加载失败后，是否保持原有界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_message_detail);
        // Binding must happen before initView and initData, because both touch the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    /**
     * Shows the full loading state and rereads messageId from the intent before requesting. It
     * serves both the first load and the failure view's retry button.
     */
    private void initData(){
        loadLayout.showLoading(null);
        messageId = getIntent().getStringExtra("messageId");
        loadData();
    }

    /**
     * Posts the request built around messageId, and DataCallback receives either outcome. A swipe
     * refresh calls this directly, so the loading view is skipped and the current content stays
     * visible.
     */
    private void loadData(){
        String requestBean = HttpParamUtil.parseRequestBean("USER_MESSAGE_DETAIL",
                new MessageDetailRequestBean(messageId));
        LogUtils.w("消息详情报文：" + requestBean);
        postJson("http://merchant.example/server/client/interface/", requestBean, new DataCallback());
    }

    private void initView(){
        sbv.initHeight(this);
        tl.setWhiteBackStyle();

        Resources resources = getResources();
        loadLayout.setOnRefreshClickListener(new RefreshDataListener());
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        // The message block gets a white rectangle shape, built by ShapeUtil with the x15
        // dimension, instead of a layout background.
        messageGroup.setBackground(ShapeUtil.createRectangleShape(
                resources.getColor(R.color.white), (int) resources.getDimension(R.dimen.x15)));

        srl.setColorSchemeColors(getResources().getColor(R.color.red_e33534));
        srl.setOnRefreshListener(new RefreshListener());
    }

    /**
     * Started for result, so the caller's onActivityResult later receives requestCode with
     * RESULT_OK once back is pressed.
     */
    public static void toMessageDetailActivity(Activity activity, String messageId, int requestCode) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("messageId", messageId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showData(String result){
        LogUtils.w("消息详情结果：：" + result);
        // Parsed before the response check, but the bean is read only after checkResponse passes.
        MessageDetailResponseBean messagesResponseBean = new Gson().fromJson(result,
                MessageDetailResponseBean.class);
        // A rejected response replaces the screen with the failure view only when nothing has been
        // shown yet. Otherwise the old content stays.
        if (!OkHttpUtils.checkResponse(result, this)){
            if (!hasData){
                loadLayout.showLoadFailed(null);
            }
            return;
        }
        MessageDetailResponseBean.RESPONSEBean.BODYBean messageBean =
                messagesResponseBean.RESPONSE.BODY;
        //显示内容
        messageTitleTv.setText(messageBean.title);
        //时间显示
        messageTimeTv.setText(DateUtil.getDateTextByDateText2(messageBean.date));
        contentTv.setText(messageBean.content);
        //判断是否有关联消息
        if (TextUtils.isEmpty(messageBean.relationType) || TextUtils.isEmpty(messageBean.relationId)) {
            toDetailTv.setVisibility(View.GONE);
        } else {
            relationType = messageBean.relationType;
            relationId = messageBean.relationId;
            toDetailTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_toDetail_messageDetailActivity)
    public void toDetail(){
        // "0" opens the order detail for relationId, and "1" opens the event web page with a fixed
        // title. Any other value does nothing.
        switch (relationType){
            case "0":
                OrderDetailActivity.toOrderDetailActivity(this, relationId);
                break;
            case "1":
                EventsDetailsWebViewActivity.goEventsDetailsWebViewActivity(this,relationId,"活动详情");
                break;
        }
    }
    private class DataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            // The spinner is stopped in both callbacks so that a pull-to-refresh never keeps
            // spinning.
            srl.setRefreshing(false);
            // The content state is shown before showData, which can still switch to the failure
            // view if the response check fails and hasData is false.
            loadLayout.showLoadSuccess();
            showData(result);
            hasData = true;
        }

        @Override
        public void onFailed(Throwable e) {
            srl.setRefreshing(false);
            // A failed refresh after a successful load keeps the earlier content on screen. Only a
            // first load that fails shows the failure view.
            if (hasData) {
                loadLayout.showLoadSuccess();
            }else {
                loadLayout.showLoadFailed(null);
            }
        }
    }
    private class RefreshDataListener implements OnRefreshClickListener {

        @Override
        public void onRefreshClick() {
            initData();
        }
    }
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK, however the page was reached, before finishing.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
