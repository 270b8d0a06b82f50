/*
 * Shows the user's saved addresses in a list whose items offer a delete action. onCreate binds the
 * views with ButterKnife. initView then sets up the title button, the list and its adapter.
 * initData posts a USER_ADDRESS_LIST request and shows the loading state, and DataCallback moves
 * the load layout to success or failure when the request completes.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.adapter.AddressListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;
import com.zenmero.ui.view.deleteitem.OnItemClickListener;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;

/**
 * 常用地址列表
 */
public class AddressListActivity extends BaseActivity {
    @BindView(R.id.sbv_AddressListActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_AddressListActivity)
    TitleLayout tl;
    @BindView(R.id.loadLayout_AddressListActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_AddressListActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_AddressListActivity)
    DeleteRecyclerView rv;

    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist, and bind must
        // come before initView, which uses the bound views.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String url = "https://api.example/app-server/client/interface/";
        String json = HttpParamUtil.parseRequestBean("USER_ADDRESS_LIST", null);
        postJson(url, json, new DataCallback());
        // Loading is shown right after the request is posted; DataCallback later replaces it with
        // the success or failed state.
        loadLayout.showLoading(null);
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setRightText(getString(R.string.add));
        tl.setRightListener(new AddAddressListener());

        // Pull-to-refresh is turned off, so the list is only requested once, from onCreate.
        srl.setEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter();
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new ItemListener());
    }

    public static void toAddressListActivity(Activity activity) {
        Intent it = new Intent(activity, AddressListActivity.class);
        // Started for a result with request code 2222, so the caller's onActivityResult can
        // recognise the reply by that code.
        activity.startActivityForResult(it, 2222);
    }

    private class DataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            loadLayout.showLoadSuccess();
            LogUtils.w("常用地址列表数据：" + result);
        }

        @Override
        public void onFailed(Throwable e) {
            loadLayout.showLoadFailed(null);
        }
    }

    /* 新增地址 */
    private class AddAddressListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    private class ItemListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onDeleteClick(int pos) {
            // The position comes from the delete action of the DeleteRecyclerView and goes
            // straight to the adapter, which removes that row.
            adapter.removeItem(pos);
        }
    }
}
