/*
 * Fetches one rental order by the id in the launching intent, renders its status, car, pickup and
 * return times, invoice, price breakdown and review, and turns the server's operation list into up
 * to three action buttons. A button tap passes that operation's type code to buttonClick.
 * Depending on the code it opens payment, a cancel or refund reason sheet, a completion prompt,
 * renewal, the review screen or the contract. Each of these ends in a JSON post whose inner
 * callback class updates this screen or closes it and reopens the order list. Alipay results come
 * back through mHandler and WeChat results through onNewIntent, and both end in
 * payResultPopWindow. Every popup dims the window while shown and is dropped in onPause and
 * onDestroy.
 */
package com.zenmero.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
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
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.ButtonOperationRequest;
import com.zenmero.bean.request.CarRenewRequest;
import com.zenmero.bean.request.OrderDetailsRequest;
import com.zenmero.bean.request.PayRequest;
import com.zenmero.bean.request.UserOpenContractRequest;
import com.zenmero.bean.response.AlipayResponse;
import com.zenmero.bean.response.ButtonOperationResponse;
import com.zenmero.bean.response.EventsDialogResponseBean;
import com.zenmero.bean.response.OrderDetailsResponse;
import com.zenmero.bean.response.OrderProcessInformationResponse;
import com.zenmero.bean.response.PayResult;
import com.zenmero.bean.response.ResponseHead;
import com.zenmero.bean.response.UserOpenContractResponse;
import com.zenmero.bean.response.WeChatResponse;
import com.zenmero.ui.adapter.PriceInfoAdapter;
import com.zenmero.ui.dialog.PayPopupWindow;
import com.zenmero.ui.dialog.PayResultPopupWindow;
import com.zenmero.ui.dialog.RenewalPopupWindow;
import com.zenmero.ui.dialog.TurntableDialog;
import com.zenmero.ui.dialog.popupWindow.TakeCarPopupWindow;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.OrderInfoItemLayout;
import com.zenmero.ui.view.StarBar;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs an "orderId" string extra, which initData and getOrderProcessInformation both read;
 * toOrderDetailActivity is the shown way to start it with one.
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Spacer whose height initView sets to the status bar height, because onCreate makes the
     * status bar translucent and content would otherwise sit under it.
     */
    @BindView(R.id.view_statusBar_OrderDetailActivity)
    StatusBarView sbView;
    @BindView(R.id.tl_OrderDetailActivity)
    TitleLayout tl;
    @BindView(R.id.tv_orderStatus_OrderDetailActivity)
    BaseTextView tvOrderStatusOrderDetailActivity;
    @BindView(R.id.order_id)
    BaseTextView orderId;
    @BindView(R.id.order_car_img)
    ImageView orderCarImg;
    @BindView(R.id.order_car_name)
    BaseTextView orderCarName;
    @BindView(R.id.order_car_sndcap)
    BaseTextView orderCarSndcap;
    @BindView(R.id.order_car_price)
    BaseTextView orderCarPrice;
    /**
     * Shows priceInfoList: group header rows followed by their price rows, stacked vertically.
     */
    @BindView(R.id.rentCar_priceRecyclerView)
    RecyclerView rentCarPriceRecyclerView;
    @BindView(R.id.interval_date)
    BaseTextView intervalDate;
    @BindView(R.id.take_date)
    BaseTextView takeDate;
    @BindView(R.id.take_time)
    BaseTextView takeTime;
    @BindView(R.id.take_address)
    BaseTextView takeAddress;
    @BindView(R.id.backInfo_date)
    BaseTextView backDate;
    @BindView(R.id.backInfo_time)
    BaseTextView backTime;
    @BindView(R.id.back_address)
    BaseTextView backAddress;
    @BindView(R.id.oiil_carRentals_OrderDetailActivity)
    OrderInfoItemLayout carRentalsLayout;
    @BindView(R.id.oiil_baseService_OrderDetailActivity)
    OrderInfoItemLayout baseSeviceLayout;
    @BindView(R.id.oiil_handlingFee_OrderDetailActivity)
    OrderInfoItemLayout handlingFeeLayout;
    @BindView(R.id.oiil_outTime_OrderDetailActivity)
    OrderInfoItemLayout outTimeLayout;
    @BindView(R.id.oiil_coupon_OrderDetailActivity)
    OrderInfoItemLayout couponLayout;
    @BindView(R.id.oiil_total_OrderDetailActivity)
    OrderInfoItemLayout totalLayout;
    /**
     * buttonRight holds the first operation, buttonCenter the second and buttonLeft the third, so
     * a single operation always appears at the right.
     */
    @BindView(R.id.button_left)
    BaseTextView buttonLeft;
    @BindView(R.id.button_center)
    BaseTextView buttonCenter;
    @BindView(R.id.button_right)
    BaseTextView buttonRight;
    /**
     * Scroll container for the three buttons; hidden when the order has no operations, and also
     * the anchor for the payment result popup.
     */
    @BindView(R.id.button_linearLayout)
    HorizontalScrollView buttonLinearLayout;
    /**
     * Switches between loading, failed and loaded states for the whole page, and anchors the
     * payment and renewal popups.
     */
    @BindView(R.id.loadLayout_OrderDetailActivity)
    LoadLayout loadLayout;
    /**
     * Its tag carries the whole order body after showData, so the invoice click handler can read
     * invoice fields without another request.
     */
    @BindView(R.id.oiil_invoiceInfo_OrderDetailActivity)
    OrderInfoItemLayout invoiceInfoItem;
    @BindView(R.id.evaluate_content_LinearLayout)
    LinearLayout evaluateContentLinearLayout;
    @BindView(R.id.ratingBar_service)
    StarBar ratingBarService;
    @BindView(R.id.ratingBar_car_status)
    StarBar ratingBarCarStatus;
    @BindView(R.id.ratingBar_clean)
    StarBar ratingBarClean;
    @BindView(R.id.evaluate_text)
    BaseTextView evaluateText;
    @BindView(R.id.evaluate_LinearLayout)
    LinearLayout evaluateLinearLayout;
    /**
     * Tapping this row flips controlEvaluate, which shows or hides evaluateContainer.
     */
    @BindView(R.id.evaluation_order_control)
    LinearLayout evaluationOrderControl;
    @BindView(R.id.evaluate_container)
    LinearLayout evaluateContainer;

    /**
     * True while the review container is expanded; set to true when the response carries an
     * evaluate object and flipped on each tap of the review row.
     */
    private boolean controlEvaluate;

    /**
     * Flattened price rows for the adapter: for each label, one synthetic header row with only
     * labelName and totalPrice set, followed by that label's own price rows.
     */
    private List<OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean> priceInfoList = new ArrayList<>();
    private PriceInfoAdapter priceInfoAdapter;
    /**
     * Built lazily on the first payment tap and reused afterwards, so a reused instance keeps the
     * order id and price it was built with; nulled in onPause and onDestroy so the next tap builds
     * it again.
     */
    private PayPopupWindow addPopWindow;
    /**
     * Same lazy-build and reset lifecycle as addPopWindow, for the payment result window.
     */
    private PayResultPopupWindow addResultPopWindow;
    /**
     * Created and registered in initWechat during onCreate; toWXPay depends on it being set.
     */
    private IWXAPI mWxApi;


    /**
     * Created on the main thread during field initialisation, so it is bound to the main looper.
     * The Alipay worker thread posts its raw result here so the result popup is built on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.w("不该走2：" + msg.what);
            // Only what == 2 is handled, and that is the value alipay() sends.
            switch (msg.what) {
                case 2:
                    // The raw result is a ';'-separated list of key={value} pairs. For example,
                    // "resultStatus={9000}" splits on '=' into "resultStatus" and "{9000}", and
                    // stripping the braces stores "9000" under resultStatus.
                    String payResult = (String) msg.obj;
                    // 将result转化成map格式
                    String[] result = payResult.split(";");
                    Map<String, String> resultMap = new HashMap<String, String>();
                    for (String str : result) {
                        String[] strSplit = str.split("=");
                        String payStr = strSplit[1].replace("{", "");
                        payStr = payStr.replace("}", "");
                        resultMap.put(strSplit[0], payStr);
                    }
                    PayResult payResult1 = new PayResult(resultMap);
                    // 支付宝返回此次支付结果及加签
                    payResult1.getResult();

                    // Success is decided only by the status string; any other status, including a
                    // missing one (null), shows the failure text.
                    String resultStatus = payResult1.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultPopWindow("支付成功");
                    } else {
                        payResultPopWindow("支付失败");
                    }

                    break;
            }
        }
    };

    /**
     * Order matters: the layout must be set before ButterKnife binds views, WeChat must be
     * registered before any payment, and initView must create the adapter and load layout before
     * initData uses them. The order detail and the process tracking requests are sent
     * independently of each other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initWechat();
        initView();
        initData();
        getOrderProcessInformation();
    }

    /**
     * Prepares static view state only; all order data arrives later through showData.
     */
    private void initView() {
        sbView.setStatusBarHeight(StatusBarUtil.getStatusBarHeight(this));
        tl.setWhiteBackStyle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rentCarPriceRecyclerView.setLayoutManager(linearLayoutManager);
        priceInfoAdapter = new PriceInfoAdapter(this);
        rentCarPriceRecyclerView.setAdapter(priceInfoAdapter);

        // On a failed load the refresh tap reruns initData, which reposts the detail request and
        // shows loading again.
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        loadLayout.setOnRefreshClickListener(new RefreshListener());

        // Lets the user collapse or expand the review section without any request.
        evaluationOrderControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlEvaluate = !controlEvaluate;
                controlEvaluationViewMethod();
            }
        });
    }

    /**
     * Builds a USER_ORDER_DETAIL request for the intent's order id and shows the loading state;
     * DataCallback later switches to failed or loaded and calls showData.
     */
    private void initData() {
        String orderIdString = getIntent().getStringExtra("orderId");
        OrderDetailsRequest requestBean = new OrderDetailsRequest();
        requestBean.orderId = orderIdString;
        String requestMessage = HttpParamUtil.parseRequstBean("USER_ORDER_DETAIL", requestBean);
        LogUtils.w("订单详情请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new DataCallback());

        loadLayout.showLoading(null);
    }

    /**
     * Packs the order id under the same "orderId" key that initData and getOrderProcessInformation
     * read.
     */
    public static void toOrderDetailActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * Parses the full detail response and fills every section. It assumes the nested body, car
     * info, take and back info, invoice info and price info objects are all present. Only the
     * operation list and evaluate are checked for null or empty.
     */
    @SuppressLint("SetTextI18n")
    private void showData(String result) {
        OrderDetailsResponse responseBean = new Gson().fromJson(result, OrderDetailsResponse.class);
        OrderDetailsResponse.RESPONSEBean.BODYBean bodyBean = responseBean.RESPONSE.BODY;
        String[] order_status_text = getResources().getStringArray(R.array.order_status);

        // 未知状态时直接显示状态码
        String statusText = bodyBean.status;
        // Codes "1" to "13" map to order_status entries at index code minus one; for example "4"
        // shows order_status[3]. Any other code is shown as the raw status string.
        switch (bodyBean.status) {
            case "1":
                statusText = order_status_text[0];
                break;
            case "2":
                statusText = order_status_text[1];
                break;
            case "3":
                statusText = order_status_text[2];
                break;
            case "4":
                statusText = order_status_text[3];
                break;
            case "5":
                statusText = order_status_text[4];
                break;
            case "6":
                statusText = order_status_text[5];
                break;
            case "7":
                statusText = order_status_text[6];
                break;
            case "8":
                statusText = order_status_text[7];
                break;
            case "9":
                statusText = order_status_text[8];
                break;
            case "10":
                statusText = order_status_text[9];
                break;
            case "11":
                statusText = order_status_text[10];
                break;
            case "12":
                statusText = order_status_text[11];
                break;
            case "13":
                statusText = order_status_text[12];
                break;
        }

        tvOrderStatusOrderDetailActivity.setText(statusText);
        orderId.setText("订单号 " + bodyBean.orderId);

        OrderDetailsResponse.RESPONSEBean.BODYBean.CarInfoBean carInfoBean = bodyBean.carInfo;
        // Glide loads the car image from the imgId value, and the spec line is joined as
        // "transmission / displacement / seating".
        Glide.with(this).load(carInfoBean.imgId).into(orderCarImg);
        orderCarName.setText(carInfoBean.name);
        OrderDetailsResponse.RESPONSEBean.BODYBean.CarInfoBean.MoreInfoBean carMoreInfoBean = carInfoBean.moreInfo;
        orderCarSndcap.setText(carInfoBean.baseInfo.transmissionType + " / " +
                carMoreInfoBean.displacement + " / " +
                carMoreInfoBean.seating);
        orderCarPrice.setText("￥" + bodyBean.totalPrice);

        intervalDate.setText(bodyBean.days + "天");

        //取车信息
        OrderDetailsResponse.RESPONSEBean.BODYBean.TakeInfoBean takeInfoBean = bodyBean.takeInfo;
        // Expects dates starting with yyyy-MM-dd: characters 5–6 are the month and 8–9 the day,
        // shown as "MM月dd日". A shorter string throws here.
        String month = takeInfoBean.date.substring(5, 7);
        String day = takeInfoBean.date.substring(8, 10);
        takeDate.setText(month + "月" + day + "日");

        // The weekday label from ZUtils.getWeek is placed before the time of day; the return block
        // below repeats the same layout.
        String week = ZUtils.getWeek(takeInfoBean.date);
        takeTime.setText(week + " " + takeInfoBean.time);
        takeAddress.setText(takeInfoBean.address);

        OrderDetailsResponse.RESPONSEBean.BODYBean.BackInfoBean backInfoBean = bodyBean.backInfo;
        String backMonth = backInfoBean.date.substring(5, 7);
        String backDay = backInfoBean.date.substring(8, 10);
        backDate.setText(backMonth + "月" + backDay + "日");

        String weeks = ZUtils.getWeek(backInfoBean.date);
        backTime.setText(weeks + " " + backInfoBean.time);
        backAddress.setText(backInfoBean.address);

        //发票信息
        String invoiceInfo = "";
        // A need value of "0" means no invoice was requested; any other value shows the invoice
        // title.
        if (TextUtils.equals(bodyBean.invoiceInfo.need, "0")) {
            invoiceInfo = "不开发票";
        } else {
            invoiceInfo = bodyBean.invoiceInfo.title;
        }
        invoiceInfoItem.setValue("发票信息", false, null, invoiceInfo, false, true);
        // Stored for invoiceInfo(); until this runs the tag is null and invoice taps are ignored.
        invoiceInfoItem.setTag(bodyBean);

        //计算费用信息
        List<OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean> labelBeanList = bodyBean.priceInfo.label;
        // Flattening example: label A with two prices and label B with one give five rows: header
        // A, A1, A2, header B, B1.
        for (int i = 0; i < labelBeanList.size(); i++) {
            OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean priceBean = new OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean();
            priceBean.labelName = labelBeanList.get(i).name;
            priceBean.totalPrice = labelBeanList.get(i).totalPrice;
            priceInfoList.add(priceBean);
            priceInfoList.addAll(labelBeanList.get(i).price);
        }
        priceInfoAdapter.setList(priceInfoList);

        // When payPrice is set and differs from oldPayPrice, the old amount becomes the remark.
        // For example, payPrice "80" and oldPayPrice "100" show "￥80" with "￥100" struck through.
        // Equal prices leave the remark blank, and a missing payPrice falls back to totalPrice.
        if (!TextUtils.isEmpty(bodyBean.payPrice)) {
            String remark = "";
            if (TextUtils.equals(bodyBean.payPrice, bodyBean.oldPayPrice)) {
                remark = "";
            } else {
                remark = "￥" + bodyBean.oldPayPrice;
            }
            totalLayout.setValue("费用合计", false, remark, "￥" + bodyBean.payPrice, false, false);
        } else {
            totalLayout.setValue("费用合计", false, "", "￥" + bodyBean.totalPrice, false, false);
        }
        // The strike-through is applied every time, so it is only visible when the remark text is
        // non-empty.
        StringUtil.setDeleteLineText(totalLayout.getRemarkTv());

        //设置按钮的显示
        if (bodyBean.operationList == null || bodyBean.operationList.size() == 0) {
            buttonLinearLayout.setVisibility(View.GONE);
        } else {
            buttonLinearLayout.setVisibility(View.VISIBLE);
            List<OrderDetailsResponse.RESPONSEBean.BODYBean.OperationListBean> operationList = bodyBean.operationList;
            if (operationList.size() == 1) {
                buttonLeft.setVisibility(View.GONE);
                buttonCenter.setVisibility(View.GONE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonRight.setText(operationList.get(0).name);
                buttonRight.setOnClickListener(new RightOnClickListener(bodyBean, operationList.get(0).type));
            } else if (operationList.size() == 2) {
                buttonLeft.setVisibility(View.GONE);
                buttonCenter.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);

                buttonRight.setText(operationList.get(0).name);
                buttonRight.setOnClickListener(new RightOnClickListener(bodyBean, operationList.get(0).type));
                buttonCenter.setText(operationList.get(1).name);
                buttonCenter.setOnClickListener(new CenterOnClickListener(bodyBean, operationList.get(1).type));
            } else {
                buttonLeft.setVisibility(View.VISIBLE);
                buttonCenter.setVisibility(View.VISIBLE);
                buttonRight.setVisibility(View.VISIBLE);

                buttonRight.setText(operationList.get(0).name);
                buttonRight.setOnClickListener(new RightOnClickListener(bodyBean, operationList.get(0).type));
                buttonCenter.setText(operationList.get(1).name);
                buttonCenter.setOnClickListener(new CenterOnClickListener(bodyBean, operationList.get(1).type));
                buttonLeft.setText(operationList.get(2).name);
                buttonLeft.setOnClickListener(new LeftOnClickListener(bodyBean, operationList.get(2).type));
            }
        }

        //判断评价显示
        OrderDetailsResponse.RESPONSEBean.BODYBean.Evaluate evaluate = bodyBean.evaluate;
        // An evaluate object expands the review container. The star rows and comment are filled
        // only when it also has an id. The three levels must be integer strings, or parseInt
        // throws.
        if (bodyBean.evaluate != null){
            controlEvaluate = true;
            controlEvaluationViewMethod();
            if (!TextUtils.isEmpty(evaluate.id)) {
                int varServiceLevel = Integer.parseInt(evaluate.serviceLevel);
                int varBaseLevel = Integer.parseInt(evaluate.baseLevel);
                int varCleanLevel = Integer.parseInt(evaluate.cleanLevel);

                ratingBarService.setSelectedStarCount(varServiceLevel);
                ratingBarCarStatus.setSelectedStarCount(varBaseLevel);
                ratingBarClean.setSelectedStarCount(varCleanLevel);
                evaluateText.setText(evaluate.comment);
                evaluationOrderControl.setVisibility(View.VISIBLE);
                evaluateContentLinearLayout.setVisibility(View.VISIBLE);
                evaluateLinearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * buttonText is the operation type code from the server, not the button label. Codes "0", "6"
     * and "7" open payment with payPrice, "1" cancels, "2" asks for a refund, "3" confirms
     * completion, "4" opens the review screen, "5" renews and "8" opens the contract. Any other
     * code does nothing.
     */
    public void buttonClick(OrderDetailsResponse.RESPONSEBean.BODYBean bodyBean, String buttonText) {
        //弹出对话框选择
        String orderId = bodyBean.orderId;
        String price = bodyBean.payPrice;
        switch (buttonText) {
            case "0":
                LogUtils.w("去付款支付金额：" + "price" + price);
                payPopWindow(orderId,price);
                break;
            case "1":
                List<String> list = new ArrayList<>();
                list.add("行程发生变更");
                list.add("价格有问题");
                list.add("改为其它出行方式");
                list.add("订单输入有误");
                list.add("个人原因");
                list.add("其它原因");

                // show() returns the dialog, whose cancel button is looked up by R.id.btn_bottom
                // and recoloured. This cast assumes that view is a TextView.
                TextView btn_bottom = (TextView) DialogUIUtils.showBottomSheetAndCancel(OrderDetailActivity.this,
                        list, "取消", new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                // Each reason maps to its position plus one, so "价格有问题" at
                                // position 1 sends "2". This chain matches on the tapped text, so
                                // the list and the chain must stay in step.
                                if (text.equals("行程发生变更")) {
                                    removeOrder(orderId, "1");
                                } else if (text.equals("价格有问题")) {
                                    removeOrder(orderId, "2");
                                } else if (text.equals("改为其它出行方式")) {
                                    removeOrder(orderId, "3");
                                } else if (text.equals("订单输入有误")) {
                                    removeOrder(orderId, "4");
                                } else if (text.equals("个人原因")) {
                                    removeOrder(orderId, "5");
                                } else if (text.equals("其它原因")) {
                                    removeOrder(orderId, "6");
                                }
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show().findViewById(R.id.btn_bottom);

                btn_bottom.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case "2":
                List<String> list1 = new ArrayList<>();
                list1.add("行程发生变更");
                list1.add("价格有问题");
                list1.add("改为其它出行方式");
                list1.add("订单输入有误");
                list1.add("网点未提供车辆");
                list1.add("车辆信息于订单不符");
                list1.add("个人原因");
                list1.add("其它原因");

                TextView btn_bottom1 = (TextView) DialogUIUtils.showBottomSheetAndCancel(OrderDetailActivity.this,
                        list1, "取消", new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                // The refund list has eight reasons mapped to codes "1" to "8" by
                                // position plus one, and each one goes through the free-text
                                // prompt before anything is sent.
                                if (text.equals("行程发生变更")) {
                                    inputTip(orderId, "1");
                                } else if (text.equals("价格有问题")) {
                                    inputTip(orderId, "2");
                                } else if (text.equals("改为其它出行方式")) {
                                    inputTip(orderId, "3");
                                } else if (text.equals("订单输入有误")) {
                                    inputTip(orderId, "4");
                                } else if (text.equals("网点未提供车辆")) {
                                    inputTip(orderId, "5");
                                } else if (text.equals("车辆信息于订单不符")) {
                                    inputTip(orderId, "6");
                                } else if (text.equals("个人原因")) {
                                    inputTip(orderId, "7");
                                } else if (text.equals("其它原因")) {
                                    inputTip(orderId, "8");
                                }
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show().findViewById(R.id.btn_bottom);
                btn_bottom1.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case "3":
                confirmOrderTip(orderId);
                break;
            case "5":
                Renew(bodyBean);
                break;
            case "6":
                payPopWindow(orderId,price);
                break;
            case "7":
                payPopWindow(orderId,price);
                break;
            case "4":
                // Passes the order id, car name, image and spec line, and the return date and time
                // to the review screen. The spec line is built the same way as in showData.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);

                OrderDetailsResponse.RESPONSEBean.BODYBean.CarInfoBean carInfoBean = bodyBean.carInfo;
                bundle.putString("carName", carInfoBean.name);
                bundle.putString("imgId", carInfoBean.imgId);
                bundle.putString("sndcap", carInfoBean.baseInfo.transmissionType + " / " +
                        carInfoBean.moreInfo.displacement + " / " + carInfoBean.moreInfo.seating);

                OrderDetailsResponse.RESPONSEBean.BODYBean.BackInfoBean backInfoBean = bodyBean.backInfo;
                bundle.putString("date", backInfoBean.date);
                bundle.putString("time", backInfoBean.time);

                EvaluateOrderActivity.toEvaluateOrderActivity(this, bundle);
                break;
            case "8":
                userOpenContract(orderId);
                break;
        }
    }

    /**
     * The popup is built with this order's id and price the first time only; later calls reuse
     * that instance until onPause clears it.
     */
    private void payPopWindow(String orderId,String price) {
        if (addPopWindow == null) {
            addPopWindow = new PayPopupWindow(orderId, 2, this,price);
        }
        // Gives the popup a non-null background; older Android releases need one before outside
        // touches or Back dismiss a PopupWindow.
        addPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        addPopWindow.showPopupWindow(loadLayout);
        addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha();
            }
        });

        // The window is dimmed only if the popup actually opened; alpha 0.4 fades the whole
        // activity behind it.
        if (addPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //当弹出Popupwindow时，背景变半透明
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }

    //恢复透明度
    private void recoveryAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }


    /**
     * Sends CAR_ORDER_CANCEL with the chosen reason code and no detail text.
     */
    private void removeOrder(String orderId, String opType) {
        buttonOperation("CAR_ORDER_CANCEL", orderId, opType, "");
    }

    /**
     * Only onGetInput sends the request, using the first input field as the refund detail;
     * cancelling the prompt sends nothing.
     */
    private void inputTip(String orderId, String opType) {
        DialogUIUtils.showAlertInput(this, "退款描述", "请输入退款描述", "",
                "确定", "取消", new DialogUIListener() {

                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onGetInput(CharSequence input1, CharSequence input2) {
                        buttonOperation("CAR_ORDER_REFUND", orderId, opType, String.valueOf(input1));
                    }
                }).setBtnColor(
                R.color.colorAccent, R.color.colorAccent, R.color.colorAccent).show();
    }

    /**
     * Only the positive button posts CAR_ORDER_DONE; the negative button just closes the dialog.
     */
    private void confirmOrderTip(String orderId) {
        DialogUIUtils.showMdAlert(this, "温馨提示", "确认完成此订单？", new DialogUIListener() {

            @Override
            public void onPositive() {
                buttonOperation("CAR_ORDER_DONE", orderId, "", "");
            }

            @Override
            public void onNegative() {
            }

        }).show();
    }

    /*用户查看合同*/
    private void userOpenContract(String OrderID) {
        UserOpenContractRequest requestBean = new UserOpenContractRequest();
        requestBean.orderId = OrderID;
        String requestMessage = HttpParamUtil.parseRequstBean("USER_OPEN_CONTRACT", requestBean);
        LogUtils.w("订单查看合同请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new LookContractDataCallback());
    }

    /*订单里面查看合同接口回调*/
    private class LookContractDataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            LogUtils.w("订单列表查看合同" + result);
            UserOpenContractResponse requestContract = new Gson().fromJson(result, UserOpenContractResponse.class);
            if (!TextUtils.isEmpty(requestContract.RESPONSE.BODY.openUrl)){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(requestContract.RESPONSE.BODY.openUrl);
                intent.setData(content_url);
                startActivity(intent);
            }
        }

        @Override
        public void onFailed(Throwable ex) {

        }
    }

    /**
     * Fills only the fields each request type uses. A cancel sends the order id and reason code. A
     * refund adds the detail text and type "1". Done sends only the order id. Any other type posts
     * an empty bean.
     */
    private void buttonOperation(String requestType, String orderId, String reason, String refundReason) {
        ButtonOperationRequest requestBean = new ButtonOperationRequest();
        switch (requestType) {
            case "CAR_ORDER_CANCEL":
                requestBean.orderId = orderId;
                requestBean.reason = reason;
                break;
            case "CAR_ORDER_REFUND":
                requestBean.orderId = orderId;
                requestBean.reason = reason;
                requestBean.detail = refundReason;
                requestBean.type = "1";
                break;
            case "CAR_ORDER_DONE":
                requestBean.orderId = orderId;
                break;
        }
        String requestMessage = HttpParamUtil.parseRequstBean(requestType, requestBean);
        LogUtils.w("订单按钮操作请求请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new ButtonOperationDataCallback());
    }

    /*调取支付宝支付*/
    public void carOrderPay(String orderID,String TypeSure ) {
        PayRequest requestBean = new PayRequest();
        requestBean.orderId = orderID;
        requestBean.type = "1";
        requestBean.useBalance = "0";
        String requestMessage = HttpParamUtil.parseRequestBean(TypeSure,requestBean);
        LogUtils.w("支付宝确认完成订单请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new AlipayDataCallback());
    }

    /**
     * PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread; the false
     * argument turns off the SDK's own loading indicator. The raw result returns to the main
     * thread as message 2 on mHandler.
     */
    public void alipay(String payInfo1) {
        final String payInfo = payInfo1;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo,false);

                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        new Thread(payRunnable).start();
    }

    //支付结果弹窗出来
    public void payResultPopWindow(String payResultString) {
        if (addResultPopWindow == null) {
            addResultPopWindow = new PayResultPopupWindow("", 2, this,payResultString);
        }
        addResultPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        addResultPopWindow.showPopupWindow(buttonLinearLayout);
        addResultPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha2();
            }
        });

        if (addResultPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //当弹出Popupwindow时，背景变半透明
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }

        if (TextUtils.equals("支付成功", payResultString)) {
            //判断是否显示活动弹窗
            String httpMsg = HttpParamUtil.parseRequestBean("ACTIVITY_SHOW_JUDGE", null);
            LogUtils.w("判断活动弹窗接口报文：" + httpMsg);
            postJson("http://rental.example/server/client/interface/", httpMsg, new ShowEventDialogCallback());
        }
    }

    //恢复透明度
    private void recoveryAlpha2() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /*调取微信支付*/
    public void carOrderWeChatPay(String orderId,String tapTypeSure) {
        PayRequest requestBean = new PayRequest();
        requestBean.orderId = orderId;
        requestBean.type = "1";
        requestBean.useBalance = "0";
        String requestMessage = HttpParamUtil.parseRequestBean(tapTypeSure, requestBean);
        LogUtils.w("微信支付确认完成订单请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new WeChatDataCallback());
    }

    /**
     * The WeChat result arrives as a new intent carrying a "resp" extra. "0", WeChat's success
     * code, shows success; anything else, including a missing extra, shows failure.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String result = intent.getStringExtra("resp");
        if (TextUtils.equals("0", result)) {
            payResultPopWindow("支付成功");
        } else {
            payResultPopWindow("支付失败");
        }

    }

    /**
     * Returns with a toast when WeChat is not installed, so no request is sent. Otherwise it
     * copies the server-signed parameters into PayReq unchanged; packageX fills packageValue.
     */
    private void toWXPay(WeChatResponse.RESPONSEBean.BODYBean.OrderParamsBean orderParamsBean) {

        if (!mWxApi.isWXAppInstalled()){
            ZUtils.showToastShort("您还未安装微信客户端");
            return;
        }

        PayReq req = new PayReq();

        req.appId = orderParamsBean.appid;

        req.partnerId = orderParamsBean.partnerid;

        req.prepayId  = orderParamsBean.prepayid;

        req.packageValue = orderParamsBean.packageX;

        req.nonceStr = orderParamsBean.noncestr;

        req.timeStamp = orderParamsBean.timestamp;

        req.sign = orderParamsBean.sign;


        ((App)getApplication()).weChatActivity = this;

        mWxApi.sendReq(req);

        // The payment popup is closed once WeChat has been asked to pay.
        if (addPopWindow != null) {
            addPopWindow.dismiss();
        }
    }

    /**
     * The same app id is used to create the API and to register the app.
     */
    private void initWechat(){
        mWxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Leaving the screen, including switching to the Alipay or WeChat app, dismisses and forgets
     * every popup. The next use builds fresh ones with the current data.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (addPopWindow != null){
            addPopWindow.dismiss();
            addPopWindow = null;
        }

        if (addResultPopWindow != null){
            addResultPopWindow.dismiss();
            addResultPopWindow = null;
        }

        if (renewalPopupWindow != null){
            renewalPopupWindow.dismiss();
            renewalPopupWindow = null;
        }
    }

    /**
     * Dismisses the popups before super.onDestroy so none outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        if (addPopWindow != null){
            addPopWindow.dismiss();
            addPopWindow = null;
        }

        if (addResultPopWindow != null){
            addResultPopWindow.dismiss();
            addResultPopWindow = null;
        }

        if (renewalPopupWindow != null){
            renewalPopupWindow.dismiss();
            renewalPopupWindow = null;
        }
        super.onDestroy();
    }


    /**
     * May only be called while the result popup exists; after onPause or onDestroy the field is
     * null.
     */
    public void closeAddResultPopWindow() {
        addResultPopWindow.dismiss();
    }


    /**
     * checkResponse decides between the failed view and rendering; a network failure also shows
     * the failed view, whose refresh tap reruns initData.
     */
    private class DataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            LogUtils.w("订单详情返回数据：" + result);
            if (!OkHttpUtils.checkResponse(result,getBaseActivity())) {
                loadLayout.showLoadFailed(null);
                return;
            }
            loadLayout.showLoadSuccess();
            showData(result);
        }

        @Override
        public void onFailed(Throwable ex) {
            loadLayout.showLoadFailed(null);
        }
    }

    /**
     * The left, center and right listeners differ only in their log tag; each replays buttonClick
     * with the body and operation code captured when showData ran.
     */
    private class LeftOnClickListener implements View.OnClickListener {

        private OrderDetailsResponse.RESPONSEBean.BODYBean item;
        private String orderButtonOperationType;

        public LeftOnClickListener(OrderDetailsResponse.RESPONSEBean.BODYBean bodyBean, String buttonText) {
            item = bodyBean;
            orderButtonOperationType = buttonText;
        }

        @Override
        public void onClick(View v) {
            LogUtils.w("left");
            buttonClick(item, orderButtonOperationType);
        }
    }

    private class CenterOnClickListener implements View.OnClickListener {
        private OrderDetailsResponse.RESPONSEBean.BODYBean item;
        private String orderButtonOperationType;

        public CenterOnClickListener(OrderDetailsResponse.RESPONSEBean.BODYBean bodyBean, String buttonText) {
            item = bodyBean;
            orderButtonOperationType = buttonText;
        }

        @Override
        public void onClick(View v) {
            LogUtils.w("center");
            buttonClick(item, orderButtonOperationType);
        }
    }

    private class RightOnClickListener implements View.OnClickListener {

        private OrderDetailsResponse.RESPONSEBean.BODYBean item;
        private String orderButtonOperationType;

        public RightOnClickListener(OrderDetailsResponse.RESPONSEBean.BODYBean bodyBean, String buttonText) {
            item = bodyBean;
            orderButtonOperationType = buttonText;
        }

        @Override
        public void onClick(View v) {
            LogUtils.w("right");
            buttonClick(item, orderButtonOperationType);
        }
    }

    /*按钮操作接口成功回调*/
    private class ButtonOperationDataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            ButtonOperationResponse responseBean = new Gson().fromJson(result, ButtonOperationResponse.class);
            Toast.makeText(OrderDetailActivity.this, responseBean.RESPONSE.HEAD.MSG, Toast.LENGTH_SHORT).show();
            OrderListActivity.toOrderListActivity(OrderDetailActivity.this);
            finish();
        }

        @Override
        public void onFailed(Throwable ex) {

        }
    }

    /**
     * Joins the server's order parameters into a key=value string with '&' in a fixed order and
     * starts Alipay. The payment popup closes right after the worker thread starts.
     */
    private class AlipayDataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            LogUtils.w("支付宝确认完成订单返回报文：" + result);
            if (!OkHttpUtils.checkResponse(result,getBaseActivity())) {
                return;
            }
            AlipayResponse responseBean = new Gson().fromJson(result, AlipayResponse.class);
            //调起支付宝支付
            AlipayResponse.RESPONSEBean.BODYBean.OrderParamsBean orderParams = responseBean.RESPONSE.BODY.orderParams;

            // Values are appended exactly as received, so any encoding the string needs must
            // already be in the server's values.
            String payInfo = "app_id=" + orderParams.app_id + "&" +
                    "method=" + orderParams.method + "&" +
                    "charset=" + orderParams.charset + "&" +
                    "sign_type=" + orderParams.sign_type + "&" +
                    "timestamp=" + orderParams.timestamp + "&" +
                    "version=" + orderParams.version + "&" +
                    "notify_url=" + orderParams.notify_url + "&" +
                    "biz_content=" + orderParams.biz_content + "&" +
                    "sign=" + orderParams.sign;
            alipay(payInfo);
            if (addPopWindow != null) {
                addPopWindow.dismiss();
            }
        }

        @Override
        public void onFailed(Throwable ex) {
            App.toast(R.string.network_failed);
        }
    }

    /**
     * Runs checkResponse before parsing; a failed check returns quietly, and a network failure
     * shows a toast.
     */
    private class WeChatDataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            LogUtils.w("微信支付确认完成订单返回报文：" + result);
            if (!OkHttpUtils.checkResponse(result, getBaseActivity())) {
                return;
            }
            WeChatResponse responseBean = new Gson().fromJson(result, WeChatResponse.class);
            //调起微信支付
            WeChatResponse.RESPONSEBean.BODYBean.OrderParamsBean orderParamsBean = responseBean.RESPONSE.BODY.orderParams;
            toWXPay(orderParamsBean);
        }

        @Override
        public void onFailed(Throwable ex) {
            App.toast(R.string.network_failed);
        }
    }

    /**
     * Retries only the detail request; the process tracking request is not resent.
     */
    private class RefreshListener implements OnRefreshClickListener {

        @Override
        public void onRefreshClick() {
            initData();
        }
    }

    /**
     * Fetches the order's processing steps alongside the detail; the result only feeds the
     * tracking popup.
     */
    private void getOrderProcessInformation() {
        String orderIdString = getIntent().getStringExtra("orderId");
        OrderDetailsRequest requestBean = new OrderDetailsRequest();
        requestBean.orderId = orderIdString;
        String requestMessage = HttpParamUtil.parseRequstBean("CAR_ORDER_PROCESSING", requestBean);
        LogUtils.w("订单流程信息请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new ProcessTrackingDataCallback());
    }

    /**
     * Stores the list without checkResponse; a failure leaves processList unchanged.
     */
    private class ProcessTrackingDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String result) {
            OrderProcessInformationResponse responseBean = new Gson().fromJson(result, OrderProcessInformationResponse.class);
            processList = responseBean.RESPONSE.BODY.processList;
        }

        @Override
        public void onFailed(Throwable ex) {

        }
    }

    /**
     * Null until ProcessTrackingDataCallback runs; tracking taps are ignored while it is null or
     * empty.
     */
    private List<OrderProcessInformationResponse.RESPONSEBean.BODYBean.ProcessListBean> processList;

    /**
     * The two booleans passed to addItem are false only at the ends of the list. One entry gets
     * (false, false). For three entries the first gets (false, true), the middle (true, true) and
     * the last (true, false).
     */
    @OnClick(R.id.tv_process_tracking)
    public void onViewClicked() {
        // 流程信息尚未返回时不弹窗
        if (processList == null || processList.size() == 0) {
            return;
        }
        TakeCarPopupWindow takeCarPopupWindow = new TakeCarPopupWindow(this);
        if (processList.size() == 1) {
            OrderProcessInformationResponse.RESPONSEBean.BODYBean.ProcessListBean responseBean = processList.get(0);
            takeCarPopupWindow.addItem(responseBean.caption, responseBean.desc, responseBean.time, false, false, 1);
        } else {
            for (int i = 0; i < processList.size(); i++) {
                OrderProcessInformationResponse.RESPONSEBean.BODYBean.ProcessListBean responseBean = processList.get(i);
                String caption = responseBean.caption;
                if (i == 0) {
                    takeCarPopupWindow.addItem(caption, responseBean.desc, responseBean.time, false, true, 1);
                } else if (i == processList.size() - 1) {
                    takeCarPopupWindow.addItem(caption, responseBean.desc, responseBean.time, true, false, 1);
                } else {
                    takeCarPopupWindow.addItem(caption, responseBean.desc, responseBean.time, true, true, 1);
                }
            }
        }
        // buttonCenter serves only as the anchor view for centring the popup.
        takeCarPopupWindow.showInCenter(buttonCenter);
    }

    /**
     * Keeps evaluateContainer visibility in line with controlEvaluate; called both from the toggle
     * and from showData.
     */
    private void controlEvaluationViewMethod() {
        if (controlEvaluate) {
            evaluateContainer.setVisibility(View.VISIBLE);
        } else {
            evaluateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Built on the first renewal tap with that order body and reused until onPause or onDestroy
     * nulls it.
     */
    private RenewalPopupWindow renewalPopupWindow;

    /**
     * Uses the same background, dim and recoveryAlpha steps as payPopWindow.
     */
    public void Renew(OrderDetailsResponse.RESPONSEBean.BODYBean bean) {
        if (renewalPopupWindow == null) {
            renewalPopupWindow = new RenewalPopupWindow(this, null, 1, bean);
        }
        renewalPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        renewalPopupWindow.showPopupWindow(loadLayout);
        renewalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha();
            }
        });

        if (renewalPopupWindow.isShowing()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            //当弹出Popupwindow时，背景变半透明
            params.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Posts CAR_ORDER_RENEW with the order id, the requested return time and the reason.
     */
    public void RenewRequest(String orderId, String backTime, String backReason) {
        CarRenewRequest requestBean = new CarRenewRequest();
        requestBean.orderId = orderId;
        requestBean.backTime = backTime;
        requestBean.reason = backReason;

        String requestMessage = HttpParamUtil.parseRequstBean("CAR_ORDER_RENEW", requestBean);
        LogUtils.w("订单列表续租申请请求报文：" + requestMessage);

        postJson("http://rental.example/server/client/interface/", requestMessage, new RenewDataCallback());
    }

    /**
     * Does not check the result code. It shows the server message, closes the renewal popup,
     * finishes this screen and opens the order list.
     */
    private class RenewDataCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            LogUtils.w("续租返回报文" + result);
            ResponseHead responseHead = new Gson().fromJson(result, ResponseHead.class);
            Toast.makeText(OrderDetailActivity.this, responseHead.getRESPONSE().getHEAD().getMSG(), Toast.LENGTH_SHORT).show();
            if (renewalPopupWindow != null) {
                renewalPopupWindow.dismiss();
            }
            finish();
            OrderListActivity.toOrderListActivity(OrderDetailActivity.this);
        }

        @Override
        public void onFailed(Throwable ex) {

        }
    }

    /**
     * Parses without checkResponse. The dialog is built with the activity id from the same
     * response.
     */
    private class ShowEventDialogCallback implements HttpCallBack {

        @Override
        public void onSuccess(String result) {
            LogUtils.w("活动弹窗返回结果：" + result);
            EventsDialogResponseBean responseBean = new Gson().fromJson(result, EventsDialogResponseBean.class);

            String showFlag = responseBean.RESPONSE.BODY.showFlag; //0可以显示
            if (TextUtils.equals("0", showFlag)) {
                TurntableDialog dialog = new TurntableDialog(getBaseActivity(), responseBean.RESPONSE.BODY.activityId);
                dialog.show();
            }
        }

        @Override
        public void onFailed(Throwable ex) {

        }
    }


    /**
     * Ignores taps before showData has stored the body, and when no invoice was requested.
     * Otherwise it passes title, tax number, receiver, phone, postcode and address to the invoice
     * screen.
     */
    @OnClick(R.id.oiil_invoiceInfo_OrderDetailActivity)
    public void invoiceInfo() {
        Object tag = invoiceInfoItem.getTag();
        if (tag == null) {
            return;
        }
        OrderDetailsResponse.RESPONSEBean.BODYBean bodyBean = (OrderDetailsResponse.RESPONSEBean.BODYBean) tag;
        OrderDetailsResponse.RESPONSEBean.BODYBean.InvoiceInfoBean invoiceInfoBean = bodyBean.invoiceInfo;
        if (TextUtils.equals(invoiceInfoBean.need, "0")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("invoiceTopText", invoiceInfoBean.title);
        bundle.putString("invoiceBusinessTaxText", invoiceInfoBean.no);
        bundle.putString("invoiceAddresseeText", invoiceInfoBean.receiver);
        bundle.putString("invoicePhoneText", invoiceInfoBean.phone);
        bundle.putString("invoicePostalCodeText", invoiceInfoBean.postcode);
        bundle.putString("invoiceShippingAddressText", invoiceInfoBean.address);

        InvoiceInfoInOrderActivity.toInvoiceInfoInOrderActivity(this, bundle);
    }
}
