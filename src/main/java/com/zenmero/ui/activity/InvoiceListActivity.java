/*
 * Shows the user's saved invoice titles in a swipe-to-delete list. It loads them from the server
 * with a "USER_COMMONINVOICE_LIST" request on start, on retry, after an add or edit returns, and
 * after a delete. DataCallback moves the LoadLayout between its loading, failed, empty and loaded
 * states, and showData fills the adapter. Tapping a row does one of two things: if the "variable"
 * extra is "1", it returns the title, number and type to the caller and finishes; otherwise it
 * opens the editor. A delete goes to the server through DeleteCallback, which reloads the list on
 * success.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.InvoiceTitleBean;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.DeleteInvoiceRequestBean;
import com.zenmero.bean.response.InvoiceListResponseBean;
import com.zenmero.ui.adapter.InvoiceListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;
import com.zenmero.ui.view.deleteitem.OnItemClickListener;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;

/**
 * 发票列表界面
 */
public class InvoiceListActivity extends BaseActivity {

    @BindView(R.id.sbv_InvoiceListActivity)
    StatusBarView sbv;
    @BindView(R.id.loadLayout_InvoiceListActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_InvoiceListActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_InvoiceListActivity)
    DeleteRecyclerView rv;
    @BindView(R.id.tl_InvoiceListActivity)
    TitleLayout tl;

    private InvoiceListAdapter invoiceListAdapter;
    /**
     * Copied from the "variable" intent extra in initView. Only the value "1" makes a row tap
     * return a result instead of opening the editor. It stays null when the screen is started
     * through toInvoiceListActivity.
     */
    private String variable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_invoice_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    /**
     * Builds a list request with no body, posts it and puts the LoadLayout into its loading state.
     * The reply arrives in DataCallback. Every caller re-runs this whole request, so the list is
     * always replaced, never appended to.
     */
    private void initData() {
        String parseRequestBean = HttpParamUtil.parseRequestBean("USER_COMMONINVOICE_LIST", null);
        LogUtils.w("发票列表报文：" + parseRequestBean);
        postJson("http://merchant.example/xjzc-server/client/interface/", parseRequestBean, new DataCallback());
        loadLayout.showLoading(null);
    }

    private void initView() {
        // Read here, before any row can be tapped, because ItemListener checks it on each click.
        variable = getIntent().getStringExtra("variable");
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        // Pull-to-refresh is off, so reloading happens only through the LoadLayout retry button, a
        // returning editor or a finished delete.
        srl.setEnabled(false);//不可下拉刷新
        rv.setLayoutManager(new LinearLayoutManager(this));
        invoiceListAdapter = new InvoiceListAdapter(this);
        rv.setAdapter(invoiceListAdapter);
        rv.setOnItemClickListener(new ItemListener());
        loadLayout.setNullDataImg(R.mipmap.null_data);
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        // The retry button on the failed or empty state re-runs the same list request through
        // initData.
        loadLayout.setOnRefreshClickListener(new RefreshListener());
    }

    private class RefreshListener implements OnRefreshClickListener {
        @Override
        public void onRefreshClick() {
            initData();
        }
    }

    /**
     * Parses the whole reply with Gson and hands it to the adapter. If the adapter then reports
     * zero items, the empty-state image and text replace the list.
     */
    private void showData(String result) {
        InvoiceListResponseBean invoiceListResponseBean = new Gson().fromJson(result, InvoiceListResponseBean.class);
        invoiceListAdapter.refreshData(invoiceListResponseBean);
        if (invoiceListAdapter.getItemCount()==0){
            loadLayout.showNullData(R.string.no_invoice);
        }
    }

    /**右上角添加发票*/
    @OnClick(R.id.tv_addNewInvoice_InvoiceListActivity)
    public void addInvoice() {
        // Uses the same request code as editing, so onActivityResult reloads the list when either
        // screen returns RESULT_OK.
        InvoiceAddActivity.toAddInvoiceActivity(this, ActivityUtil.TO_CHANGE_INVOICE_INFO);
    }

    /**由发票编辑页面回来开始刷新*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled add or edit, or a result for another request code,
        // leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == ActivityUtil.TO_CHANGE_INVOICE_INFO) {
            initData();
        }
    }

    /**
     * Sends a delete request carrying only the invoice id, then shows a dialog the user cannot
     * dismiss. DeleteCallback closes that dialog in both its success and failure paths. The
     * position is stored in the callback.
     */
    private void requestServerDeleteInvoice(int position, String invoiceId) {
        DeleteInvoiceRequestBean deleteInvoiceRequestBean = new DeleteInvoiceRequestBean(invoiceId);
        String parseRequestBean = HttpParamUtil.parseRequestBean("USER_COMMONINVOICE_DEL", deleteInvoiceRequestBean);
        postJson("http://merchant.example/xjzc-server/client/interface/", parseRequestBean, new DeleteCallback(position));
        showNoCancelDialog(R.string.deleting_invoice);
    }

    public static void toInvoiceListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceListActivity.class));
    }

    /**
     * 跳转发票信息列表
     *
     * @param variable 1 选中后回传结果并关闭页面，其他值不需要回调
     */
    public static void goInvoiceTopInfoListActivityForResult(Activity activity, String variable) {
        // Started for a result with request code 555. Passing "1" makes a row tap send the chosen
        // title back and close this screen.
        Intent intent = new Intent(activity, InvoiceListActivity.class);
        intent.putExtra("variable", variable);
        activity.startActivityForResult(intent, 555);
    }

    private class ItemListener implements OnItemClickListener {
        /**
         * 点击某条目
         *
         * @param position 位置
         */
        @Override
        public void onItemClick(View view, int position) {
            try {
                // With "1", the chosen row goes back to the caller in a Bundle and the screen
                // finishes. Any other value, including null, opens the editor for that row.
                if (TextUtils.equals(variable, "1")) {//需要回调并关闭页面
                    InvoiceTitleBean invoiceInfo = invoiceListAdapter.getInvoiceInfo(position);
                    String invoiceTitle = invoiceInfo.invoiceTitle;
                    String invoiceNo = invoiceInfo.invoiceNo;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("invoiceTitle", invoiceTitle);//发票抬头
                    bundle.putString("invoiceNo", invoiceNo);
                    // The type is sent as a string: a personal title (true) becomes "0" and a
                    // company title (false) becomes "1".
                    if (invoiceInfo.isPersonal){
                        bundle.putString("isPersonal", "0");//发票类型  0 个人 1企业
                    }else{
                        bundle.putString("isPersonal", "1");
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {//不需要关闭页面，跳转到修改界面
                    InvoiceTitleBean invoiceInfo = invoiceListAdapter.getInvoiceInfo(position);
                    // The editor returns under TO_CHANGE_INVOICE_INFO, so a saved edit triggers
                    // the reload in onActivityResult.
                    InvoiceAddActivity.toChangeInvoiceActivity(InvoiceListActivity.this, ActivityUtil.TO_CHANGE_INVOICE_INFO, invoiceInfo.invoiceId, invoiceInfo.invoiceTitle, invoiceInfo.invoiceNo, invoiceInfo.isPersonal);
                }
            } catch (Exception e) {
                // Any exception while reading the row or starting the next screen is printed and
                // reported with a toast instead of ending the activity.
                e.printStackTrace();
                App.toast(R.string.data_failed_can_not_change);
            }
        }

        /**
         * 删除某条数据
         *
         * @param position 位置
         */
        @Override
        public void onDeleteClick(int position) {
            try {
                // Reading the id and sending the request share one try block, so a failure in
                // either shows the cannot-delete toast and sends nothing.
                String invoiceId = invoiceListAdapter.getInvoiceInfo(position).invoiceId;
                requestServerDeleteInvoice(position, invoiceId);
            } catch (Exception e) {
                e.printStackTrace();
                App.toast(R.string.data_failed_can_not_delete);
            }
        }
    }

    /**
     * Receives the server's answer to one delete request, closes the blocking dialog, and either
     * reports failure or reloads the list.
     */
    private class DeleteCallback implements HttpCallBack {

        private int position;

        public DeleteCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(String result) {
            hideNoCancelDialog();
            // checkResponse judges the reply text. On false, only the failure toast appears and
            // the rows on screen stay as they were.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                App.toast(R.string.invoice_delete_failed);
            } else {
                // Parsed only after the check passes; the reply's HEAD.MSG text is what the user
                // sees as the success toast.
                NullBodyResponseBean nullBodyResponseBean = new Gson().fromJson(result, NullBodyResponseBean.class);
                //删除成功
                invoiceListAdapter.removeData();
                // After the local removal, the list is requested again, so the rows shown
                // afterwards come from the server's new list.
                initData();//删除成功刷新一次数据
                App.toast(nullBodyResponseBean.RESPONSE.HEAD.MSG);
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // The dialog cannot be cancelled by the user, so it must also be closed on a network
            // failure.
            hideNoCancelDialog();
            App.toast(R.string.invoice_delete_failed);
        }
    }

    /**
     * 加载数据回调
     */
    private class DataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("发票列表数据："+result);
            // A reply that fails checkResponse gets the same failed state and retry button as a
            // network error.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                //失败
                loadLayout.showLoadFailed(R.string.network_failed);
            } else {
                // The loaded state is set before showData, which may then switch to the empty
                // state when there are no rows.
                loadLayout.showLoadSuccess();
                showData(result);
            }
        }

        @Override
        public void onFailed(Throwable e) {
            loadLayout.showLoadFailed(R.string.network_failed);
        }
    }
}
