/*
 * Shows the FAQ tab. onCreateView binds the views and sets up the title and retry, then loadData
 * posts the question-list request while the load layout shows loading. QuestionCallback checks the
 * reply and passes the category list to showData. showData rebuilds questionGroupLl with one
 * inflated group per category, filled with the category name, the logo and the question texts,
 * every question linked to QUESTION_URL. The load layout then ends in the success, empty or failed
 * state, and the title's right text opens ConversationListActivity.
 */
package com.zenmero.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.response.QuestionResponseBean;
import com.zenmero.ui.activity.ConversationListActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.ViewUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.httputil.UrlUtil;

import java.util.List;

/**
 * 客服：常见问题按分类分组显示（OTHER_FAQ_LIST），每组最多4个问题；点问题在弹框中打开问题页面；
 * 标题栏右侧“在线客服”打开客服会话页。
 */
public class CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.sbv_CustomerServiceFragment)
    StatusBarView sbv;
    @BindView(R.id.tl_CustomerServiceFragment)
    TitleLayout tl;
    @BindView(R.id.loadLayout_CustomerServiceFragment)
    LoadLayout loadLayout;
    @BindView(R.id.ll_questionGroup_CustomerServiceFragment)
    LinearLayout questionGroupLl;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_customer_service, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadData();
        return view;
    }

    private void initView() {
        sbv.initHeight(getActivity());
        tl.setWhiteBackStyle();
        // INVISIBLE hides the back icon but keeps its space in the title bar.
        tl.setBackIvVisibility(View.INVISIBLE);
        tl.setRightText(getString(R.string.customer_service));
        tl.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ConversationListActivity.class));
            }
        });
        // Tapping retry in the failed or empty state sends the same request again.
        loadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                loadData();
            }
        });
    }

    /**
     * 获取常见问题列表
     */
    private void loadData() {
        loadLayout.showLoading(null);
        // No request bean is passed for this service id.
        String json = HttpParamUtil.parseRequestBean(UrlUtil.SERVICE_ID_QUESTION_LIST, null);
        LogUtils.w("常见问题报文：" + json);
        postJson(UrlUtil.SERVER_INTERFACE, json, new QuestionCallback());
    }

    private class QuestionCallback implements HttpCallBack {
        @Override
        public void onSuccess(String json) {
            LogUtils.w("常见问题结果：" + json);
            // A reply that fails checkResponse moves the layout to the failed state, from which a
            // tap retries.
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                loadLayout.showLoadFailed(null);
                return;
            }
            showData(new Gson().fromJson(json, QuestionResponseBean.class).RESPONSE.BODY.modelList);
        }

        @Override
        public void onFailed(Throwable e) {
            loadLayout.showLoadFailed(null);
        }
    }

    /**
     * 每个分类一组：分类名作标题，问题依次填入，点击时以问题为标题打开问题页面
     */
    private void showData(List<QuestionResponseBean.RESPONSEBean.BODYBean.ModelListBean> modelList) {
        // Clearing first stops a reload from appending duplicate groups, and leaves no stale
        // groups behind the empty state.
        questionGroupLl.removeAllViews();
        if (modelList == null || modelList.isEmpty()) {
            loadLayout.showNullData(null);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (QuestionResponseBean.RESPONSEBean.BODYBean.ModelListBean model : modelList) {
            // A null questionList counts as zero questions, so the category still gets a group
            // showing only its title.
            int size = model.questionList == null ? 0 : model.questionList.size();
            String[] questions = new String[size];
            String[] urls = new String[size];
            for (int i = 0; i < size; i++) {
                questions[i] = model.questionList.get(i).q;
                // questions and urls are parallel arrays: index i pairs question i with its link,
                // and every link here is the same QUESTION_URL.
                urls[i] = UrlUtil.QUESTION_URL;
            }
            // The row is inflated against the group so its layout params apply, but not attached;
            // addView below attaches it.
            View item = inflater.inflate(R.layout.item_layout_custom_service, questionGroupLl, false);
            ViewUtil.setCustomerServiceItemValues(model.modelName, R.mipmap.logo, item, questions);
            ViewUtil.setCustomerServiceItemUrl(item, urls);
            questionGroupLl.addView(item);
        }
        loadLayout.showLoadSuccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings nulls the view fields until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
