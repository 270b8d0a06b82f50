/*
 * Shows a profile screen of four rows: common address, favorite car model, invoice title and
 * real-name status. Taps on the address, invoice and real-name rows open other screens, and the
 * car-model row has no tap handler. The real-name row's status text is re-read from SpUtil on
 * every resume, so it updates after the user returns from certification.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TTTCILayout;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;

public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.sbv_perfectInfoActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_PerfectInfoActivity)
    TitleLayout tl;
    @BindView(R.id.tttci_staticAddress_PerfectInfoActivity)
    TTTCILayout staticAddressLayout;
    @BindView(R.id.tttci_likeCarModel_PerfectInfoActivity)
    TTTCILayout likeCarModelLayout;
    @BindView(R.id.tttci_invoiceTitle_PerfectInfoActivity)
    TTTCILayout invoiceTitleLayout;
    @BindView(R.id.tttci_realNameCertified_PerfectInfoActivity)
    TTTCILayout realNameCertifiedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);
        // Runs after binding, because initView writes to the bound rows.
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        // Only the three static rows are filled here; the real-name row is left to onResume.
        staticAddressLayout.setValue("常用地址", "", null, false);
        likeCarModelLayout.setValue("喜好车型", "", null, false);
        invoiceTitleLayout.setValue("发票抬头", "", "", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the flag on each resume, rather than once in onCreate, lets the row reflect
        // certification done on another screen.
        if (SpUtil.isRealName()) {
            realNameCertifiedLayout.setValue("实名认证", null, "已认证", false);
        } else {
            realNameCertifiedLayout.setValue("实名认证", null, "未认证", false);
        }
    }

    @OnClick(R.id.tttci_invoiceTitle_PerfectInfoActivity)
    public void toInvocieTitle() {
        InvoiceListActivity.toInvoiceListActivity(this);
    }

    @OnClick(R.id.tttci_staticAddress_PerfectInfoActivity)
    public void commonAddress(){
        AddressListActivity.toAddressListActivity(this);
    }

    /**
     * Routes by the same flag as onResume: certified users see their info, others go to the
     * certification screen.
     */
    @OnClick(R.id.tttci_realNameCertified_PerfectInfoActivity)
    public void realName() {
        if (SpUtil.isRealName()) {
            RealNameInfoActivity.toRealNameInfoActivity(this);
        } else {
            RealNameActivity.toRealNameActivity(this);
        }
    }

    /**
     * The caller chooses the request code.
     */
    public static void toPerfectInfoActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PerfectInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No result is handled here; everything is passed to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
