/*
 * Lets the user add a new invoice header, or edit an existing one, as a personal or company type.
 * toAddInvoiceActivity opens it in add mode, and toChangeInvoiceActivity opens it in edit mode
 * with the fields filled and the type buttons locked. The radio handlers keep the type field and
 * the taxpayer number row in step. saveInvoiceInfo checks the fields for the chosen type, posts
 * the request and shows a dialog. SaveCallback closes that dialog, and on a valid response it
 * returns RESULT_OK and finishes.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.ChangeInvoiceInfoBean;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

public class InvoiceAddActivity extends BaseActivity {

    @BindView(R.id.sbv_AddInvoiceActivity)          StatusBarView       sbv;
    @BindView(R.id.tl_AddInvoiceActivity)           TitleLayout         tl;
    @BindView(R.id.et_taxPayerNumber_InvoiceInfoLayout) EditText        taxPayerNumberEt;
    @BindView(R.id.et_invoiceTitle_InvoiceInfoLayout)   EditText        invoiceTitleEt;
    @BindView(R.id.btn_personal)                    RadioButton         btnPersonal;
    @BindView(R.id.btn_company)                     RadioButton         btnCompany;
    @BindView(R.id.ll_taxPayerNumber)               LinearLayout        llTaxPayerNumber;

    // "1" personal invoice, "0" company invoice
    private String type = "1";
    /**
     * True only when opened through toChangeInvoiceActivity, and it decides operateType when
     * saving.
     */
    private boolean changeInvoice;
    /**
     * Set only in edit mode, and otherwise sent as null.
     */
    private String invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_add_invoice);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // toAddInvoiceActivity sets no extra, so the default false selects add mode.
        changeInvoice = intent.getBooleanExtra("changeInvoice",false);
        if(changeInvoice){
            invoiceId = intent.getStringExtra("invoiceId");
            String invoiceTitle = intent.getStringExtra("invoiceTitle");
            String taxPayerNumber = intent.getStringExtra("taxPayerNumber");
            boolean isPersonal = intent.getBooleanExtra("isPersonal", false);
            // type has to come from the extra here, because the disabled radio buttons below can
            // no longer set it by a click.
            type = isPersonal ? "1" : "0";

            if( isPersonal){
                llTaxPayerNumber.setVisibility(View.GONE);
            }else {
                llTaxPayerNumber.setVisibility(View.VISIBLE);
            }
            btnPersonal.setChecked(isPersonal);
            btnCompany.setChecked(!isPersonal);
            // Both buttons are locked so an existing invoice keeps its type.
            btnPersonal.setEnabled(false);
            btnCompany.setEnabled(false);

            invoiceTitleEt.setText(invoiceTitle);
            // The taxpayer number is filled in even for personal invoices, where its row is hidden
            // and saving ignores it.
            taxPayerNumberEt.setText(taxPayerNumber);
        }
    }


    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
    }


    @OnClick({R.id.btn_personal, R.id.btn_company, R.id.tv_addNewInvoice})
    public void onViewClicked(View view) {
        // Switching type leaves the typed text alone, and only the row's visibility and type
        // change.
        switch (view.getId()) {
            case R.id.btn_personal:
                llTaxPayerNumber.setVisibility(View.GONE);
                type = "1";
                break;
            case R.id.btn_company:
                llTaxPayerNumber.setVisibility(View.VISIBLE);
                type = "0";
                break;
            case R.id.tv_addNewInvoice:
                saveInvoiceInfo();
                break;
        }
    }

    private void saveInvoiceInfo() {
        ChangeInvoiceInfoBean bean = new ChangeInvoiceInfoBean();
        // For a company, the title, a non-empty taxpayer number and StringUtil.checkTaxpayerId are
        // checked in that order. The first check that fails shows a toast and returns without
        // sending anything.
        if(TextUtils.equals(type,"0")){
            String invoiceTitle = invoiceTitleEt.getText().toString().trim();
            String taxPayerNumber = taxPayerNumberEt.getText().toString().trim();
            if(TextUtils.isEmpty(invoiceTitle)){
                App.toast(R.string.invoice_title_hint);
                return;
            }
            if(TextUtils.isEmpty(taxPayerNumber)){
                App.toast(R.string.tax_payer_number_hint);
                return;
            }

            if(!StringUtil.checkTaxpayerId(taxPayerNumber)){
                App.toast(R.string.taxpayer_num_check_toast);
                return;
            }
            bean.invoiceTitle = invoiceTitle;
            bean.invoiceNo = taxPayerNumber;
        }else {
            String invoiceTitle = invoiceTitleEt.getText().toString().trim();
            if(TextUtils.isEmpty(invoiceTitle)){
                App.toast(R.string.invoice_title_hint);
                return;
            }
            bean.invoiceTitle = invoiceTitle;
            bean.invoiceNo = "";
        }
        // operateType is "1" to edit an existing invoice and "0" to add one.
        bean.operateType = changeInvoice ? "1" : "0";
        bean.type = type;
        bean.invoiceId = invoiceId;

        String json = HttpParamUtil.parseRequstBean("USER_COMMONINVOICE_ADD", bean);

        LogUtils.w("添加发票抬头请求参数："+json);

        postJson("http://merchant.example/xjzc-server/client/interface/",json,new SaveCallback());

        // The dialog cannot be cancelled and blocks further save taps until SaveCallback hides it
        // in either path.
        showNoCancelDialog(R.string.saving_data);
    }

    private class SaveCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            LogUtils.w("添加发票抬头返回参数："+response);
            hideNoCancelDialog();
            // If the check fails, the dialog is already hidden and the screen stays open so the
            // user can retry.
            if(!OkHttpUtils.checkResponse(response,getBaseActivity())){
                return;
            }

            Gson gson = new Gson();
            NullBodyResponseBean bean = gson.fromJson(response, NullBodyResponseBean.class);
            // The toast shows the message text from the response head.
            App.toast(bean.RESPONSE.HEAD.MSG);

            // RESULT_OK tells the caller's onActivityResult that an invoice was saved.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailed(Throwable e) {
            hideNoCancelDialog();
            App.toast(R.string.invoice_save_failed);
        }
    }

    /**
     * No extras are set, so initData stays in add mode.
     */
    public static void toAddInvoiceActivity(Activity activity,int requestCode) {
        Intent intent = new Intent(activity,InvoiceAddActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void toChangeInvoiceActivity(Activity activity,
                                               int requestCode,
                                               String invoiceId,
                                               String invoiceTitle,
                                               String taxPayerNumber,
                                               boolean isPersonal) {
        Intent intent = new Intent(activity,InvoiceAddActivity.class);
        intent.putExtra("invoiceId",invoiceId);
        intent.putExtra("invoiceTitle",invoiceTitle);
        intent.putExtra("taxPayerNumber",taxPayerNumber);
        intent.putExtra("isPersonal",isPersonal);
        // This flag switches initData into edit mode.
        intent.putExtra("changeInvoice",true);
        activity.startActivityForResult(intent,requestCode);
    }
}
