/*
 * Runs the same invoice form as InvoiceInfoActivity, but with the activity_invoice_info_in_order
 * layout and the six values shown in BaseTextView views instead of BaseEditText.
 * toInvoiceInfoInOrderActivity launches it for a result with a Bundle that prefills those views.
 * The title row opens InvoiceListActivity, and a RESULT_OK reply on request code 555 replaces the
 * title and tax number and sets isPersonal. Confirm runs invoiceInfo_check, which copies trimmed
 * view text into the String fields and stops at the first bad value; goBackConFirmOrder then
 * returns those fields in the launching intent's extras with "need" "1". Cancel returns the extras
 * untouched apart from "need" "0", and both report RESULT_OK.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.ActivityUtil;

/**
 * 发票信息填写页面
 */
public class InvoiceInfoInOrderActivity extends BaseActivity {

    /**
     * These six views are BaseTextView, and their field names must match the assignments in
     * InvoiceInfoInOrderActivity_ViewBinding. initView fills them from the launch extras, and
     * invoiceInfo_check reads them back trimmed.
     */
    @BindView(R.id.invoice_top)
    BaseTextView invoiceTop;
    @BindView(R.id.invoice_business_tax)
    BaseTextView invoiceBusinessTax;
    @BindView(R.id.invoice_addressee)
    BaseTextView invoiceAddressee;
    @BindView(R.id.invoice_phone)
    BaseTextView invoicePhone;
    @BindView(R.id.invoice_postal_code)
    BaseTextView invoicePostalCode;
    @BindView(R.id.invoice_shipping_address)
    BaseTextView invoiceShippingAddress;
    /**
     * The buttons get listeners in initView, so the binding class only assigns them.
     */
    @BindView(R.id.button_no)
    Button buttonNo;
    @BindView(R.id.button_yes)
    Button buttonYes;
    /**
     * Clicks on this row reach onViewClicked through the debounced listener that the binding class
     * attaches.
     */
    @BindView(R.id.go_invoiceTopList)
    LinearLayout goInvoiceTopList;
    //发票抬头
    private String invoiceTopText;
    //纳税人识别号
    private String invoiceBusinessTaxText;
    //收件人
    private String invoiceAddresseeText;
    //联系电话
    private String invoicePhoneText;
    //邮编
    private String invoicePostalCodeText;
    //配送地址
    private String invoiceShippingAddressText;
    //定制，控制只有抬头为个人，才需要纳税人识别号
    private String isPersonal;

    @BindView(R.id.sbv_InvoiceInfoInOrderActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_InvoiceInfoInOrderActivity)
    TitleLayout tl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_invoice_info_in_order);
        // initView depends on the fields that bind assigns, so it has to come after this call.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A String field keeps its extra even when it is null or empty, but a view is only set for
     * non-empty values, so an absent key leaves the layout text in place. getIntent().getExtras()
     * must be non-null here, which holds when the screen is opened through
     * toInvoiceInfoInOrderActivity with a Bundle.
     */
    private void initView(){
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackConFirmOrder("0");
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check leaves the screen open; invoiceInfo_check has already shown the
                // reason.
                if (invoiceInfo_check()) {
                    goBackConFirmOrder("1");
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        invoiceTopText = bundle.getString("invoiceTopText");
        if (!TextUtils.isEmpty(invoiceTopText)) {
            invoiceTop.setText(invoiceTopText);
        }
        invoiceBusinessTaxText = bundle.getString("invoiceBusinessTaxText");
        if (!TextUtils.isEmpty(invoiceBusinessTaxText)) {
            invoiceBusinessTax.setText(invoiceBusinessTaxText);
        }
        invoiceAddresseeText = bundle.getString("invoiceAddresseeText");
        if (!TextUtils.isEmpty(invoiceAddresseeText)) {
            invoiceAddressee.setText(invoiceAddresseeText);
        }
        invoicePhoneText = bundle.getString("invoicePhoneText");
        if (!TextUtils.isEmpty(invoicePhoneText)) {
            invoicePhone.setText(invoicePhoneText);
        }
        invoicePostalCodeText = bundle.getString("invoicePostalCodeText");
        if (!TextUtils.isEmpty(invoicePostalCodeText)) {
            invoicePostalCode.setText(invoicePostalCodeText);
        }
        invoiceShippingAddressText = bundle.getString("invoiceShippingAddressText");
        if (!TextUtils.isEmpty(invoiceShippingAddressText)) {
            invoiceShippingAddress.setText(invoiceShippingAddressText);
        }
    }

    /**
     * Does nothing unless the input method is active and the focused view has a window token;
     * otherwise it hides the soft keyboard.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Writes into the launching intent so that every key the caller sent comes back along with
     * "need". getExtras gives a copy, so putExtras is what stores the edits before setResult. Both
     * branches use RESULT_OK, which leaves "need" ("0" or "1") as the only signal of cancel versus
     * confirm.
     */
    private void goBackConFirmOrder(String need) {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (need.equals("0")) {
            bundle.putString("need", "0");
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            InvoiceInfoInOrderActivity.this.finish();
        } else {
            // The values sent here are whatever invoiceInfo_check last stored in the String
            // fields, which is why the confirm listener runs the check first.
            bundle.putString("need", "1");
            //发票抬头
            bundle.putString("invoiceTopText", invoiceTopText);
            //纳税人识别号
            bundle.putString("invoiceBusinessTaxText", invoiceBusinessTaxText);
            //收件人
            bundle.putString("invoiceAddresseeText", invoiceAddresseeText);
            //联系电话
            bundle.putString("invoicePhoneText", invoicePhoneText);
            //邮编
            bundle.putString("invoicePostalCodeText", invoicePostalCodeText);
            //配送地址
            bundle.putString("invoiceShippingAddressText", invoiceShippingAddressText);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            InvoiceInfoInOrderActivity.this.finish();
        }
    }


    /**
     * 555 is the title picked in InvoiceListActivity: it fills the title and tax number views and
     * sets isPersonal ("0" personal, "1" company).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and replies that are not RESULT_OK, change nothing here; a matching
        // reply replaces any title or number already shown.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            isPersonal = bundle.getString("isPersonal");
            invoiceTop.setText(bundle.getString("invoiceTitle"));
            invoiceBusinessTax.setText(bundle.getString("invoiceNo"));
        }
    }

    @OnClick(R.id.go_invoiceTopList)
    public void onViewClicked() {
        // "1" is passed through to InvoiceListActivity unchanged.
        InvoiceListActivity.goInvoiceTopInfoListActivityForResult(InvoiceInfoInOrderActivity.this,"1");
    }


    /**
     * Refreshes all six String fields from the trimmed view text first, then tests them in order
     * and returns false with one toast at the first failure. For example, a phone of " 123 " is
     * stored as "123" before validatePhoneNumber sees it.
     */
    public boolean invoiceInfo_check() {
        invoiceTopText = invoiceTop.getText().toString().trim();
        invoiceBusinessTaxText = invoiceBusinessTax.getText().toString().trim();
        invoiceAddresseeText = invoiceAddressee.getText().toString().trim();
        invoicePhoneText = invoicePhone.getText().toString().trim();
        invoicePostalCodeText = invoicePostalCode.getText().toString().trim();
        invoiceShippingAddressText = invoiceShippingAddress.getText().toString().trim();

        if (invoiceTopText.equals("")) {
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.invoice_title_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoiceBusinessTaxText.equals("")&&TextUtils.equals(isPersonal,"1")) {
            // isPersonal is set only by a picked title, so until then this branch and the format
            // check below are skipped.
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.taxpayer_num_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkTaxpayerId(invoiceBusinessTaxText)&&TextUtils.equals(isPersonal,"1")){
            ZUtils.showToastShort((String)getResources().getText(R.string.taxpayer_num_check_toast));
            return false;

        }else if (invoiceAddresseeText.equals("")) {
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.address_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoicePhoneText.equals("")) {
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.phone_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.validatePhoneNumber(invoicePhoneText)) {
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.phone_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoicePostalCodeText.equals("")||!StringUtil.isZipNO(invoicePostalCodeText)) {
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.postal_code_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoiceShippingAddressText.equals("")) {
            Toast.makeText(InvoiceInfoInOrderActivity.this,
                    getResources().getText(R.string.distribution_address_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reaching here means every check passed, and the String fields are ready for
        // goBackConFirmOrder.
        return true;
    }


    /**
     * Uses the same ActivityUtil.TO_INVOICE_INFO_ACTIVITY request code as InvoiceInfoActivity, so
     * a caller's onActivityResult cannot tell the two screens apart by code and reads the same
     * "need" and value keys from either.
     */
    public static void toInvoiceInfoInOrderActivity(Activity activity, Bundle mBundle) {
        Intent intent=new Intent();
        intent.setClass(activity, InvoiceInfoInOrderActivity.class);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent,ActivityUtil.TO_INVOICE_INFO_ACTIVITY);
    }
}
