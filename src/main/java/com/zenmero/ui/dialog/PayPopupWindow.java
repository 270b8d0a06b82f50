/*
 * Shows a full-width bottom popup for choosing Alipay or WeChat for an order, then starts payment
 * on the host activity. The two checkboxes act as a radio pair: the checked one shows the price,
 * becomes unclickable and sets SERVICEID. Confirming dispatches on paytype to ConfirmOrderActivity
 * (0), OrderListActivity (1) or OrderDetailActivity (2) by casting the activity given to the
 * constructor. The constructor order matters: initPopupWindowView looks up the views that
 * initListener and initView then use.
 */
package com.zenmero.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.activity.ConfirmOrderActivity;
import com.zenmero.ui.activity.OrderDetailActivity;
import com.zenmero.ui.activity.OrderListActivity;

/**
 * 实现PopupWindow的步骤
 * 1 得到屏幕的宽高
 * 2 设置PopupWindow的宽高
 * 3 设置PopupWindow中View的事件
 * 4 设置XY坐标，显示PopupWindow在ＶＩＥＷ的相对位置
 *
 */
public class PayPopupWindow extends PopupWindow implements View.OnClickListener{

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private String baseUrl;
    private int witchBankSelect = 0;
    private TextView newPayWay;
    private LinearLayout llNullBankCard;
    private View conentView;
    private Button btn_confirm_pay;
    private ImageView btn_close_popupwindow;
    private Activity activity;

    CheckBox alipayCheckbox;
    CheckBox weChatCheckbox;
    TextView alipayText;
    TextView weChatText;
    private String price;
    /**
     * Holds the channel key passed to the host, either "CAR_ORDER_CONFIRM_ALIPAY" or
     * "CAR_ORDER_CONFIRM_WECHAT". initView starts it at Alipay.
     */
    private String SERVICEID;
    /**
     * Selects which activity class the host is cast to on confirm. Only 0, 1 and 2 lead to a call.
     */
    private int paytype;
    private String mTradingId;

    public PayPopupWindow(String mTradingId, int paytype ,Activity activity,String price) {
        super();
        this.mTradingId=mTradingId;
        this.paytype=paytype;
        this.activity=activity;
        this.price=price;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pay_popu_window, null);
        // This is the default display's width in pixels, so the popup spans the screen.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, this lets a tap outside the popup dismiss it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        try {
            // This must run before initListener and initView, which use the views it looks up.
            initPopupWindowView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListener();
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        weChatText.setText("");

        alipayText.setText("￥"+price);
        // Alipay starts selected and unclickable, so the user cannot uncheck it and leave no
        // channel. The only way to change the choice is to tap WeChat.
        alipayCheckbox.setChecked(true);
        alipayCheckbox.setClickable(false);
        SERVICEID="CAR_ORDER_CONFIRM_ALIPAY";

        // Example of a switch: tapping WeChat checks it, and its listener unchecks Alipay. That
        // fires this listener's else branch, which clears the Alipay price and makes Alipay
        // clickable again. Its setChecked(false) changes nothing, so the listener does not fire
        // again.
        alipayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //控件被选中
                if(alipayCheckbox.isChecked()){
                    alipayText.setText("￥"+price);
                    weChatText.setText("");
                    // Unchecking WeChat here fires WeChat's else branch, which clears its price
                    // and makes it clickable.
                    weChatCheckbox.setChecked(false);
                    alipayCheckbox.setClickable(false);
                    SERVICEID="CAR_ORDER_CONFIRM_ALIPAY";
                }else {
                    alipayText.setText("");
                    alipayCheckbox.setChecked(false);
                    alipayCheckbox.setClickable(true);
                }
            }
        });
        weChatCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //控件被选中
                if(weChatCheckbox.isChecked()){
                    alipayText.setText("");
                    weChatText.setText("￥"+price);
                    alipayCheckbox.setChecked(false);
                    weChatCheckbox.setClickable(false);
                    // SERVICEID changes only in the checked branches, so it always names the
                    // channel checked most recently.
                    SERVICEID="CAR_ORDER_CONFIRM_WECHAT";
                }else {
                    weChatText.setText("");
                    weChatCheckbox.setChecked(false);
                    weChatCheckbox.setClickable(true);
                }
            }
        });
    }

    /**
     * 显示popupWindow，已显示时则关闭
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this again while the popup is showing closes it, so the method toggles.
        if (!this.isShowing()) {
            // 在底部居中显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        if (isShowing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    // PopupWindow里面控件初始化的时候在这里
    public void initPopupWindowView() throws Exception {
        // 这里初始化PopupWindow内部控件的代码
        btn_confirm_pay = (Button) conentView.findViewById(R.id.btn_confirm_pay);
        btn_close_popupwindow = (ImageView) conentView.findViewById(R.id.btn_close_popupwindow);
        alipayCheckbox = (CheckBox) conentView.findViewById(R.id.alipay_checkbox);
        weChatCheckbox = (CheckBox) conentView.findViewById(R.id.weChat_checkbox);
        alipayText = (TextView) conentView.findViewById(R.id.alipay_text);
        weChatText = (TextView) conentView.findViewById(R.id.weChat_text);
    }
    private void initListener(){
        btn_confirm_pay.setOnClickListener(this);
        btn_close_popupwindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the close icon and the confirm button both arrive here and are told apart by
        // view id.
        switch (v.getId()) {
            case R.id.btn_close_popupwindow:
                PayPopupWindow.this.dismiss();
                break;
            case R.id.btn_confirm_pay:

                try {
                    // paytype 0 passes only SERVICEID. Types 1 and 2 pass the trading id and pick
                    // the Alipay or WeChat method. If the host does not match paytype, the
                    // ClassCastException is caught and printed, and nothing else happens. The
                    // popup stays open after confirming.
                    if(paytype==0){
                        ((ConfirmOrderActivity) activity).carOrderComplete(SERVICEID);
                    }else if (paytype==1){
                        // TextUtils.equals is null-safe. Any key other than the Alipay one goes to
                        // the WeChat method.
                        if(TextUtils.equals(SERVICEID,"CAR_ORDER_CONFIRM_ALIPAY")){
                            ((OrderListActivity) activity).carOrderPay(mTradingId,SERVICEID);
                        }else {
                            ((OrderListActivity) activity).carOrderWeChatPay(mTradingId,SERVICEID);
                        }
                    }else if (paytype==2){

                        if(TextUtils.equals(SERVICEID,"CAR_ORDER_CONFIRM_ALIPAY")){
                            ((OrderDetailActivity) activity).carOrderPay(mTradingId,SERVICEID);
                        }else {
                            ((OrderDetailActivity) activity).carOrderWeChatPay(mTradingId,SERVICEID);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }



    private void selectNewPay() throws Exception {
    }


}
