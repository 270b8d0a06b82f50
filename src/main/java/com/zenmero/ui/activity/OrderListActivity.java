/*
 * Shows three order-list pages in a swipeable pager under a row of three tabs, with an underline
 * that slides to the selected tab, and runs payment and renewal for the orders on those pages. A
 * fragment calls carOrderPay or carOrderWeChatPay, which first records the current page's fragment
 * in orderListFragment so the reply callback can close that fragment's popup. For Alipay, the
 * reply is turned into an order string and paid on a background thread, and the result returns
 * through mHandler. For WeChat, a PayReq is sent and onNewIntent later reads a "resp" extra. Both
 * paths end in payResultPopWindow, which dims the window and, on success, asks the server whether
 * to open a turntable dialog.
 */
package com.zenmero.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.CarRenewRequest;
import com.zenmero.bean.request.PayRequest;
import com.zenmero.bean.response.AlipayResponse;
import com.zenmero.bean.response.CarOrderResponse;
import com.zenmero.bean.response.EventsDialogResponseBean;
import com.zenmero.bean.response.PayResult;
import com.zenmero.bean.response.ResponseHead;
import com.zenmero.bean.response.WeChatResponse;
import com.zenmero.ui.adapter.VpFragmentAdapter;
import com.zenmero.ui.dialog.PayResultPopupWindow;
import com.zenmero.ui.dialog.RenewalPopupWindow;
import com.zenmero.ui.dialog.TurntableDialog;
import com.zenmero.ui.fragment.OrderListFragment;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.WindowUtil;
import com.zenmero.util.ZUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.vp_OrderListActivity)
    ViewPager vp;
    @BindView(R.id.tv_inProgress_OrderListActivity)
    TextView inProgressTv;
    @BindView(R.id.tv_transactionCompletion_OrderListActivity)
    TextView transactionCompletionTv;
    @BindView(R.id.tv_transactionClosed_OrderListActivity)
    TextView transactionClosedTv;
    @BindView(R.id.view_titleLine_OrderListActivity)
    View titleLine;
    @BindView(R.id.sbv_OrderListActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_OrderListActivity)
    TitleLayout tl;
    private VpFragmentAdapter vpFragmentAdapter;//Viewpager适配器
    /**
     * The three OrderListFragment pages in pager order; getCurrentItem() is used directly as an
     * index into this list, so position 0..2 must match the tab order.
     */
    private List<BaseFragment> fragmentList;
    private int titleWidth;//头部tablayout宽度
    private int offsetInit;//头部条移动偏移量
    /**
     * Created on the first payment result and then reused; onPause and onDestroy null it, so the
     * next result after a pause builds a new one.
     */
    private PayResultPopupWindow addResultPopWindow;
    private IWXAPI mWxApi;
    /**
     * The page that started the latest payment, set by carOrderPay or carOrderWeChatPay and read
     * by the payment callbacks to close that page's popup.
     */
    private OrderListFragment orderListFragment;
    /**
     * Replaced by each Renew call; RenewDataCallback dismisses whichever one is current.
     */
    private RenewalPopupWindow renewalPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_order_list);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // Creates mWxApi here, so toWXPay can rely on it once the activity is created.
        initWechat();
    }

    /**
     * The pager setup last calls switchTitleStatusSelected, which needs the bound tab views, so
     * this runs after binding.
     */
    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
        initVp();
    }

    private void initVp() {
        fragmentList = new ArrayList<>();
        //新增三个fragment
        for (int i = 0; i < 3; i++) {
            OrderListFragment orderListFragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            // Each page gets orderType "0", "1" or "2" equal to its position, so tab 0 shows the
            // first kind of list, and so on.
            bundle.putString("orderType", i + "");
            orderListFragment.setArguments(bundle);
            fragmentList.add(orderListFragment);
        }

        vpFragmentAdapter = new VpFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(vpFragmentAdapter);
        vp.addOnPageChangeListener(new VpListener());

        Resources r = getResources();
        int windowWidth = WindowUtil.getWindowWidth(r);
        int x100 = r.getDimensionPixelSize(R.dimen.x100);//tablayout距离两边的距离
        int x66 = r.getDimensionPixelSize(R.dimen.x66);//titleLine的长度
        // Splits the width left after both side margins into three equal tab cells; e.g. a 1080 px
        // screen with x100 = 100 and x66 = 66 gives (1080 - 200) / 3 = 293 by integer division.
        titleWidth = (windowWidth - x100 * 2) / 3;
        // Centers the underline under the first cell: 100 + (293 / 2 - 66 / 2) = 100 + (146 - 33)
        // = 213 with the numbers above.
        offsetInit = x100 + (titleWidth / 2 - x66 / 2);//title初始位置
        // Highlights tab 0 and places the underline under it, because the pager starts on page 0
        // without firing onPageSelected.
        switchTitleStatusSelected(0);
    }

    //到订单列表activity
    public static void toOrderListActivity(Activity activity) {
        // Plain start with no extras; the activity builds all three pages itself.
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Tab taps only move the pager; the highlight and underline follow through
     * VpListener.onPageSelected.
     */
    @OnClick({R.id.tv_inProgress_OrderListActivity, R.id.tv_transactionCompletion_OrderListActivity,
            R.id.tv_transactionClosed_OrderListActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_inProgress_OrderListActivity:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_transactionCompletion_OrderListActivity:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_transactionClosed_OrderListActivity:
                vp.setCurrentItem(2);
                break;
        }
    }

    /**
     * Exactly one tab is selected, and the underline's x is offsetInit + titleWidth * item, e.g.
     * 213, 506 and 799 for items 0, 1 and 2 with the sample numbers.
     */
    private void switchTitleStatusSelected(int item) {
        inProgressTv.setSelected(item == 0);
        transactionCompletionTv.setSelected(item == 1);
        transactionClosedTv.setSelected(item == 2);
        titleLine.setTranslationX(offsetInit + titleWidth * item);
    }

    //支付宝确认完成订单
    public void carOrderPay(String orderId, String orderType) {
        // Captures the page now, before the asynchronous reply, so the callback closes the popup
        // of the page that started the payment.
        orderListFragment = (OrderListFragment) fragmentList.get(vp.getCurrentItem());
        PayRequest payRequest = new PayRequest();
        payRequest.orderId = orderId;
        payRequest.type = "1";
        payRequest.useBalance = "0";
        // orderType goes in the first argument of parseRequestBean, the slot that other calls here
        // fill with names such as "CAR_ORDER_RENEW".
        String request = HttpParamUtil.parseRequestBean(orderType, payRequest);
        LogUtils.w("支付宝确认完成订单请求报文：" + request);
        postJson("https://merchant.example/xjzc-server/client/interface/", request, new AlipayDataCallback());
    }

    /**
     * Turns the server's order parameters into the string handed to the Alipay SDK, then closes
     * the starting page's popup.
     */
    private class AlipayDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            LogUtils.w("支付宝确认完成订单返回报文：" + response);
            Gson gson = new Gson();
            AlipayResponse alipayResponse = gson.fromJson(response, AlipayResponse.class);
            AlipayResponse.RESPONSEBean.BODYBean.OrderParamsBean orderParams = alipayResponse.RESPONSE.BODY.orderParams;
            // The keys are joined with "&" in this fixed order, and the values are inserted
            // exactly as received, with no encoding added here.
            final String orderInfo = "app_id=" + orderParams.app_id + "&method=" + orderParams.method
                    + "&charset=" + orderParams.charset + "&sign_type=" + orderParams.sign_type + "&timestamp="
                    + orderParams.timestamp + "&version=" + orderParams.version + "&notify_url="
                    + orderParams.notify_url + "&biz_content=" + orderParams.biz_content + "&sign=" + orderParams.sign;
            alipay(orderInfo);
            orderListFragment.closeAddPopWindow();
        }

        @Override
        public void onFailed(Throwable throwable) {

        }
    }

    /**
     * PayTask.pay blocks until the payment finishes, so it runs on a new thread and posts its
     * result string to mHandler as message 1.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderListActivity.this);
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs on the main thread and can show popups.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.w("不该走1：" + msg.what);
            switch (msg.what) {
                case 1:
                    // The result is split on ";" into key=value pairs, with the braces stripped
                    // from each value; e.g. "resultStatus={9000};memo={x}" gives resultStatus ->
                    // 9000 and memo -> x.
                    String str = (String) msg.obj;
                    String[] format = str.split(";");
                    Map<String, String> map = new HashMap<>();
                    for (String string : format) {
                        String[] split = string.split("=");
                        split[1] = split[1].replace("{", "");
                        split[1] = split[1].replace("}", "");
                        map.put(split[0], split[1]);
                    }
                    PayResult payResult = new PayResult(map);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the exact status "9000" counts as success; any other value, including a
                    // missing one (null), shows the failure popup.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultPopWindow("支付成功");
                    } else {
                        payResultPopWindow("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the payment result over the pager and dims the window to 0.4 alpha only if the popup
     * actually opened; the dismiss listener restores full opacity.
     */
    public void payResultPopWindow(final String result) {
        if (addResultPopWindow == null) {
            addResultPopWindow = new PayResultPopupWindow("", 1, this, result);
        }
        addResultPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        addResultPopWindow.showPopupWindow(vp);
        addResultPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha2();
            }
        });
        if (addResultPopWindow.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
        if (TextUtils.equals("支付成功", result)) {
            // After a successful payment, the server is asked, with an empty body, whether an
            // event dialog should follow; ShowEventDialogCallback decides.
            String request = HttpParamUtil.parseRequestBean("ACTIVITY_SHOW_JUDGE", null);
            LogUtils.w("判断活动弹窗接口报文：" + request);
            postJson("https://merchant.example/xjzc-server/client/interface/", request, new ShowEventDialogCallback());
        }
    }

    /**
     * Undoes the 0.4 dimming set in payResultPopWindow once the result popup is dismissed.
     */
    private void recoveryAlpha2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void initWechat() {
        // The same app ID is given to the factory and to registerApp; both must match the ID the
        // payment parameters are issued for.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");   // 将该app注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Stops with a toast when the WeChat client is missing. Otherwise it copies the server's
     * signed fields one by one into a PayReq and sends it.
     */
    private void toWXPay(WeChatResponse.RESPONSEBean.BODYBean.OrderParamsBean wechatBean) {
        if (!mWxApi.isWXAppInstalled()) {
            ZUtils.showToastShort("您还未安装微信客户端");
            return;
        }
        final PayReq req = new PayReq();
        req.appId = wechatBean.appid;
        req.partnerId = wechatBean.partnerid;
        req.prepayId = wechatBean.prepayid;
        req.packageValue = wechatBean.packageX;
        req.nonceStr = wechatBean.noncestr;
        req.timeStamp = wechatBean.timestamp;
        req.sign = wechatBean.sign;
        ((App) getApplication()).weChatActivity = this;
        mWxApi.sendReq(req);
        orderListFragment.closeAddPopWindow();
    }

    /**
     * Parses the server's reply to the WeChat payment request and passes its order parameters to
     * toWXPay.
     */
    private class WeChatDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            LogUtils.w("微信支付确认完成订单返回报文：" + response);
            Gson gson = new Gson();
            WeChatResponse weChatResponse = gson.fromJson(response, WeChatResponse.class);
            WeChatResponse.RESPONSEBean.BODYBean.OrderParamsBean wechatBean = weChatResponse.RESPONSE.BODY.orderParams;
            toWXPay(wechatBean);
        }

        @Override
        public void onFailed(Throwable throwable) {

        }
    }

    //微信支付确认完成订单
    public void carOrderWeChatPay(String orderId, String orderType) {
        // Same request as carOrderPay, including the captured page and the fixed type and
        // useBalance values; only the reply handling differs.
        orderListFragment = (OrderListFragment) fragmentList.get(vp.getCurrentItem());
        PayRequest payRequest = new PayRequest();
        payRequest.orderId = orderId;
        payRequest.type = "1";
        payRequest.useBalance = "0";
        String request = HttpParamUtil.parseRequestBean(orderType, payRequest);
        LogUtils.w("微信支付确认完成订单请求报文：" + request);
        postJson("https://merchant.example/xjzc-server/client/interface/", request, new WeChatDataCallback());
    }

    /**
     * An intent with a "resp" extra is a WeChat payment result: "0" means success and any other
     * value means failure. An intent without it only refreshes the current page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String resp = intent.getStringExtra("resp");
        if (resp != null) {
            if (TextUtils.equals(resp, "0")) {
                payResultPopWindow("支付成功");
            } else {
                payResultPopWindow("支付失败");
            }
        } else {
            LogUtils.w("刷新fragment");
            OrderListFragment orderListFragment = (OrderListFragment) fragmentList.get(vp.getCurrentItem());
            orderListFragment.refreshPage();
        }
    }

    /**
     * Both popups are dismissed and dropped whenever the activity leaves the foreground, so none
     * stays attached across a pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (addResultPopWindow != null) {
            addResultPopWindow.dismiss();
            addResultPopWindow = null;
        }
        if (renewalPopupWindow != null) {
            renewalPopupWindow.dismiss();
            renewalPopupWindow = null;
        }
    }

    /**
     * Same cleanup as onPause, done before super.onDestroy while the window still exists.
     */
    @Override
    protected void onDestroy() {
        if (addResultPopWindow != null) {
            addResultPopWindow.dismiss();
            addResultPopWindow = null;
        }
        if (renewalPopupWindow != null) {
            renewalPopupWindow.dismiss();
            renewalPopupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh renewal popup for the given order each time, shows it over the pager, and
     * dims the window the same way payResultPopWindow does.
     */
    public void Renew(CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean orderListBean) {
        renewalPopupWindow = new RenewalPopupWindow(this, orderListBean, 0, null);
        renewalPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        renewalPopupWindow.showPopupWindow(vp);
        renewalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recoveryAlpha();
            }
        });
        if (renewalPopupWindow.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.4f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Sends a CAR_ORDER_RENEW request whose backTime and reason come from the arguments;
     * RenewDataCallback handles the reply.
     */
    public void RenewRequest(String orderId, String value, String revert) {
        CarRenewRequest carRenewRequest = new CarRenewRequest();
        carRenewRequest.orderId = orderId;
        carRenewRequest.backTime = value;
        carRenewRequest.reason = revert;
        String request = HttpParamUtil.parseRequstBean("CAR_ORDER_RENEW", carRenewRequest);
        LogUtils.w("订单列表续租申请请求报文：" + request);
        postJson("https://merchant.example/xjzc-server/client/interface/", request, new RenewDataCallback());
    }

    /**
     * Restores full opacity after the renewal popup is dismissed; it pairs with the dimming in
     * Renew.
     */
    private void recoveryAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the server's HEAD MSG as a toast whatever the result, closes the renewal popup, and
     * reloads the page that is current when the reply arrives.
     */
    private class RenewDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            ResponseHead closedFailedBean = gson.fromJson(response, ResponseHead.class);
            Toast.makeText(OrderListActivity.this, closedFailedBean.getRESPONSE().getHEAD().getMSG(), Toast.LENGTH_SHORT).show();
            if (renewalPopupWindow != null) {
                renewalPopupWindow.dismiss();
            }
            OrderListFragment orderListFragment = (OrderListFragment) fragmentList.get(vp.getCurrentItem());
            orderListFragment.refreshPage();
        }

        @Override
        public void onFailed(Throwable throwable) {

        }
    }

    /**
     * Only a TO_LOGIN result with RESULT_OK acts, by calling checkShowCouponDialog; all other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityUtil.TO_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    checkShowCouponDialog();
                }
                break;
        }
    }

    //活动弹窗判断
    private class ShowEventDialogCallback implements HttpCallBack {
        /**
         * The turntable dialog opens only when showFlag is exactly "0", using the activityId from
         * the same reply; any other value shows nothing.
         */
        @Override
        public void onSuccess(String response) {
            LogUtils.w("活动弹窗返回结果：" + response);
            Gson gson = new Gson();
            EventsDialogResponseBean bean = gson.fromJson(response, EventsDialogResponseBean.class);
            if (TextUtils.equals("0", bean.RESPONSE.BODY.showFlag)) {
                TurntableDialog dialog = new TurntableDialog(getBaseActivity(), bean.RESPONSE.BODY.activityId);
                dialog.show();
            }
        }

        @Override
        public void onFailed(Throwable throwable) {

        }
    }

    /**
     * Only page selection is handled; it keeps the tabs and underline in step with both swipes and
     * tab taps.
     */
    private class VpListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switchTitleStatusSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
