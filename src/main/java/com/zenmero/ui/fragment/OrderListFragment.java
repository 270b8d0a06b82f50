/*
 * Shows a list of car rental orders filtered by one status, loaded a page at a time, and handles
 * the action buttons on each order. Each request is built as a JSON body by HttpParamUtil and sent
 * through postJson. Each request kind has its own callback class, which updates the adapter or the
 * LoadLayout state, or opens another screen. List state lives in pageIndex, totalCount and the
 * adapter's data: every refresh path resets pageIndex to 1 and clears the adapter before calling
 * initData, while load-more advances pageIndex by 10 and appends. Popups dim the host window while
 * shown, and their dismiss handlers restore full opacity.
 */
package com.zenmero.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.ButtonOperationRequest;
import com.zenmero.bean.request.CarOrderRequest;
import com.zenmero.bean.request.UserOpenContractRequest;
import com.zenmero.bean.request.create_order_bean.CreateOrderRequestBean;
import com.zenmero.bean.response.ButtonOperationResponse;
import com.zenmero.bean.response.CarOrderResponse;
import com.zenmero.bean.response.UserOpenContractResponse;
import com.zenmero.ui.activity.ConfirmOrderActivity;
import com.zenmero.ui.activity.EvaluateOrderActivity;
import com.zenmero.ui.activity.OrderDetailActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.ui.adapter.OrderListAdapter;
import com.zenmero.ui.dialog.PayPopupWindow;
import com.zenmero.ui.dialog.RenewalPopupWindow;
import com.zenmero.ui.dialog.RequestRefundPw;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:订单列表
 */

public class OrderListFragment extends BaseFragment {
    @BindView(R.id.srl_OrderListFragment)
    SwipeRefreshLayout srl;
    @BindView(R.id.loadLayout_OrderListFragment)
    LoadLayout loadLayout;
    @BindView(R.id.rv_OrderListFragment)
    RecyclerView rv;
    private OrderListAdapter adapter;
    /**
     * Sent as pageInfo.startIndex. It is kept as a string, starts at 1 and moves in steps of 10 to
     * match the page size, so the third page starts at 21.
     */
    private String pageIndex = "1";
    /**
     * Total order count from the latest list response. LoadMoreListener parses it to decide when
     * all rows are loaded.
     */
    private String totalCount;
    /**
     * Status filter read from the fragment arguments in initView and sent as orderStatus.
     */
    private String orderType;
    /**
     * Root view, kept as the anchor for the refund popup.
     */
    private View contentView;
    /**
     * Current payment popup. It is replaced on each payPopWindow call and set to null in onPause
     * and onDestroy.
     */
    private PayPopupWindow addPopWindow;
    private String backDate;
    private String backTime;
    private RequestRefundPw requestRefundPw;
    private RenewalPopupWindow renewalPopupWindow;


    /**
     * initView must run before initData, because it reads orderType from the arguments and creates
     * the adapter that DataCallback fills. The loading view is shown before the first request, so
     * the list area stays covered until a response arrives.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, contentView);
        initView();
        loadLayout.showLoading(null);
        initData();
        return contentView;
    }

    /**
     * Requests the page starting at pageIndex, 10 rows long, for the current orderType, with type
     * fixed at 0. DataCallback appends the result, so any caller that wants a fresh list must
     * clear the adapter and reset pageIndex first.
     */
    private void initData() {
        CarOrderRequest carOrderRequest = new CarOrderRequest();
        carOrderRequest.type = "0";
        carOrderRequest.orderStatus = orderType;
        CarOrderRequest.PageInfoBean pageInfoBean = new CarOrderRequest.PageInfoBean();
        pageInfoBean.startIndex = pageIndex;
        pageInfoBean.pageSize = "10";
        carOrderRequest.pageInfo = pageInfoBean;
        String body = HttpParamUtil.parseRequstBean("USER_ORDER_LIST", carOrderRequest);
        LogUtils.w("订单列表请求报文：" + body);
        postJson("http://merchant.example/xjzc-server/client/interface/", body, new DataCallback());
    }

    /**
     * The swipe gesture and the LoadLayout retry click both use a RefreshListener. Load-more is
     * tied to the RecyclerView so the adapter calls LoadMoreListener when the last row is reached.
     */
    private void initView() {
        loadLayout.setNullDataImg(R.mipmap.null_data);
        loadLayout.setLoadFailedImg(R.mipmap.network_error);
        // getArguments must be non-null here, with an orderType entry.
        orderType = getArguments().getString("orderType");
        srl.setOnRefreshListener(new RefreshListener());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderListAdapter(this);
        adapter.setOnItemClickListener(new ItemListener());
        adapter.setOnLoadMoreListener(new LoadMoreListener(), rv);
        rv.setAdapter(adapter);
        loadLayout.setOnRefreshClickListener(new RefreshListener());
    }


    /**
     * 显示申请退款弹出窗
     */
    public void showRequestRefundPw(String name) {
        // The refund popup is created on first use and reused afterwards. The window is dimmed
        // after the popup is shown, and PwDismissListener undoes the dimming.
        initRequestRefundPw();
        requestRefundPw.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        onPwShow();
    }

    /**
     * 初始化申请退款弹窗
     */
    private void initRequestRefundPw() {
        if (requestRefundPw == null) {
            requestRefundPw = new RequestRefundPw(getContext());
            // The dismiss listener is set once at creation, so every later show of this popup ends
            // with the same alpha reset.
            requestRefundPw.setOnDismissListener(new PwDismissListener());
        }
    }

    /**
     * 弹窗出现时对背景色进行处理
     */
    private void onPwShow() {
        // Lowers the host window alpha to 0.5. The change stays until PwDismissListener sets it
        // back to 1.0.
        WindowManager.LayoutParams attributes = getBaseActivity().getWindow().getAttributes();//获取当前屏幕属性
        attributes.alpha = 0.5f;//设置透明度
        getBaseActivity().getWindow().setAttributes(attributes);//设置透明度属性
    }

    /**
     * 处理数据
     *
     * @param body
     */
    private void showData(String body) {
        // Gson parsing assumes RESPONSE.BODY and its pageInfo are present. totalCount is
        // overwritten on every page.
        CarOrderResponse response = new Gson().fromJson(body, CarOrderResponse.class);
        totalCount = response.RESPONSE.BODY.pageInfo.totalCount;
        List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean> orderList = response.RESPONSE.BODY.orderList;
        // An empty page means one of two things. If the adapter has no rows, there are no orders
        // at all and the null-data view is shown. If rows are already shown, the list has ended
        // and load-more stops. A non-empty page is appended and load-more is turned back on.
        if (orderList == null || orderList.size() == 0) {
            if (adapter.getData().isEmpty()) {
                loadLayout.showNullData(null);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.addData(orderList);
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * 底部按钮点击事件
     *
     * @param button
     */
    public void buttonClick(final CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean orderListBean, String button) {
        // Dispatches on the button code from the adapter. Codes 0 to 3 pay, cancel, refund or
        // confirm completion, and 4 opens evaluation. Code 5 hands renewal to the host activity, 6
        // and 7 start a create-order flow or pay, and 8 opens the contract. Any other code does
        // nothing.
        final String orderId = orderListBean.orderId;
        final String price = orderListBean.price;
        final String orderStatus = orderListBean.status;
        final String payStatus = orderListBean.payStatus;
        switch (button) {
            case "0":
                // 去付款
                payPopWindow(orderId, price);
                break;
            case "1":
                // 取消订单
                List<String> items = new ArrayList<>();
                // The list order is the order shown in the bottom sheet. After show(), the sheet's
                // bottom cancel button is found by id, cast to TextView and recoloured to the
                // accent colour.
                items.add("行程发生变更");
                items.add("价格有问题");
                items.add("改为其它出行方式");
                items.add("订单输入有误");
                items.add("个人原因");
                items.add("其它原因");
                ((TextView) DialogUIUtils.showBottomSheetAndCancel(getActivity(), items, "取消", new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The choice is matched by label text, not by position. The six labels map
                        // to reason codes 1 to 6 in list order, so a label edited in the list but
                        // not here sends nothing.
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
                }).show().findViewById(R.id.btn_bottom)).setTextColor(getResources().getColor(R.color.colorAccent));

                break;
            case "2":
                // 申请退款
                List<String> items1 = new ArrayList<>();
                // Eight refund reasons map to codes 1 to 8 in list order. From the fifth entry on,
                // the same label can carry a different code than in the cancel list: the
                // personal-reason entry is 5 when cancelling but 7 here.
                items1.add("行程发生变更");
                items1.add("价格有问题");
                items1.add("改为其它出行方式");
                items1.add("订单输入有误");
                items1.add("网点未提供车辆");
                items1.add("车辆信息于订单不符");
                items1.add("个人原因");
                items1.add("其它原因");
                ((TextView) DialogUIUtils.showBottomSheetAndCancel(getActivity(), items1, "取消", new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Picking a reason does not send the refund yet; inputTip first asks for a
                        // description.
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
                }).show().findViewById(R.id.btn_bottom)).setTextColor(getResources().getColor(R.color.colorAccent));


                break;
            case "3":
                // 确认完成
                confirmOrderTip(orderId);
                break;
            case "4":
                // 评价订单
                Bundle bundle4 = new Bundle();
                bundle4.putString("orderId", orderId);
                CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.CarInfoBean carInfo = orderListBean.carInfo;
                bundle4.putString("carName", carInfo.name);
                bundle4.putString("imgId", carInfo.imgid);
                bundle4.putString("sndcap", carInfo.sndcap1 + " | " + carInfo.sndcap2 + " | " + carInfo.sndcap3);
                CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.BackInfoBean backInfo = orderListBean.backInfo;
                bundle4.putString("date", backInfo.date);
                bundle4.putString("time", backInfo.time);
                EvaluateOrderActivity.toEvaluateOrderActivity(getActivity(), bundle4);
                break;
            case "5":
                // 继续租车
                ((OrderListActivity) getActivity()).Renew(orderListBean);
                break;
            case "6":
                // 支付尾款
                if (TextUtils.equals(payStatus, "4") && TextUtils.equals(orderStatus, "11")) {
                    renewToConfirmOrder(orderId);
                } else {
                    payPopWindow(orderId, price);
                }
                break;
            case "7":
                // 分期付款
                if (TextUtils.equals(payStatus, "4") && TextUtils.equals(orderStatus, "13")) {
                    byStagesToConfirmOrder(orderId);
                } else {
                    payPopWindow(orderId, price);
                }
                break;
            case "8":
                // 查看合同
                userOpenContract(orderId);
                break;
            default:
                break;
        }

    }

    /**
     * Cancellation sends only orderId and reason; buttonOperation does not read the fourth
     * argument for CAR_ORDER_CANCEL.
     */
    private void removeOrder(String orderId, String reason) {
        String allow = "";
        buttonOperation("CAR_ORDER_CANCEL", orderId, reason, allow);
    }

    /**
     * The refund is sent from onGetInput, with the typed text as detail. The positive and negative
     * callbacks do nothing, so closing the dialog any other way sends no request.
     */
    private void inputTip(final String orderId, final String reason) {
        DialogUIUtils.showAlertInput(getActivity(), "退款描述", "请输入退款描述", "", "确定", "取消", new DialogUIListener() {
            @Override
            public void onGetInput(CharSequence input1, CharSequence input2) {
                // 请求接口
                buttonOperation("CAR_ORDER_REFUND", orderId, reason, String.valueOf(input1));
            }

            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }
        }).setBtnColor(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent).show();
    }

    /**
     * Completion is sent only after the user confirms the alert, and it carries the order id
     * alone.
     */
    private void confirmOrderTip(final String orderId) {
        DialogUIUtils.showMdAlert(getActivity(), "温馨提示", "确认完成此订单？", new DialogUIListener() {
            @Override
            public void onPositive() {
                buttonOperation("CAR_ORDER_DONE", orderId, "", "");
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * 查看合同
     */
    private void userOpenContract(String orderId) {
        // LookContractDataCallback receives the response and opens the returned URL outside the
        // app.
        UserOpenContractRequest userOpenContractRequest = new UserOpenContractRequest();
        userOpenContractRequest.orderId = orderId;
        String body = HttpParamUtil.parseRequstBean("USER_OPEN_CONTRACT", userOpenContractRequest);
        LogUtils.w("订单查看合同请求报文：" + body);
        postJson("http://merchant.example/xjzc-server/client/interface/", body, new LookContractDataCallback());
    }


    /**
     * contans is both the request name passed to HttpParamUtil and the switch key that decides
     * which fields are filled. A refund also sets type 1 and the description. Every operation's
     * response goes to ButtonOperationDataCallback, which reloads the list from the first page.
     */
    private void buttonOperation(String contans, String orderId, String reason, String detail) {
        ButtonOperationRequest request = new ButtonOperationRequest();
        switch (contans) {
            case "CAR_ORDER_CANCEL":
                request.orderId = orderId;
                request.reason = reason;
                break;
            case "CAR_ORDER_REFUND":
                request.orderId = orderId;
                request.reason = reason;
                request.detail = detail;
                request.type = "1";
                break;
            case "CAR_ORDER_DONE":
                request.orderId = orderId;
                break;
            default:
                break;

        }

        String body = HttpParamUtil.parseRequstBean(contans, request);
        LogUtils.w("订单按钮操作请求请求报文：" + body);
        postJson("http://merchant.example/xjzc-server/client/interface/", body, new ButtonOperationDataCallback());
    }


    private void payPopWindow(String orderId, String money) {
        // 每次按当前订单新建支付弹窗
        addPopWindow = new PayPopupWindow(orderId, 1, getActivity(), money);
        addPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        addPopWindow.showPopupWindow(loadLayout);
        addPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha();
            }
        });

        // The window is dimmed to 0.4 only if the popup is showing at this point. recoveryAlpha
        // puts the alpha back to 1.0 when the popup is dismissed.
        if (addPopWindow.isShowing()) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();//获取当前屏幕属性
            params.alpha = 0.4f;//设置透明度
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(params);//设置透明度属性
        }
    }


    /**
     * Restores full opacity. FLAG_DIM_BEHIND stays set on the window.
     */
    private void recoveryAlpha() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();//获取当前屏幕属性
        params.alpha = 1.0f;//设置透明度
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);//设置透明度属性
    }

    /**
     * Dismisses the popup but keeps the field, so the next payPopWindow call replaces it.
     */
    public void closeAddPopWindow() {
        if (addPopWindow != null) {
            addPopWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Payment and renewal popups are closed and dropped when the fragment leaves the
        // foreground. The refund popup is not touched here and stays for reuse.
        if (addPopWindow != null) {
            addPopWindow.dismiss();
            addPopWindow = null;
        }
        if (renewalPopupWindow != null) {
            renewalPopupWindow.dismiss();
            renewalPopupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // Same cleanup as onPause, done before super.onDestroy. It only acts if the fields were
        // not already cleared.
        if (addPopWindow != null) {
            addPopWindow.dismiss();
            addPopWindow = null;
        }
        if (renewalPopupWindow != null) {
            renewalPopupWindow.dismiss();
            renewalPopupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * 刷新界面
     */
    public void refreshPage() {
        // Lets callers outside the fragment reload it. It resets to start index 1 and empties the
        // adapter so DataCallback's appends start from nothing, then requests again.
        LogUtils.w("走了refreshPage()");
        pageIndex = "1";
        List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean> beanList = new ArrayList<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean>();
        adapter.setNewData(beanList);
        initData();
    }


    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // Worked case: a first page of 7 rows has pageIndex 1 and fewer than 10 rows, so
            // loading ends with no request. With 10 rows and totalCount 25, pageIndex goes from 1
            // to 11 and the next page is requested. After the third page, 25 rows equal totalCount
            // and loading ends.
            LogUtils.w(adapter.getData().size() + "订单//////////" + totalCount);
            if (TextUtils.equals(pageIndex, "1") && adapter.getData().size() < 10) {
                LogUtils.w("订单不可能2");
                adapter.loadMoreEnd();
            } else {
                // totalCount must already hold a decimal number from a successful list response at
                // this point.
                int total = Integer.parseInt(totalCount);
                if (adapter.getData().size() == total) {
                    LogUtils.w("订单不可能1");
                    adapter.loadMoreEnd();
                } else {
                    int temp = Integer.parseInt(pageIndex);
                    temp += 10;
                    pageIndex = String.valueOf(temp);
                    // Swipe refresh is disabled during the page load so a refresh cannot clear the
                    // adapter mid-append. DataCallback turns it back on after either success or
                    // failure.
                    srl.setEnabled(false);
                    initData();
                }
            }
        }
    }


    private class ItemListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Uses the adapter passed to the callback, which holds the same data as the field.
            // Taps use the same payStatus and status pairs as buttons 6 and 7 to enter the renewal
            // or instalment create-order flow. Every other order opens its detail screen.
            List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean> beanList = adapter.getData();
            String payStatus = beanList.get(position).payStatus;
            String status = beanList.get(position).status;
            if (TextUtils.equals(payStatus, "4") && TextUtils.equals(status, "11")) {
                renewToConfirmOrder(beanList.get(position).orderId);
            } else if (TextUtils.equals(payStatus, "4") && TextUtils.equals(status, "13")) {
                byStagesToConfirmOrder(beanList.get(position).orderId);
            } else {
                OrderDetailActivity.toOrderDetailActivity(getBaseActivity(), beanList.get(position).orderId);
            }
        }
    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnRefreshClickListener {
        @Override
        public void onRefresh() {
            // Load-more is switched off during a swipe refresh; showData switches it back on when
            // a non-empty page arrives.
            adapter.setEnableLoadMore(false);
            pageIndex = "1";
            List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean> beanList = new ArrayList<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean>();
            adapter.setNewData(beanList);
            initData();
        }

        @Override
        public void onRefreshClick() {
            // The retry click comes from the LoadLayout's failure or empty view. The loading view
            // is shown again before the same reset and reload.
            loadLayout.showLoading(null);
            pageIndex = "1";
            List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean> beanList = new ArrayList<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean>();
            adapter.setNewData(beanList);
            initData();
        }
    }


    /**
     * 获取订单列表返回数据
     */
    private class DataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String s) {
            // srl is re-enabled first because LoadMoreListener may have disabled it. checkResponse
            // judges the body. On a rejected body or a network failure, the spinner stops, the
            // pending load-more is marked failed and the failure view is shown.
            LogUtils.w("订单列表返回数据：" + s);
            srl.setEnabled(true);
            if (!OkHttpUtils.checkResponse(s, getBaseActivity())) {
                srl.setRefreshing(false);
                adapter.loadMoreFail();
                loadLayout.showLoadFailed(null);
                return;
            }
            srl.setRefreshing(false);
            loadLayout.showLoadSuccess();
            // loadMoreComplete runs before showData, so showData's loadMoreEnd or
            // setEnableLoadMore takes final effect.
            adapter.loadMoreComplete();
            showData(s);
        }

        @Override
        public void onFailed(Throwable throwable) {
            srl.setEnabled(true);
            srl.setRefreshing(false);
            adapter.loadMoreFail();
            loadLayout.showLoadFailed(null);
        }
    }


    private class PwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //PopupWindow消失时
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();//先获取当前界面的属性
            // Resets the window alpha that onPwShow lowered to 0.5.
            attributes.alpha = 1.0f;//从透明到清晰
            getActivity().getWindow().setAttributes(attributes);

        }
    }


    /**
     * 获取按钮点击操作返回数据
     */
    private class ButtonOperationDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String s) {
            // The server message is shown as a toast and the list reloads from start index 1, so
            // changed order states appear. The body is not passed through checkResponse, so the
            // reload follows any response that parses.
            ButtonOperationResponse response = new Gson().fromJson(s, ButtonOperationResponse.class);
            Toast.makeText(getActivity(), response.RESPONSE.HEAD.MSG, Toast.LENGTH_SHORT).show();
            pageIndex = "1";
            List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean> beanList = new ArrayList<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean>();
            adapter.setNewData(beanList);
            initData();
        }

        @Override
        public void onFailed(Throwable throwable) {
            // On a network failure the list is left as it was.
            Toast.makeText(getActivity(), "网络异常，操作失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 合同查看返回数据
     */
    private class LookContractDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String s) {
            LogUtils.w("订单列表查看合同" + s);
            UserOpenContractResponse response = new Gson().fromJson(s, UserOpenContractResponse.class);
            // Only a non-empty openUrl is opened, through an ACTION_VIEW intent that lets the
            // system pick a viewer; otherwise nothing happens.
            if (!TextUtils.isEmpty(response.RESPONSE.BODY.openUrl)){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(response.RESPONSE.BODY.openUrl);
                intent.setData(content_url);
                startActivity(intent);
            }

        }

        @Override
        public void onFailed(Throwable throwable) {
        }
    }

    /**
     * 续租发起租车返回数据
     */

    private class RenewOrderCallback implements HttpCallBack {
        @Override
        public void onSuccess(String json) {
            // If checkResponse accepts the body, the whole response JSON goes to
            // ConfirmOrderActivity with mode 1. Failures show nothing from this callback.
            LogUtils.w("续租发起租车返回报文：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                return;
            }
            ConfirmOrderActivity.toConfirmOrderActivity(getBaseActivity(), json, "1");
        }

        @Override
        public void onFailed(Throwable throwable) {

        }
    }

    /**
     * 分期发起租车返回数据
     */

    private class byStagesOrderCallback implements HttpCallBack {
        @Override
        public void onSuccess(String json) {
            // Same as the renewal callback, except ConfirmOrderActivity is opened with mode 2.
            LogUtils.w("续租发起租车返回报文：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                return;
            }
            ConfirmOrderActivity.toConfirmOrderActivity(getBaseActivity(), json, "2");
        }

        @Override
        public void onFailed(Throwable throwable) {

        }
    }

    public void renewToConfirmOrder(String orderId) {
        // Asks the server to create an order from an existing one with operate 1.
        // RenewOrderCallback then opens the confirmation screen.
        CreateOrderRequestBean createOrderRequestBean = new CreateOrderRequestBean();
        createOrderRequestBean.orderId = orderId;
        createOrderRequestBean.operate = "1";
        String body = HttpParamUtil.parseRequestBean("CAR_ORDER_CREATE", createOrderRequestBean);
        LogUtils.w("续租发起租车请求报文：" + body);
        postJson("http://merchant.example/xjzc-server/client/interface/", body, new RenewOrderCallback());
    }

    public void byStagesToConfirmOrder(String orderId) {
        // Same request as renewToConfirmOrder but with operate 2, answered by
        // byStagesOrderCallback.
        CreateOrderRequestBean createOrderRequestBean = new CreateOrderRequestBean();
        createOrderRequestBean.orderId = orderId;
        createOrderRequestBean.operate = "2";
        String body = HttpParamUtil.parseRequestBean("CAR_ORDER_CREATE", createOrderRequestBean);
        LogUtils.w("分期发起租车请求报文：" + body);
        postJson("http://merchant.example/xjzc-server/client/interface/", body, new byStagesOrderCallback());
    }

}
