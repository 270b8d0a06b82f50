/*
 * Shows one kind of message in pages of 10 rows. initData shows the full-page loading state and
 * asks for the first page, and LoadDataCallback either fills the LoadLayout states for a first
 * page or appends to the adapter for later ones. All paging goes through startIndex, which swipe
 * refresh, load more and the retry click share. It only advances after a page arrives, so a failed
 * page is asked for again with the same index. Deleting a row removes it from the adapter only.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.PageListRequestBean;
import com.zenmero.bean.response.MessageListResponseBean;
import com.zenmero.ui.adapter.MessageDeleteAdapter;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;
import com.zenmero.ui.view.deleteitem.OnItemClickListener;
import com.zenmero.ui.view.deleteitem.OnLoadMoreListener;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.List;

/**
 * 消息列表：one page of MessageActivity, system messages or order messages, 10 a page
 * (USER_MESSAGE with type "1" system / "0" order and pageInfo).
 */
public class MessageListFragment extends BaseFragment {
    @BindView(R.id.loadLayout_MessageListFragment)
    LoadLayout loadLayout;
    @BindView(R.id.srl_MessageListFragment)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_MessageListFragment)
    DeleteRecyclerView rv;

    private MessageDeleteAdapter adapter;
    /** first row of the next page to ask for: 1, 11, 21, ... */
    private int startIndex = 1;

    /**
     * Used by the framework when it recreates the page; the kind then comes back with the
     * arguments.
     */
    public MessageListFragment() {
    }

    /**
     * @param isSystem true for system messages, false for order messages (argument "isSystem")
     */
    public MessageListFragment(boolean isSystem) {
        // The kind is kept in the arguments rather than in a field, so it survives the framework
        // recreating the fragment through the empty constructor.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSystem", isSystem);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        loadLayout.initDefaultImg();
        loadLayout.setOnRefreshClickListener(new RefreshClickListener());
        srl.setColorSchemeColors(getResources().getColor(R.color.red_e33534));
        srl.setOnRefreshListener(new RefreshListener());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's rows open the message detail themselves.
        adapter = new MessageDeleteAdapter(getContext());
        adapter.setOnLoadMoreListener(new LoadMoreListener());
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new ItemListener());
    }

    private void initData() {
        // The full-page loading view is used for the first load and the retry click only; a swipe
        // refresh keeps the current rows on screen.
        loadLayout.showLoading(null);
        startIndex = 1;
        loadData();
    }

    private void loadData() {
        // A missing "isSystem" argument reads as false, which sends the order type "0".
        String type = getArguments().getBoolean("isSystem") ? "1" : "0";
        // The start row goes as a string, for example "21" when the third page is requested.
        String json = HttpParamUtil.parseRequestBean("USER_MESSAGE", new PageListRequestBean(type, startIndex + ""));
        LogUtils.w("消息列表报文：" + json);
        // firstPage is fixed when the request is sent, so the reply chooses between the full-page
        // states and the adapter's footer by the page it actually asked for.
        postJson("http://merchant.example/server/client/interface/", json, new LoadDataCallback(startIndex == 1));
    }

    private class LoadDataCallback implements HttpCallBack {
        private boolean firstPage;

        LoadDataCallback(boolean firstPage) {
            this.firstPage = firstPage;
        }

        @Override
        public void onSuccess(String s) {
            LogUtils.w("消息列表结果：" + s);
            // The swipe spinner stops whatever the outcome.
            srl.setRefreshing(false);
            // A rejected response leaves startIndex unchanged, so the next attempt asks for the
            // same page.
            if (!OkHttpUtils.checkResponse(s, getBaseActivity())) {
                if (firstPage) loadLayout.showLoadFailed(null);
                else adapter.showLoadFailed();
                return;
            }
            List<MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean> list =
                    new Gson().fromJson(s, MessageListResponseBean.class).RESPONSE.BODY.message;
            if (firstPage) {
                // An empty first page shows the no-message state without refreshing the adapter or
                // advancing startIndex.
                if (list.size() == 0) {
                    loadLayout.showNullData(R.string.no_message);
                    return;
                }
                adapter.refreshData(list);
                loadLayout.showLoadSuccess();
            } else {
                adapter.addData(list);
            }
            // A short page is the last one.
            if (list.size() < 10) adapter.closeLoadingMode();
            else adapter.openLoadingMore();
            // This advances only after a page is received: after a full first page it is 11, after
            // a full second page 21.
            startIndex += 10;
        }

        @Override
        public void onFailed(Throwable throwable) {
            srl.setRefreshing(false);
            if (firstPage) loadLayout.showLoadFailed(R.string.data_load_failed);
            else adapter.showLoadFailed();
        }
    }

    private class LoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            // This uses the current startIndex, so it requests the page after those already
            // loaded.
            loadData();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Restarting at row 1 makes the reply a first page, which replaces the adapter's rows
            // through refreshData.
            startIndex = 1;
            loadData();
        }
    }

    private class RefreshClickListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            initData();
        }
    }

    private class ItemListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onDeleteClick(int position) {
            // The row is only removed from the adapter; no request is sent here.
            adapter.removeItem(position);
        }
    }
}
