/*
 * Collects invoice details (title, taxpayer number, addressee, phone, postal code and delivery
 * address) and returns them to the activity that started it for a result. toInvoiceInfoActivity
 * launches it with a Bundle whose values prefill the six input views. The title row opens
 * InvoiceListActivity, and a RESULT_OK reply on request code 555 replaces the title and tax number
 * and sets isPersonal. Confirm runs invoiceInfo_check, which copies trimmed view text into the
 * String fields and rejects the first bad value; only then does goBackConFirmOrder write those
 * fields into the launching intent's extras with "need" set to "1". Cancel returns the same extras
 * with "need" set to "0", and both report RESULT_OK.
 */
package com.zenmero.ui.activity;

import android.annotation.SuppressLint;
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
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.ActivityUtil;

/**
 * 发票信息填写页面
 */
@SuppressLint("Registered")
public class InvoiceInfoActivity extends BaseActivity {

    /**
     * The six input views are prefilled in initView from the launch extras and read back, trimmed,
     * by invoiceInfo_check; these field names must match the assignments made in
     * InvoiceInfoActivity_ViewBinding.
     */
    @BindView(R.id.invoice_top)
    BaseEditText invoiceTop;
    @BindView(R.id.invoice_business_tax)
    BaseEditText invoiceBusinessTax;
    @BindView(R.id.invoice_addressee)
    BaseEditText invoiceAddressee;
    @BindView(R.id.invoice_phone)
    BaseEditText invoicePhone;
    @BindView(R.id.invoice_postal_code)
    BaseEditText invoicePostalCode;
    @BindView(R.id.invoice_shipping_address)
    BaseEditText invoiceShippingAddress;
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

    @BindView(R.id.sbv_InvoiceInfoActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_InvoiceInfoActivity)
    TitleLayout tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.invoice_info_activity);
        // initView must run after bind, because it dereferences sbv, tl, the buttons and the input
        // views that bind assigns.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires the two buttons and prefills the views from the launch extras. Each String field takes
     * its extra as is, null included, but a view is set only when the value is non-empty, so a
     * missing or empty key leaves the layout's own text. The launching intent must carry extras,
     * since getExtras returns null for an intent without any.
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
                // Only a passing check returns data; on failure the screen stays open showing the
                // toast from invoiceInfo_check.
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
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; if either is missing, nothing happens.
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
     * Reuses the launching intent, so the caller gets back every key it sent plus "need".
     * Intent.getExtras returns a copy, which is why each branch calls putExtras to write the
     * changes back before setResult. The caller tells cancel from confirm only by "need", because
     * both branches report RESULT_OK. Any argument other than "0" takes the confirm branch.
     */
    private void goBackConFirmOrder(String need) {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (need.equals("0")) {
            bundle.putString("need", "0");
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            InvoiceInfoActivity.this.finish();
        } else {
            // These six values come from the String fields that invoiceInfo_check has just
            // refreshed from the views. Taking this branch without the check would send the
            // prefill values instead.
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
            InvoiceInfoActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and replies that are not RESULT_OK, leave the views and isPersonal
        // unchanged. A picked title overwrites whatever is already in the title and tax number
        // views, and isPersonal then decides whether invoiceInfo_check enforces the tax number.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String invoiceTitle = bundle.getString("invoiceTitle");
            String invoiceNo = bundle.getString("invoiceNo");
             isPersonal = bundle.getString("isPersonal");
            invoiceTop.setText(invoiceTitle);
            invoiceBusinessTax.setText(invoiceNo);
        }
    }

    @OnClick(R.id.go_invoiceTopList)
    public void onViewClicked() {
        // Its reply is handled in onActivityResult only if it comes back on request code 555.
        InvoiceListActivity.goInvoiceTopInfoListActivityForResult(InvoiceInfoActivity.this,"1");
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast. The
     * trimmed view text is copied into the String fields before any test, so they change even when
     * the result is false. For example, a title of "  ABC  " is stored as "ABC", while a title of
     * only spaces becomes "" and fails the first check.
     */
    public boolean invoiceInfo_check() {
        invoiceTopText = invoiceTop.getText().toString().trim();
        invoiceBusinessTaxText = invoiceBusinessTax.getText().toString().trim();
        invoiceAddresseeText = invoiceAddressee.getText().toString().trim();
        invoicePhoneText = invoicePhone.getText().toString().trim();
        invoicePostalCodeText = invoicePostalCode.getText().toString().trim();
        invoiceShippingAddressText = invoiceShippingAddress.getText().toString().trim();

        if (invoiceTopText.equals("")) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.invoice_title_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoiceBusinessTaxText.equals("")&&TextUtils.equals(isPersonal,"1")) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.taxpayer_num_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.checkTaxpayerId(invoiceBusinessTaxText)&&TextUtils.equals(isPersonal,"1")){
            ZUtils.showToastShort((String)getResources().getText(R.string.taxpayer_num_check_toast));
            return false;

        }else if (invoiceAddresseeText.equals("")) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.address_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoicePhoneText.equals("")) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.phone_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.validatePhoneNumber(invoicePhoneText)) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.phone_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoicePostalCodeText.equals("")||!StringUtil.isZipNO(invoicePostalCodeText)) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.postal_code_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (invoiceShippingAddressText.equals("")) {
            Toast.makeText(InvoiceInfoActivity.this,
                    getResources().getText(R.string.distribution_address_check_toast),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // On true, all six String fields hold the trimmed text that goBackConFirmOrder will send
        // back.
        return true;
    }


    /**
     * Starts the screen for a result under ActivityUtil.TO_INVOICE_INFO_ACTIVITY. mBundle supplies
     * the prefill keys that initView reads, and it comes back, with additions, through
     * goBackConFirmOrder.
     */
    public static void toInvoiceInfoActivity(Activity activity,Bundle mBundle) {
        Intent intent=new Intent();
        intent.setClass(activity, InvoiceInfoActivity.class);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent,ActivityUtil.TO_INVOICE_INFO_ACTIVITY);
    }
}
