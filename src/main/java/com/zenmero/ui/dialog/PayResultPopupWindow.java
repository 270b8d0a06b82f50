/*
 * Shows the payment outcome in a full-screen, non-focusable popup with a success or failure icon
 * and two navigation buttons. The result text is compared with a fixed success message to pick the
 * colour and icon; any other text, including null, is shown as a failure. The home button opens
 * the main activity and finishes the host. The order-list button acts according to paytype and
 * casts the host to OrderDetailActivity when it is 2. As in the payment popup, views are looked up
 * first, then listeners and content are set.
 */
package com.zenmero.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.activity.OrderDetailActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.util.LogUtils;

/**
 * 实现PopupWindow的步骤
 * 1 得到屏幕的宽高
 * 2 设置PopupWindow的宽高
 * 3 设置PopupWindow中View的事件
 * 4 设置XY坐标，显示PopupWindow在ＶＩＥＷ的相对位置
 *
 */
public class PayResultPopupWindow extends PopupWindow implements View.OnClickListener{

    private String SERVICEID;
    private String baseUrl;
    private int witchBankSelect = 0;
    private View conentView;
    private Button btn_to_home;
    private Button btn_to_order_list;
    private ImageView btn_close_popupwindow2;
    private Activity activity;
    private TextView resultTextView;
    private String resultString;
    private ImageView pay_result_img;
    /**
     * Uses the same 0/1/2 meaning as the payment popup, and decides what the order-list button
     * does.
     */
    private int paytype;
    private String mTradingId;

    public PayResultPopupWindow(String mTradingId,int paytype ,Activity activity,String resultString) {
        super();
        this.mTradingId=mTradingId;
        this.paytype=paytype;
        this.activity=activity;
        this.resultString=resultString;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pay_result_popu_window, null);
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体不可获取焦点
        this.setFocusable(false);
        // Outside taps don't dismiss the popup. As a non-focusable window it also receives no key
        // events, so it leaves through its buttons or code.
        this.setOutsideTouchable(false);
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


    private void initView() {
        resultTextView.setText(resultString);
        // This is an exact, null-safe comparison with the fixed success text. Any other string
        // takes the failure colour and icon.
        if(TextUtils.equals(resultString,"支付成功")){
            resultTextView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            // The icon is set as the view's background, not its image source.
            pay_result_img.setBackgroundResource(R.mipmap.dui);
        }else {
            resultTextView.setTextColor(activity.getResources().getColor(R.color.red_ff5c5d));
            pay_result_img.setBackgroundResource(R.mipmap.cuo);
        }

        btn_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.toMainActivity(activity);
                // The host is finished after starting the main activity, so it is removed from the
                // back stack.
                activity.finish();
            }
        });
        btn_to_order_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0 opens the order list and finishes the host. 2 closes the host's result popup
                // through OrderDetailActivity, finishes it, then starts the list from it. Any
                // other value opens the list and leaves the host running. A host that is not an
                // OrderDetailActivity when paytype is 2 throws a ClassCastException here.
                if(paytype==0){
                    OrderListActivity.toOrderListActivity(activity);
                    activity.finish();
                }else if (paytype==2){
                    LogUtils.w("不该走3");
                    ((OrderDetailActivity) activity).closeAddResultPopWindow();
                    activity.finish();
                    OrderListActivity.toOrderListActivity(activity);
                }else {
                    OrderListActivity.toOrderListActivity(activity);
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
        btn_to_home = (Button) conentView.findViewById(R.id.to_home);
        btn_to_order_list = (Button) conentView.findViewById(R.id.to_order_list);
        resultTextView = (TextView) conentView.findViewById(R.id.result_text);
        btn_close_popupwindow2 = (ImageView) conentView.findViewById(R.id.btn_close_popupwindow2);
        pay_result_img = (ImageView) conentView.findViewById(R.id.pay_result_img);


    }
    private void initListener(){
        // The close icon is the only view routed through this class's onClick. The other buttons
        // get their own listeners in initView.
        btn_close_popupwindow2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_popupwindow2:
                break;
            default:
                break;
        }
    }
    private void selectNewPay() throws Exception {
    }


}
