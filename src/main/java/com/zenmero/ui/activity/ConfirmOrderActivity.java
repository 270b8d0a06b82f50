/*
 * Confirms a car rental order and takes it through payment. The screen is filled from a
 * CarRentalResponse JSON passed in the intent, and the user may then pick coupons, invoice
 * details, the deductible waiver and full or instalment payment. Every server call posts a JSON
 * message built by HttpParamUtil, and each reply arrives in a private HttpCallBack class that
 * updates the shared price fields and views. Paying takes two steps: carOrderComplete submits the
 * order, and only on success does ConfirmOrderDataCallback request Alipay or WeChat parameters and
 * hand them to that SDK. Results return through mHandler for Alipay and onNewIntent for WeChat;
 * both show a result popup and change how back navigation behaves.
 */
package com.zenmero.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.PayMethodBean;
import com.zenmero.bean.conFirmOrderPriceInfo.ParentPriceInfoBean;
import com.zenmero.bean.request.CarCouponUseRequest;
import com.zenmero.bean.request.CarStageFirstRequest;
import com.zenmero.bean.request.ClipCouponsRequest;
import com.zenmero.bean.request.ConfirmOrderRequest;
import com.zenmero.bean.request.PayRequest;
import com.zenmero.bean.request.RemoveOrderRequest;
import com.zenmero.bean.response.AlipayResponse;
import com.zenmero.bean.response.CarCouponUseResponse;
import com.zenmero.bean.response.CarRentalResponse;
import com.zenmero.bean.response.CarStageFirstResponse;
import com.zenmero.bean.response.ConfirmOrderResponse;
import com.zenmero.bean.response.EventsDialogResponseBean;
import com.zenmero.bean.response.PayResult;
import com.zenmero.bean.response.RemoveOrderResponse;
import com.zenmero.bean.response.UseCouponResponse;
import com.zenmero.bean.response.WeChatResponse;
import com.zenmero.ui.adapter.ConfirmOrderPriceInfoAdapter;
import com.zenmero.ui.adapter.PayMethodAdapter;
import com.zenmero.ui.dialog.PayPopupWindow;
import com.zenmero.ui.dialog.PayResultPopupWindow;
import com.zenmero.ui.dialog.TurntableDialog;
import com.zenmero.ui.dialog.UseCouponPopupWindow;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.OrderInfoItemLayout;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Activity holding all order state in fields; the view fields are injected by ButterKnife.bind in
 * onCreate, so none of them may be touched before that call.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.sbv_ConfirmOrderActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_ConfirmOrderActivity)
    TitleLayout tl;
    @BindView(R.id.car_name)
    BaseTextView carName;
    @BindView(R.id.car_sndcap)
    BaseTextView carSndcap;
    @BindView(R.id.car_img)
    ImageView carImg;
    @BindView(R.id.takeInfo_date)
    BaseTextView takeInfoDate;
    @BindView(R.id.take_address)
    BaseTextView takeAddress;
    @BindView(R.id.backInfo_date)
    BaseTextView backInfoDate;
    @BindView(R.id.back_address)
    BaseTextView backAddress;
    @BindView(R.id.interval_date)
    BaseTextView intervalDate;
    @BindView(R.id.rentCar_priceRecyclerView_confirm)
    RecyclerView rentCarPriceRecyclerView;
    @BindView(R.id.oiil_handlingFee_ConfirmOrderActivity)
    OrderInfoItemLayout handlingFeeLayout;
    @BindView(R.id.oiil_freeCompensation_ConfirmOrderActivity)
    OrderInfoItemLayout freeCompensation;
    @BindView(R.id.oiil_outTime_ConfirmOrderActivity)
    OrderInfoItemLayout outTimeLayout;
    @BindView(R.id.oiil_baseService_ConfirmOrderActivity)
    OrderInfoItemLayout baseSeviceLayout;
    @BindView(R.id.oiil_carRentals_ConfirmOrderActivity)
    OrderInfoItemLayout carRentalsLayout;
    @BindView(R.id.iv_storesService_ConfirmOrderActivity)
    ImageView storesServiceIv;
    @BindView(R.id.ll_storesServiceGroup_ConfirmOrderActivity)
    LinearLayout storesServiceGroup;
    @BindView(R.id.urgent_user_editText)
    BaseEditText urgentUserEditText;
    @BindView(R.id.urgent_phone_editText)
    BaseEditText urgentPhoneEditText;
    @BindView(R.id.oiil_coupon_ConfirmOrderActivity)
    OrderInfoItemLayout couponLayout;
    @BindView(R.id.oiil_total_ConfirmOrderActivity)
    OrderInfoItemLayout totalLayout;

    //发票信息的标题
    @BindView(R.id.invoice_info_title)
    BaseTextView invoiceInfoTitle;


    @BindView(R.id.to_pay)
    BaseTextView toPay;
    @BindView(R.id.pay_price)
    BaseTextView payPriceBottom;
    @BindView(R.id.store_name)
    BaseTextView storeName;


    @BindView(R.id.payment_method_info_title)
    TextView paymentMethodInfoTitle;
    @BindView(R.id.payment_method_linearLayout)
    LinearLayout paymentMethodLinearLayout;
    @BindView(R.id.payment_method_linearLayout2)
    LinearLayout paymentMethodLinearLayout2;

    @BindView(R.id.selection_period_info_title)
    TextView selectionPeriodInfoTitle;
    @BindView(R.id.selection_period_linearLayout)
    LinearLayout selectionPeriodLinearLayout;

    @BindView(R.id.period_info_title)
    TextView periodInfoTitle;
    @BindView(R.id.selection_period_linearLayout2)
    LinearLayout selectionPeriodLinearLayout2;

    /**
     * Shows the ParentPriceInfoBean groups parsed from the incoming order's price info in a
     * vertical list.
     */
    private ConfirmOrderPriceInfoAdapter priceInfoAdapter;

    //上个页面传入的操作类型
    private String operate;
    /**
     * Server order id from the incoming body; every request below (confirm, pay, cancel, coupon
     * check and use, first instalment) is keyed on it.
     */
    private String orderId;
    //是否拥有开发票权限
    private boolean controlToInvoice;
    /**
     * Prices arrive as strings and are parsed with Double.parseDouble on each recalculation, so
     * both must hold numbers; payPrice is the base from which every displayed amount is derived.
     */
    private String totalPrice;
    private String payPrice;

    /**
     * Order kind from the server: "1" enables the instalment rows and, with enableStage "1", adds
     * payType and payTimes to the confirm request, while coupons are offered only when it is "0"
     * and operate is "0".
     */
    private String zType;
    //是否不计免赔，默认为不计
    private boolean noDeductibleButton = false;
    //不计免赔的费用
    private double noDeductible = 0;
    //不计免赔选中时的值，0表示不选，1表示选中。
    private String checkedPrice = "0";
    //保险费的合集
    private double premium = 0;
    /**
     * Added together with noDeductible into premium and the shown price in setTotalPrice.
     */
    private double driverService = 0;
    //总共减免的钱数
    private double integralRemissionPrice = 0;
    /**
     * Subtracted together with integralRemissionPrice in every formula that derives the shown
     * price.
     */
    private double couponReliefPrice = 0;
    //是否开发票
    private String need = "0";
    /**
     * Invoice fields are filled from the incoming invoiceInfo or from the invoice screen's result
     * in onActivityResult, handed to that screen again in toinvoiceInfo, and sent with the confirm
     * request only when need is "1".
     */
    private String invoiceTopText;
    private String invoiceBusinessTaxText;
    private String invoiceAddresseeText;
    private String invoicePhoneText;
    private String invoicePostalCodeText;
    private String invoiceShippingAddressText;

    /**
     * Popup for choosing the payment method or period; paymentMethod builds it on first use and
     * reuses it afterwards.
     */
    private PopupWindow popupWindow;
    private View popView;

    /**
     * Starts this screen for a result under ActivityUtil.TO_CONFIRM_ORDER; params must be the JSON
     * of a CarRentalResponse, and operate steers invoice, coupon, instalment and back-button
     * behaviour.
     */
    public static void toConfirmOrderActivity(Activity act, String params, String operate) {
        Intent intent = new Intent(act, ConfirmOrderActivity.class);
        intent.putExtra("confirmOrderParams", params);
        intent.putExtra("operate", operate);
        act.startActivityForResult(intent, ActivityUtil.TO_CONFIRM_ORDER);
    }

    //微信支付
    private IWXAPI mWxApi;

    //是否支持分期付款
    private String enableStage;

    //检查优惠券的等待框
    private ProgressDialog checkCouponsDialog;

    //选择分期付款的弹框
    private TextView titleTextView;
    /**
     * Adapter shared by both choice lists; paymentMethod swaps which list it shows.
     */
    private PayMethodAdapter instalmentadapter;
    /**
     * Method list (full or instalment) and period list, built in initialInstallment only when
     * instalments are enabled; their selected flags track the user's choice.
     */
    private ArrayList<PayMethodBean> PayMethodBeanList1;
    private ArrayList<PayMethodBean> PayMethodBeanList2;

    /**
     * True until a payment result popup has been shown; onBackPressed uses it to choose between
     * offering cancellation and simply finishing.
     */
    private boolean payResultBoolean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏设置成透明状态
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_confirm_order);
        // Binding must come before initView, which reads the injected views; the WeChat API is set
        // up afterwards so it is ready before any payment starts.
        ButterKnife.bind(this);
        initView();
        initWechat();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        // Reset so that back presses offer order cancellation until a payment result arrives.
        payResultBoolean = true;
        sbv.initHeight(this);
        tl.setConfirmOrderLeftBack();
        tl.setBackIvGray();
        tl.setBackIvVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rentCarPriceRecyclerView.setLayoutManager(layoutManager);
        priceInfoAdapter = new ConfirmOrderPriceInfoAdapter(this);
        rentCarPriceRecyclerView.setAdapter(priceInfoAdapter);
        // operate is read before the body is parsed because the invoice, instalment and coupon
        // branches below all test it.
        operate = getIntent().getStringExtra("operate");
        totalLayout.getRemarkTv().setVisibility(View.INVISIBLE);
        String confirmOrderParams = getIntent().getStringExtra("confirmOrderParams");
        if (!TextUtils.isEmpty(confirmOrderParams)) {
            // Gson maps the JSON onto CarRentalResponse; the code below dereferences
            // RESPONSE.BODY, carInfo, takeInfo, backInfo and merchantInfo without checks, so all
            // must be present.
            CarRentalResponse response = new Gson().fromJson(confirmOrderParams, CarRentalResponse.class);
            CarRentalResponse.RESPONSEBean.BODYBean body = response.RESPONSE.BODY;
            CarRentalResponse.RESPONSEBean.BODYBean.CarInfoBean carInfo = body.carInfo;
            Glide.with(this)
                    .load(carInfo.imgId)
                    .into(carImg);
            carName.setText(carInfo.name);
            // The three capacity values are joined with " / " into one line.
            String sndcap = carInfo.sndcap1 + " / " + carInfo.sndcap2 + " / " + carInfo.sndcap3;
            carSndcap.setText(sndcap);
            CarRentalResponse.RESPONSEBean.BODYBean.TakeInfoBean takeInfo = body.takeInfo;
            // substring(2, 10) needs a date string of at least 10 characters; a yyyy-MM-dd value
            // loses its first two year digits, giving yy-MM-dd, followed by the time.
            String takeInfoDateStr = takeInfo.date.substring(2, 10) + " " + takeInfo.time;
            takeInfoDate.setText(takeInfoDateStr);
            takeAddress.setText(takeInfo.address);

            CarRentalResponse.RESPONSEBean.BODYBean.BackInfoBean backInfo = body.backInfo;
            String backInfoDateStr = backInfo.date.substring(2, 10) + " " + backInfo.time;
            backInfoDate.setText(backInfoDateStr);
            backAddress.setText(backInfo.address);
            // ZUtils.dateInterval gets the return date-time first and the pickup date-time second;
            // its result is shown as the number of rental days.
            int interval = ZUtils.dateInterval(backInfo.date + " " + backInfo.time, takeInfo.date + " " + takeInfo.time);
            intervalDate.setText(interval + "天");
            List<ParentPriceInfoBean> parentPriceInfoBeans = ParentPriceInfoBean.parseData(body.priceInfo);
            priceInfoAdapter.setList(parentPriceInfoBeans);
            priceInfoAdapter.notifyDataSetChanged();
            totalPrice = body.totalPrice;
            payPrice = body.payPrice;
            // Starts with zero available coupons; the coupon check reply replaces the count.
            couponLayout.setValue("优惠券", false, null, "可用0张", false, true);
            totalLayout.setValue("费用合计", false, null, "￥" + payPrice, false, false);
            // Rotation 90 marks the collapsed store-services state; storesService turns it to -90
            // on expand.
            storesServiceIv.setRotation(90);
            orderId = body.orderId;
            zType = body.zType;
            //整个发票模块的判断程序
            if (body.invoiceInfo != null) {
                if (!TextUtils.equals(body.invoiceInfo.need, "")) {
                    CarRentalResponse.RESPONSEBean.BODYBean.InvoiceInfoBean invoiceInfo = body.invoiceInfo;
                    controlToInvoice = true;
                    invoiceInfoTitle.setText(invoiceInfo.title);
                    need = "1";
                    invoiceTopText = invoiceInfo.title;
                    invoiceBusinessTaxText = invoiceInfo.no;
                    invoiceAddresseeText = invoiceInfo.receiver;
                    invoicePhoneText = invoiceInfo.phone;
                    invoicePostalCodeText = invoiceInfo.postcode;
                    invoiceShippingAddressText = invoiceInfo.address;
                } else {
                    // Without an invoice, the "不开发票" label is set only outside operate "0" and
                    // "3", and only those two values keep the invoice entry enabled.
                    need = "0";
                    if (!operate.equals("0") && !operate.equals("3")) {
                        invoiceInfoTitle.setText("不开发票");
                    }
                    if (operate.equals("0") || operate.equals("3")) {
                        controlToInvoice = true;
                    } else {
                        controlToInvoice = false;
                    }
                }
            } else {
                // Same handling when the body carries no invoiceInfo at all.
                need = "0";
                if (!operate.equals("0") && !operate.equals("3")) {
                    invoiceInfoTitle.setText("不开发票");
                }
                if (operate.equals("0") || operate.equals("3")) {
                    controlToInvoice = true;
                } else {
                    controlToInvoice = false;
                }
            }


            // The bottom amount starts at the server's payPrice; later recalculations overwrite
            // it.
            payPriceBottom.setText("￥" + payPrice);

            storeName.setText(body.merchantInfo.name);

            //分期付款信息初始化
            initialInstallment(body);

            // Coupons appear only for operate "0" with zType "0"; otherwise the row is gone,
            // though the coupon check below still runs.
            if (TextUtils.equals(operate, "0") && TextUtils.equals(body.zType, "0")) {
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.GONE);
            }

        }
        // Runs the coupon check with the still-empty shared set, which fills in the available
        // count; it runs even when no params arrived, then with orderId null.
        getValue(couponIdList);
        // Ten numbered labels fill the store-services grid, which then collapses to its first row.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            stringList.add("门店服务" + (i + 1));
        }
        resetStoresServiceGroup(stringList);
        hideService();

        // The popup is given the same couponIdList object that carOrderComplete later attaches to
        // the confirm request.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useCouponPopWindow(couponIdList);
            }
        });
    }


    /**
     * Lays services out three per row: each index divisible by 3 inflates a new row, and cell i %
     * 3 of the last row is revealed and labelled. With 10 labels that gives 4 rows, the last
     * showing only its first cell. The row layout must have at least three LinearLayout cells,
     * each holding its TextView at child index 1.
     */
    private void resetStoresServiceGroup(List<String> services) {
        for (int i = 0; i < services.size(); i++) {
            int itemIndex = i % 3;
            if (itemIndex == 0) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_layout_stores_services_list_item, storesServiceGroup, false);
                storesServiceGroup.addView(itemView);
            }
            LinearLayout lastItem = (LinearLayout) storesServiceGroup.getChildAt(storesServiceGroup.getChildCount() - 1);
            LinearLayout itemChild = (LinearLayout) lastItem.getChildAt(itemIndex);
            itemChild.setVisibility(View.VISIBLE);
            TextView tv = (TextView) itemChild.getChildAt(1);
            tv.setText(services.get(i));
        }
    }


    /**
     * The arrow's selected state is the only record of whether the list is expanded; it flips
     * after the rows change.
     */
    @OnClick(R.id.rl_storesService_ConfirmOrderActivity)
    public void storesService() {
        boolean selected = storesServiceIv.isSelected();
        if (selected) {
            storesServiceIv.setRotation(90);
            hideService();
        } else {
            storesServiceIv.setRotation(-90);
            showService();
        }
        storesServiceIv.setSelected(!selected);
    }

    /**
     * Keeps row 0 visible and hides every later row, so the collapsed view still shows the first
     * three services.
     */
    private void hideService() {
        for (int i = 0; i < storesServiceGroup.getChildCount(); i++) {
            if (i != 0) {
                View child = storesServiceGroup.getChildAt(i);
                child.setVisibility(View.GONE);
            }
        }
    }

    private void showService() {
        for (int i = 0; i < storesServiceGroup.getChildCount(); i++) {
            View child = storesServiceGroup.getChildAt(i);
            child.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Only opens the payment method chooser; the order itself is submitted through
     * carOrderComplete with the chosen service id.
     */
    @OnClick(R.id.to_pay)
    public void toPay() {
        payPopWindow();

    }


    //确认完成订单，成功后按SERVICEID发起支付
    public void carOrderComplete(String SERVICEID) {
        // Builds the CAR_ORDER_COMPLATE request from the current screen state; SERVICEID is not
        // sent here but carried into the callback to pick the payment channel afterwards.
        LogUtils.w("SERVICEID55555" + SERVICEID);
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.orderId = orderId;
        request.urgentUser = urgentUserEditText.getText().toString().trim();
        request.urgentPhone = urgentPhoneEditText.getText().toString().trim();
        // operate "3" is submitted as "0"; other values pass through unchanged.
        if (operate.equals("3")) {
            request.operate = "0";
        } else {
            request.operate = operate;
        }
        // Instalment fields are added only for zType "1" with enableStage "1", and the isEmpty
        // test stops a null enableStage before equals. payType comes from the method label (full
        // payment gives "0", anything else "1") and payTimes from the period label, e.g. "六个月"
        // gives "6"; an unset or unknown label leaves payTimes empty.
        if (!TextUtils.isEmpty(enableStage)  && zType.equals("1") && enableStage.equals("1")) {
            if (paymentMethodInfoTitle.getText().toString().trim().equals("全款支付")) {
                request.payType = "0";
            } else {
                request.payType = "1";
            }
            String payTimes = selectionPeriodInfoTitle.getText().toString().trim();
            String pay = "";
            switch (payTimes){
                case "三个月":
                    pay = "3";
                    break;
                case "六个月":
                    pay = "6";
                    break;
                case "九个月":
                    pay = "9";
                    break;
                case "一年":
                    pay = "12";
                    break;
                case "一年半":
                    pay = "18";
                    break;
                case "两年":
                    pay = "24";
                    break;
                default :
                    break;
            }
            request.payTimes = pay;
        }
        // Coupons are attached only when the shared set is non-empty; otherwise couponId stays
        // unset.
        if (couponIdList != null && couponIdList.size() != 0) {
            request.couponId = couponIdList;
        }
        // checked and driverChecked are fixed at "0"; checked2 carries the deductible-waiver
        // choice kept by setTotalPrice.
        request.checked = "0";
        request.checked2 = checkedPrice;
        request.driverChecked = "0";
        // Whatever controlToInvoice holds, the invoice block is built the same way: need "0" sends
        // only that flag, need "1" sends every stored invoice field with from "1".
        if (controlToInvoice) {
            ConfirmOrderRequest.InvoiceInfoBean infoBean = new ConfirmOrderRequest.InvoiceInfoBean();
            if (need.equals("0")) {
                infoBean.need = "0";
            } else if (need.equals("1")) {
                infoBean.need = "1";
                infoBean.from = "1";
                infoBean.title = invoiceTopText;
                infoBean.no = invoiceBusinessTaxText;
                infoBean.receiver = invoiceAddresseeText;
                infoBean.phone = invoicePhoneText;
                infoBean.postcode = invoicePostalCodeText;
                infoBean.address = invoiceShippingAddressText;
            }
            request.invoiceInfo = infoBean;
        } else {
            ConfirmOrderRequest.InvoiceInfoBean infoBean = new ConfirmOrderRequest.InvoiceInfoBean();
            if (need.equals("0")) {
                infoBean.need = "0";
            } else if (need.equals("1")) {
                infoBean.need = "1";
                infoBean.from = "1";
                infoBean.title = invoiceTopText;
                infoBean.no = invoiceBusinessTaxText;
                infoBean.receiver = invoiceAddresseeText;
                infoBean.phone = invoicePhoneText;
                infoBean.postcode = invoicePostalCodeText;
                infoBean.address = invoiceShippingAddressText;
            }
            request.invoiceInfo = infoBean;
        }
        // The reply goes to ConfirmOrderDataCallback, which starts the Alipay or WeChat step only
        // on success.
        String param = HttpParamUtil.parseRequestBean("CAR_ORDER_COMPLATE", request);
        LogUtils.w("确认完成订单请求报文：" + param);
        LogUtils.w("SERVICEID33333" + SERVICEID);
        postJson("https://api.carrental.example/app-server/client/interface/", param, new ConfirmOrderDataCallback(SERVICEID));
    }

    //第一次点击支付，跳转到选择支付方式界面
    private PayPopupWindow addPopWindow;

    /**
     * Opens the method popup below the pay button with the bottom amount minus its first
     * character, e.g. "￥128" gives "128". A popup that still exists is reused with its original
     * amount; dismissal clears the field so the next tap builds one from the current price.
     */
    private void payPopWindow() {
        String payString = payPriceBottom.getText().toString().trim();
        if (addPopWindow == null) {
            LogUtils.w("payString:" + payString);
            addPopWindow = new PayPopupWindow("", 0, this, payString.substring(1, payString.length()));
        }
        addPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        addPopWindow.showPopupWindow(toPay);
        addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addPopWindow = null;
                recoveryAlpha();
            }
        });
        // Dims the window to 0.4 alpha only if the popup actually showed; recoveryAlpha undoes it
        // on dismiss.
        if (addPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }

    //恢复透明度
    private void recoveryAlpha() {
        // Restores full opacity; the dim flag is left set, and alpha 1 alone brings the window
        // back.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    private PayResultPopupWindow addResultPopWindow;


    /**
     * Shows the result popup anchored on the bottom price. Unlike the method popup it is kept
     * after dismissal and dropped only in onPause or onDestroy, so a second result while it exists
     * reuses the first instance with its first text.
     */
    private void payResultPopWindow(String statues) {
        if (addResultPopWindow == null) {
            addResultPopWindow = new PayResultPopupWindow("", 0, this, statues);
        }
        addResultPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        addResultPopWindow.showPopupWindow(payPriceBottom);
        addResultPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha2();
            }
        });
        if (addResultPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }

        // Only the success text triggers the ACTIVITY_SHOW_JUDGE request, whose reply may open the
        // turntable dialog.
        if (TextUtils.equals("支付成功", statues)) {
            String SERVICEID = "ACTIVITY_SHOW_JUDGE";
            String param = HttpParamUtil.parseRequestBean(SERVICEID, null);
            LogUtils.w("判断活动弹窗接口报文：" + param);
            postJson("https://api.carrental.example/app-server/client/interface/", param, new ShowEventDialogCallback());
        }
    }


    //恢复透明度
    private void recoveryAlpha2() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    /**
     * Dismissing fires the listener set in payPopWindow, which nulls addPopWindow and restores
     * alpha.
     */
    public void closeAddPopWindow() {
        if (addPopWindow != null) {
            addPopWindow.dismiss();
        }
    }


    /**
     * Popups are dismissed and dropped whenever the screen pauses, e.g. while an external payment
     * app is in front, so a result popup shown after returning is always built afresh.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (addPopWindow != null) {
            addPopWindow.dismiss();
            addPopWindow = null;
        }
        if (addResultPopWindow != null) {
            addResultPopWindow.dismiss();
            addResultPopWindow = null;
        }
    }

    /**
     * Same cleanup before super.onDestroy so no popup outlives the window it is attached to.
     */
    @Override
    protected void onDestroy() {
        if (addPopWindow != null) {
            addPopWindow.dismiss();
            addPopWindow = null;
        }
        if (addResultPopWindow != null) {
            addResultPopWindow.dismiss();
            addResultPopWindow = null;
        }
        super.onDestroy();
    }

    //可选服务
    public void optionService() {
        // Shows the optional-services rules page in a web dialog through showWebViewDialog;
        // detailsOfCharges does the same for the fee breakdown.
        String url = "https://api.carrental.example/app-server/client/httpDetailContent/rulesDetail?id=0993&type=1";
        showWebViewDialog("可选服务", url);
    }

    public void optionDriverService() {
    }

    //费用明细
    @OnClick(R.id.to_charges)
    public void detailsOfCharges() {
        String url = "https://api.carrental.example/app-server/client/httpDetailContent/rulesDetail?id=0992&type=1";
        showWebViewDialog("费用明细", url);
    }


    /**
     * Recomputes the shown amount when the deductible waiver is toggled. Checked: payPrice +
     * noDeductible + driverService − couponReliefPrice − integralRemissionPrice, and checked2
     * becomes "1"; e.g. payPrice "100", fee 20, driverService 0 and coupon amount 15 give ￥105
     * after ZUtils.intToString. Unchecked: the fee is zeroed and the amount is payPrice +
     * driverService minus both reliefs.
     */
    @SuppressLint("SetTextI18n")
    public void setTotalPrice(boolean checked, double noDeductible) {
        this.noDeductible = noDeductible;
        if (checked) {
            noDeductibleButton = true;
            double parseDouble = Double.parseDouble(totalPrice);
            double parseDouble1 = Double.parseDouble(payPrice);
            premium = noDeductible + driverService;
            String value = String.valueOf(ZUtils.intToString(parseDouble + premium));
            String value1 = String.valueOf(ZUtils.intToString(parseDouble1 + premium - couponReliefPrice - integralRemissionPrice));
            payPriceBottom.setText("￥" + value1);
            totalLayout.setValue("费用合计", false, null, "￥" + value1, false, false);
            checkedPrice = "1";
        } else {
            noDeductibleButton = false;
            checkedPrice = "0";
            this.noDeductible = 0;
            premium = this.noDeductible + driverService;
            String value = String.valueOf(ZUtils.intToString(Double.parseDouble(totalPrice) + premium));
            double parseDouble = Double.parseDouble(payPrice);
            payPriceBottom.setText("￥" + ZUtils.intToString(parseDouble + driverService - couponReliefPrice - integralRemissionPrice));
            totalLayout.setValue("费用合计", false, null, "￥" + ZUtils.intToString(parseDouble + driverService - couponReliefPrice - integralRemissionPrice), false, false);
        }
    }

    //点击去支付，请求到支付宝
    public void carOrderPay(String SERVICEID) {
        // Requests Alipay order parameters under the same SERVICEID used for confirmation, with
        // type "1" and useBalance "0"; the reply reaches AlipayDataCallback.
        LogUtils.w("SERVICEID1111111" + SERVICEID);
        PayRequest request = new PayRequest();
        request.orderId = orderId;
        request.type = "1";
        request.useBalance = "0";
        String param = HttpParamUtil.parseRequestBean(SERVICEID, request);
        LogUtils.w("支付宝确认完成订单请求报文：" + param);
        postJson("https://api.carrental.example/app-server/client/interface/", param, new AlipayDataCallback());
    }

    //支付宝返回的报文
    private class AlipayDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("支付宝确认完成订单返回报文：" + result);
            // checkResponse decides whether the reply is usable; when it returns false nothing
            // more happens here and the method popup stays open.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                return;
            }
            AlipayResponse response = new Gson().fromJson(result, AlipayResponse.class);
            AlipayResponse.RESPONSEBean.BODYBean.OrderParamsBean orderParams = response.RESPONSE.BODY.orderParams;
            // Joins the server-supplied fields as key=value pairs separated by & in a fixed order
            // ending with sign, and passes the string unchanged to the Alipay SDK.
            String preSign = "app_id=" + orderParams.app_id + "&" +
                    "method=" + orderParams.method + "&" +
                    "charset=" + orderParams.charset + "&" +
                    "sign_type=" + orderParams.sign_type + "&" +
                    "timestamp=" + orderParams.timestamp + "&" +
                    "version=" + orderParams.version + "&" +
                    "notify_url=" + orderParams.notify_url + "&" +
                    "biz_content=" + orderParams.biz_content + "&" +
                    "sign=" + orderParams.sign;
            alipay(preSign);
            // The method popup closes once the background payment thread has been started.
            closeAddPopWindow();
        }

        @Override
        public void onFailed(Throwable throwable) {
            closeAddPopWindow();
            App.toast(R.string.network_failed);
        }
    }

    //支付宝发起请求
    public void alipay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts its
        // result string to mHandler with what 3, where it is handled on the main thread that
        // created the handler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付宝支付结果的handler
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    String temp = (String) msg.obj;
                    // Splits the result on ';' into entries and each entry on '=' into key and
                    // value, stripping braces; an entry such as resultStatus={9000} becomes the
                    // pair resultStatus and 9000. Each entry must contain '=' followed by text for
                    // sz1[1] to exist.
                    String[] sz = temp.split(";");
                    Map<String, String> map = new HashMap<>();
                    for (String aSz : sz) {
                        String[] sz1 = aSz.split("=");
                        String temp2 = sz1[1].replace("{", "");
                        map.put(sz1[0], temp2.replace("}", ""));
                    }
                    PayResult payResult = new PayResult(map);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultBoolean = false;
                        payResultPopWindow("支付成功");
                    } else {
                        payResultBoolean = false;
                        payResultPopWindow("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //点击返回按钮，关闭页面或提示取消订单
    public void click_goBack() {
        // For operate "0" or "3" the user is asked whether to cancel the order; other values just
        // close. Unlike onBackPressed, this does not consult payResultBoolean.
        if (operate.equals("0") || operate.equals("3")) {
            removeOrderTip();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (operate.equals("0") || operate.equals("3")) {
            if (payResultBoolean) {
                removeOrderTip();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void removeOrderTip() {
        // Confirming sends the cancel request; the negative button does nothing and leaves the
        // screen open.
        DialogUIUtils.showMdAlert(this, "温馨提示", "是否取消订单!", new DialogUIListener() {
            @Override
            public void onPositive() {
                removeOrder();
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    //取消订单
    public void removeOrder() {
        RemoveOrderRequest request = new RemoveOrderRequest();
        request.orderId = orderId;
        // Cancellation always sends reason "6" with the current orderId.
        request.reason = "6";
        String param = HttpParamUtil.parseRequstBean("CAR_ORDER_CANCEL", request);
        LogUtils.w("取消订单请求请求报文：" + param);
        postJson("https://api.carrental.example/app-server/client/interface/", param, new RemoveOrderDataCallback());
    }

    //取消订单返回报文
    private class RemoveOrderDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            ZUtils.showLog("取消订单返回参数", result);
            // The server message is toasted and the screen closes whatever code the reply carries.
            RemoveOrderResponse response = new Gson().fromJson(result, RemoveOrderResponse.class);
            Toast.makeText(ConfirmOrderActivity.this, response.RESPONSE.HEAD.MSG, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // On network failure the screen stays open with an error toast.
            ZUtils.showToastShort(getString(R.string.error_tip_confirmOrderActivity));
        }
    }


    /**
     * Shared set of chosen coupon ids: the same object goes to the coupon popup, the coupon check
     * and the confirm request, and being a HashSet it keeps each id at most once.
     */
    private HashSet<String> couponIdList = new HashSet<>();

    /**
     * Coupon popup, created once and kept after dismissal so DataCallback can push fresh coupon
     * lists into it.
     */
    private UseCouponPopupWindow payMethodPopWindow;

    private void useCouponPopWindow(HashSet<String> couponIdList) {
        // Built only on first use with the shared set and orderId; later calls reshow the same
        // instance.
        if (payMethodPopWindow == null) {
            payMethodPopWindow = new UseCouponPopupWindow(ConfirmOrderActivity.this, couponIdList, orderId);
        }
        payMethodPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        payMethodPopWindow.showPopupWindow(payPriceBottom);
        payMethodPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha2();
            }
        });
        // Dims behind the popup; dismissal restores alpha through recoveryAlpha2.
        if (payMethodPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }


    /**
     * Posts CAR_COUPON_CHECK for the order, adding the given ids when not null; the set travels
     * with DataCallback so the reply is judged against the ids that were checked.
     */
    public void getValue(HashSet<String> couponIdList) {
        ClipCouponsRequest request = new ClipCouponsRequest();
        request.orderId = orderId;
        if (couponIdList != null) {
            request.couponId = couponIdList;
        }
        String param = HttpParamUtil.parseRequstBean("CAR_COUPON_CHECK", request);
        LogUtils.w("检查优惠券请求报文：" + param);
        postJson("https://api.carrental.example/app-server/client/interface/", param, new DataCallback(couponIdList));
    }


    private class DataCallback implements HttpCallBack {

        HashSet<String> couponIdList;

        public DataCallback(HashSet<String> couponIdList) {
            this.couponIdList = couponIdList;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(String result) {
            // The wait dialog is hidden on success and on failure alike.
            hideCheckCouponsDialog();
            LogUtils.w("检查优惠券返回报文" + result);
            UseCouponResponse response = new Gson().fromJson(result, UseCouponResponse.class);
            // A reply without BODY is treated as an expired order and only shows a toast.
            if (response.RESPONSE.BODY == null) {
                ZUtils.showToastShort("非常抱歉,由于您长时间未付款，订单已失效！");
            } else {
                List couponList = response.RESPONSE.BODY.couponList;
                // The available count is written only while no coupon is chosen, so a discount
                // label already shown stays; the list reaches the popup only if it is non-empty
                // and the popup already exists.
                if (couponIdList == null || couponIdList.size() == 0) {
                    couponLayout.setValueTv("可用" + couponList.size() + "张", "0");
                }
                if (couponList.size() != 0 && payMethodPopWindow != null) {
                    payMethodPopWindow.setCouponIdList(couponList, couponIdList);
                }
            }

        }

        @Override
        public void onFailed(Throwable throwable) {
            hideCheckCouponsDialog();
        }
    }


    //检查优惠券时的等待框
    public void showCheckCouponsDialog() {
        // Builds the wait dialog once and reuses it; hideCheckCouponsDialog hides rather than
        // dismisses, so the same instance can appear again.
        if (checkCouponsDialog == null) {
            checkCouponsDialog = new ProgressDialog(this, R.style.dialog_waiting);
            checkCouponsDialog.setMessage(getString(R.string.check_coupon_state));
        }
        checkCouponsDialog.show();
    }

    public void hideCheckCouponsDialog() {
        if (checkCouponsDialog != null) {
            checkCouponsDialog.hide();
        }
    }


    //使用优惠券
    public void carCouponUse(HashSet<String> couponIdList) {
        CarCouponUseRequest request = new CarCouponUseRequest();
        request.orderId = orderId;
        // An empty set is sent when nothing is chosen, so the request always carries couponId.
        if (couponIdList != null && couponIdList.size() != 0) {
            request.couponId = couponIdList;
        } else {
            request.couponId = new HashSet<>();
        }
        String param = HttpParamUtil.parseRequstBean("CAR_COUPON_USE", request);
        LogUtils.w("使用优惠券请求报文：" + param);

        postJson("https://api.carrental.example/app-server/client/interface/", param, new CouponUseDataCallback());

    }


    //使用优惠券返回折扣后的总额
    private class CouponUseDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("使用优惠券返回报文" + result);
            CarCouponUseResponse response = new Gson().fromJson(result, CarCouponUseResponse.class);
            CarCouponUseResponse.RESPONSEBean.BODYBean body = response.RESPONSE.BODY;

            // The returned amount replaces integralRemissionPrice and the price is recomputed from
            // payPrice: e.g. payPrice "200" and amount "30" give ￥170, with noDeductible added
            // back when the waiver is on.
            double parseDouble = Double.parseDouble(payPrice);
            integralRemissionPrice = Double.parseDouble(body.amount);
            String value;
            if (noDeductibleButton) {
                //点击了不计免赔按钮
                value = String.valueOf(ZUtils.intToString(parseDouble - couponReliefPrice - integralRemissionPrice + noDeductible));
            } else {
                value = String.valueOf(ZUtils.intToString(parseDouble - couponReliefPrice - integralRemissionPrice));
            }

            payPriceBottom.setText("￥" + value);
            totalLayout.setValue("费用合计", false, null, "￥" + value, false, false);


            // Amount "0" re-runs the coupon check with a fresh empty set, which restores the
            // available-count label; any other amount is shown as a discount, e.g. "-￥30".
            if (TextUtils.equals(body.amount, "0")) {
                HashSet<String> couponChecked = new HashSet<>();
                getValue(couponChecked);
            } else {
                couponLayout.setValueTv("-￥" + body.amount, "1");
            }

            // Dismissed without a null check, so this reply relies on the coupon popup having been
            // created.
            payMethodPopWindow.dismiss();
        }

        @Override
        public void onFailed(Throwable throwable) {
        }
    }


    //微信支付
    private void initWechat() {
        // Creates the WeChat API object and registers the app id with it; toWXPay relies on this
        // having run in onCreate.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    //调起微信支付
    private void toWXPay(WeChatResponse.RESPONSEBean.BODYBean.OrderParamsBean params) {
        // Without the WeChat client installed, a toast is shown and the method popup is left open.
        boolean wxInstalled = mWxApi.isWXAppInstalled();
        if (!wxInstalled) {
            ZUtils.showToastShort("您还未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        // Server fields are copied one-to-one into the SDK's PayReq, with packageX supplying
        // packageValue.
        request.appId = params.appid;
        request.partnerId = params.partnerid;
        request.prepayId = params.prepayid;
        request.packageValue = params.packageX;
        request.nonceStr = params.noncestr;
        request.timeStamp = params.timestamp;
        request.sign = params.sign;
        ((App) getApplication()).weChatActivity = this;
        // The activity is stored on App.weChatActivity just before sending; the payment result is
        // read later in onNewIntent.
        mWxApi.sendReq(request);
        closeAddPopWindow();
    }

    //微信支付——调起微信支付
    public void carOrderWeChatPay(String SERVICEID) {
        // Same request body as carOrderPay, but the reply is handled by WeChatDataCallback.
        PayRequest request = new PayRequest();
        request.orderId = orderId;
        request.type = "1";
        request.useBalance = "0";
        String param = HttpParamUtil.parseRequestBean(SERVICEID, request);
        LogUtils.w("微信支付确认完成订单请求报文：" + param);
        postJson("https://api.carrental.example/app-server/client/interface/", param, new WeChatDataCallback());
    }

    //微信支付返回的报文
    private class WeChatDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("微信支付确认完成订单返回报文：" + result);
            // As with Alipay, a reply failing checkResponse stops here without closing the popup.
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                return;
            }
            WeChatResponse response = new Gson().fromJson(result, WeChatResponse.class);
            WeChatResponse.RESPONSEBean.BODYBean.OrderParamsBean orderParams = response.RESPONSE.BODY.orderParams;
            toWXPay(orderParams);
        }

        @Override
        public void onFailed(Throwable throwable) {
            closeAddPopWindow();
            App.toast(R.string.network_failed);
        }
    }


    //确认订单返回的报文
    private class ConfirmOrderDataCallback implements HttpCallBack {

        /**
         * Service id of the chosen channel, kept so the success path requests payment parameters
         * under the same id.
         */
        public String SERVICEID;

        public ConfirmOrderDataCallback(String SERVICEID) {
            this.SERVICEID = SERVICEID;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.w("确认完成订单返回报文：" + result);
            ConfirmOrderResponse response = new Gson().fromJson(result, ConfirmOrderResponse.class);
            ConfirmOrderResponse.RESPONSEBean.HEADBean head = response.RESPONSE.HEAD;
            // CODE "1" means the order was accepted: "CAR_ORDER_CONFIRM_ALIPAY" continues with
            // Alipay and any other id with WeChat. Any other code toasts MSG and closes the
            // screen.
            if (head.CODE.equals("1")) {
                LogUtils.w("SERVICEID2222" + SERVICEID);
                if (TextUtils.equals(SERVICEID, "CAR_ORDER_CONFIRM_ALIPAY")) {
                    carOrderPay(SERVICEID);
                } else {
                    carOrderWeChatPay(SERVICEID);
                }
            } else {
                Toast.makeText(ConfirmOrderActivity.this, head.MSG, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Network failure only toasts; the method popup stays open.
            App.toast(R.string.network_failed);
        }
    }


    //微信支付完成以后用来接收的消息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only resp "0" counts as success; a missing or different value shows failure. Both mark
        // payResultBoolean false.
        String resp = intent.getStringExtra("resp");
        if (TextUtils.equals(resp, "0")) {
            payResultBoolean = false;
            payResultPopWindow("支付成功");
        } else {
            payResultBoolean = false;
            payResultPopWindow("支付失败");
        }
    }

    @OnClick(R.id.invoice_to)
    public void toinvoiceInfo() {
        // Opens an invoice editor only when invoicing is allowed: operate "0" uses
        // InvoiceInfoActivity and "1" or "2" uses InvoiceInfoInOrderActivity, each given the
        // current fields; other operate values, including "3", open nothing.
        if (controlToInvoice) {
            if (TextUtils.equals(operate, "0")) {
                Bundle bundle = new Bundle();
                bundle.putString("invoiceTopText", invoiceTopText);
                bundle.putString("invoiceBusinessTaxText", invoiceBusinessTaxText);
                bundle.putString("invoiceAddresseeText", invoiceAddresseeText);
                bundle.putString("invoicePhoneText", invoicePhoneText);
                bundle.putString("invoicePostalCodeText", invoicePostalCodeText);
                bundle.putString("invoiceShippingAddressText", invoiceShippingAddressText);
                InvoiceInfoActivity.toInvoiceInfoActivity(this, bundle);
            } else if (TextUtils.equals(operate, "1") || TextUtils.equals(operate, "2")) {
                Bundle bundle = new Bundle();
                bundle.putString("invoiceTopText", invoiceTopText);
                bundle.putString("invoiceBusinessTaxText", invoiceBusinessTaxText);
                bundle.putString("invoiceAddresseeText", invoiceAddresseeText);
                bundle.putString("invoicePhoneText", invoicePhoneText);
                bundle.putString("invoicePostalCodeText", invoicePostalCodeText);
                bundle.putString("invoiceShippingAddressText", invoiceShippingAddressText);
                InvoiceInfoInOrderActivity.toInvoiceInfoInOrderActivity(this, bundle);
            }

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only an OK result from the invoice screen; its need value replaces the current
        // one, so the returned bundle must carry need.
        if (requestCode == ActivityUtil.TO_INVOICE_INFO_ACTIVITY && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            need = bundle.getString("need");
            if (need.equals("1")) {
                invoiceTopText = bundle.getString("invoiceTopText");
                invoiceBusinessTaxText = bundle.getString("invoiceBusinessTaxText");
                // A missing tax number is stored as an empty string instead of null.
                if (TextUtils.isEmpty(invoiceBusinessTaxText)) {
                    invoiceBusinessTaxText = "";
                }
                invoiceAddresseeText = bundle.getString("invoiceAddresseeText");
                invoicePhoneText = bundle.getString("invoicePhoneText");
                invoicePostalCodeText = bundle.getString("invoicePostalCodeText");
                invoiceShippingAddressText = bundle.getString("invoiceShippingAddressText");
                invoiceInfoTitle.setText(invoiceTopText);
            } else {

                // Choosing no invoice only changes the label; the stored fields remain, but
                // carOrderComplete sends them only when need is "1".
                invoiceInfoTitle.setText("不开发票");

            }

        }

    }

    @SuppressLint("SetTextI18n")
    private void initialInstallment(CarRentalResponse.RESPONSEBean.BODYBean body) {
        // Three cases: operate "2" with zType "1" shows the current/total stage, e.g. "2/6", in
        // place of the choosers; any other zType "1" defaults to full payment and builds the
        // choice lists unless enableStage is "0"; all other orders hide both rows.
        zType = body.zType;
        if (operate.equals("2") && zType.equals("1")) {
            paymentMethodLinearLayout.setVisibility(View.GONE);
            selectionPeriodLinearLayout.setVisibility(View.GONE);
            String totalStage = body.totalStage;
            String currentStage = body.currentStage;
            paymentMethodLinearLayout2.setVisibility(View.VISIBLE);
            selectionPeriodLinearLayout2.setVisibility(View.VISIBLE);
            periodInfoTitle.setText(currentStage + "/" + totalStage);
        } else if (zType.equals("1")) {
            paymentMethodInfoTitle.setText("全款支付");
            paymentMethodLinearLayout.setVisibility(View.VISIBLE);
            selectionPeriodLinearLayout.setVisibility(View.GONE);

            enableStage = body.enableStage;
            if (enableStage.equals("0")) {
                paymentMethodLinearLayout.setVisibility(View.GONE);
            } else {
                // stageCount must parse as an integer; it caps the periods offered.
                int parseInt = Integer.parseInt(body.stageCount);
                PayMethodBeanList1 = new ArrayList<>();
                PayMethodBeanList1.add(new PayMethodBean("全款支付", true, ""));
                PayMethodBeanList1.add(new PayMethodBean("分期支付", false, ""));

                //可选期数不超过stageCount
                int[] chooseStage = new int[]{3, 6, 9, 12, 18, 24};
                // Periods are copied in ascending order and copying stops at the first one above
                // stageCount; e.g. stageCount 10 gives {3, 6, 9, 0, 0, 0}. Slots left at 0 match
                // no case below and add nothing, so the period list here has three entries in the
                // order judgementPosition assumes.
                int[] example = new int[6];
                for (int i = 0; i < chooseStage.length; i++) {
                    if (chooseStage[i] <= parseInt) {
                        example[i] = chooseStage[i];
                    } else {
                        break;
                    }
                }

                PayMethodBeanList2 = new ArrayList<>();
                for (int anExample : example) {
                    switch (anExample) {
                        case 3:
                            PayMethodBeanList2.add(new PayMethodBean("三个月", false, "3"));
                            break;
                        case 6:
                            PayMethodBeanList2.add(new PayMethodBean("六个月", false, "6"));
                            break;
                        case 9:
                            PayMethodBeanList2.add(new PayMethodBean("九个月", false, "9"));
                            break;
                        case 12:
                            PayMethodBeanList2.add(new PayMethodBean("一年", false, "12"));
                            break;
                        case 18:
                            PayMethodBeanList2.add(new PayMethodBean("一年半", false, "18"));
                            break;
                        case 24:
                            PayMethodBeanList2.add(new PayMethodBean("两年", false, "24"));
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            paymentMethodLinearLayout.setVisibility(View.GONE);
            selectionPeriodLinearLayout.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.payment_method_linearLayout, R.id.selection_period_linearLayout})
    public void onViewClicked(View view) {
        // Mark "0" opens the method list and mark "1" the period list in the same popup.
        switch (view.getId()) {
            case R.id.payment_method_linearLayout:
                paymentMethod("选择付款方式", "0");
                break;
            case R.id.selection_period_linearLayout:
                paymentMethod("请选择期数", "1");
                break;
            default:
                break;
        }
    }

    private RecyclerView mRecyclerView;

    private void paymentMethod(String text, final String mark) {
        // Popup, list and adapter are built on first use and reused afterwards; each call swaps
        // the title and list and sets a new item listener that captures the current mark.
        if (popupWindow == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.popup_window_pay_type, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRecyclerView = (RecyclerView) popView.findViewById(R.id.pay_method_recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            if (instalmentadapter == null) {
                instalmentadapter = new PayMethodAdapter(this);
            }
            titleTextView = (TextView) popView.findViewById(R.id.title);
        }
        titleTextView.setText(text);
        if (mark.equals("0")) {
            instalmentadapter.setList(PayMethodBeanList1);
            instalmentadapter.notifyDataSetChanged();
            // The fixed height is applied only for the method list, but it stays on the reused
            // popup, so later period lists open with it too.
            int windowHeight = (int) getResources().getDimension(R.dimen.x460);
            popupWindow.setHeight(windowHeight);
        } else {
            instalmentadapter.setList(PayMethodBeanList2);
            instalmentadapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(instalmentadapter);

        instalmentadapter.setOnItemClickListener(new PayMethodAdapter.MyItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                // Selecting a method clears every flag and marks the tapped one, then closes the
                // popup and restores alpha.
                if (mark.equals("0")) {
                    for (int i = 0; i < PayMethodBeanList1.size(); i++) {
                        PayMethodBeanList1.get(i).selected = false;
                    }
                    instalmentadapter.notifyDataSetChanged();
                    PayMethodBeanList1.get(position).selected = true;
                    instalmentadapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    setBackgroundAlpha(1f);
                    paymentMethodInfoTitle.setText(PayMethodBeanList1.get(position).title);
                    // For instalments the period row appears; if a period label is already set,
                    // its index from judgementPosition picks the bean whose first payment is
                    // requested.
                    if (PayMethodBeanList1.get(position).title.equals("分期支付")) {
                        selectionPeriodLinearLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(String.valueOf(selectionPeriodInfoTitle.getText()))) {
                            int i1 = judgementPosition(String.valueOf(selectionPeriodInfoTitle.getText()));
                            getPrice(PayMethodBeanList2.get(i1));
                        }

                    } else {
                        // Full payment hides the period row and shows payPrice minus both reliefs.
                        selectionPeriodLinearLayout.setVisibility(View.GONE);
                        double tempPrice = Double.parseDouble(payPrice);
                        String couponReliefPriceStr = String.valueOf(ZUtils.intToString(tempPrice - couponReliefPrice - integralRemissionPrice));
                        payPriceBottom.setText("￥" + couponReliefPriceStr);
                        totalLayout.setValue("费用合计", false, null, "￥" + couponReliefPriceStr, false, false);
                    }

                } else {

                    // Period choice: only the tapped bean stays selected, its title goes into the
                    // label carOrderComplete reads, and getPrice requests the first-instalment
                    // amount.
                    for (int i = 0; i < PayMethodBeanList2.size(); i++) {
                        PayMethodBeanList2.get(i).selected = false;
                    }
                    instalmentadapter.notifyDataSetChanged();
                    PayMethodBeanList2.get(position).selected = true;
                    instalmentadapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    setBackgroundAlpha(1f);
                    selectionPeriodInfoTitle.setText(PayMethodBeanList2.get(position).title);
                    getPrice(PayMethodBeanList2.get(position));
                }
            }
        });
        // The bottom back area only closes the popup.
        LinearLayout layout_bottom = (LinearLayout) popView.findViewById(R.id.click_goBack);
        layout_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        // The window is dimmed to 0.5 before showing; with a background drawable and focus,
        // touches outside close the popup, and the dismiss listener restores full alpha.
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(paymentMethodLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes only the window alpha, without adding the dim flag that recoveryAlpha sets.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Maps a period label to its index in PayMethodBeanList2, which holds periods in ascending
     * order from three months; an unknown label yields 0.
     */
    private int judgementPosition(String stage) {
        int position = 0;
        switch (stage) {
            case "三个月":
                position = 0;
                break;
            case "六个月":
                position = 1;
                break;
            case "九个月":
                position = 2;
                break;
            case "一年":
                position = 3;
                break;
            case "一年半":
                position = 4;
                break;
            case "两年":
                position = 5;
                break;
            default:
                break;
        }
        return position;
    }


    //分期付款首期金额的计算
    private void getPrice(PayMethodBean bean) {
        // Requests CAR_STAGE_FIRST with the bean's stage value, e.g. "6" for six months;
        // CarStageFirstCallback shows the result.
        CarStageFirstRequest request = new CarStageFirstRequest();
        request.orderId = orderId;
        request.stage = bean.stage;
        String param = HttpParamUtil.parseRequestBean("CAR_STAGE_FIRST", request);
        LogUtils.w("长租分期付款首期金额计算请求报文：" + param);
        postJson("https://api.carrental.example/app-server/client/interface/", param, new CarStageFirstCallback());
    }

    //返回长租分期金额返回的报文
    private class CarStageFirstCallback implements HttpCallBack {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(String result) {
            LogUtils.w("长租分期付款首期金额返回数据" + result);
            CarStageFirstResponse stageFirstResponse = new Gson().fromJson(result, CarStageFirstResponse.class);
            CarStageFirstResponse.RESPONSEBean.BODYBean body = stageFirstResponse.RESPONSE.BODY;
            // This local payPrice shadows the field, which keeps the full price; the shown amount
            // is the first instalment minus both reliefs, e.g. price "500" and a coupon amount of
            // 30 give ￥470.
            double payPrice = Double.parseDouble(body.price);
            String text = String.valueOf(ZUtils.intToString(payPrice - couponReliefPrice - integralRemissionPrice));
            payPriceBottom.setText("￥" + text);
            totalLayout.setValue("费用合计", false, null, "￥" + text, false, false);
        }

        @Override
        public void onFailed(Throwable throwable) {
        }
    }


    public void setPrice(boolean checked, double price) {
    }


    //可能会显示活动框的接口返回报文
    private class ShowEventDialogCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            LogUtils.w("活动弹窗返回结果：" + result);
            EventsDialogResponseBean dialogResponseBean = new Gson().fromJson(result, EventsDialogResponseBean.class);
            // showFlag "0" opens the turntable dialog for the returned activityId; any other value
            // shows nothing.
            if (TextUtils.equals("0", dialogResponseBean.RESPONSE.BODY.showFlag)) {
                new TurntableDialog(getBaseActivity(), dialogResponseBean.RESPONSE.BODY.activityId).show();
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
        }
    }


}
