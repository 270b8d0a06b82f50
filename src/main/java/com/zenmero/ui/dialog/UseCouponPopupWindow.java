/*
 * A bottom popup that lists the coupons available for an order and lets the user confirm a
 * selection. The constructor inflates the layout, sizes the popup to the screen width, wires the
 * buttons, and then asks the hosting ConfirmOrderActivity for coupon data using the currently
 * chosen ids. The activity supplies the list and selection through setCouponIdList, and the
 * confirm button sends the adapter's selected data back through carCouponUse. showPopupWindow
 * toggles the popup between shown and dismissed.
 */
package com.zenmero.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenmero.R;
import com.zenmero.bean.response.UseCouponResponse;
import com.zenmero.ui.activity.ConfirmOrderActivity;
import com.zenmero.ui.adapter.ClipCouponAdapter;

import java.util.HashSet;
import java.util.List;

public class UseCouponPopupWindow extends PopupWindow implements View.OnClickListener{
    private View conentView;
    private RecyclerView recyclerView;
    private ClipCouponAdapter clipCouponAdapter;
    private Button btn_confirm_use;
    private ImageView btn_close_popupwindow;
    private LinearLayoutManager linearLayoutManager;
    List<UseCouponResponse.RESPONSEBean.BODYBean.CouponListBean> couponListBeanList;
    private String orderId;
    private String price;
    /**
     * The set of selected coupon ids passed in by the caller; this popup keeps a reference to it
     * rather than a copy.
     */
    private HashSet<String> couponIdList;
    private ConfirmOrderActivity activity;
    /**
     * The Activity must be a ConfirmOrderActivity, because it is cast on the first line.
     */
    public UseCouponPopupWindow(Activity context, HashSet<String> clipId, String orderId){
        activity = (ConfirmOrderActivity) context;
        couponIdList = clipId;
        this.orderId = orderId;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.use_coupon_popu_window, null);
        // Despite its name, h is the display width; it becomes the popup width so the sheet spans
        // the screen.
        int h = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);

        setWidth(h);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        try {
            initPopupWindowView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initListener relies on the buttons that initPopupWindowView found, so it must run after
        // it.
        initListener();
        initView();
    }
    @SuppressLint("SetTextI18n")
    private void initView() {
        // Hands the current selection to the activity; the coupon list reaches the adapter only
        // when setCouponIdList is called.
        activity.getValue(couponIdList);
    }

    /**
     * 选中券，刷新选中的列表
     * @param couponListBeans
     * @param clipId
     */
    public void setCouponIdList(List<UseCouponResponse.RESPONSEBean.BODYBean.CouponListBean> couponListBeans, HashSet<String> clipId) {
        // Replaces the adapter's coupons and selected ids together so the checkboxes stay
        // consistent with the list.
        clipCouponAdapter.setList(couponListBeans, clipId);
    }
    public void showPopupWindow(View view) {
        // Toggles: shows the popup anchored to the bottom centre when hidden, and dismisses it
        // when already showing.
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        // Dimming to alpha 0.4 happens only when the listener is set while the popup is already
        // visible; setting it before show leaves the activity undimmed.
        if(this.isShowing()){
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha=0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    public void initPopupWindowView() throws Exception {
        btn_close_popupwindow = (ImageView) conentView.findViewById(R.id.btn_close_popupwindow);
        recyclerView = (RecyclerView) conentView.findViewById(R.id.use_coupon_list_recyclerview);
        linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        clipCouponAdapter = new ClipCouponAdapter(activity);
        recyclerView.setAdapter(clipCouponAdapter);

        btn_confirm_use = (Button) conentView.findViewById(R.id.btn_confirm_use);

    }
    private void initListener() {
        btn_confirm_use.setOnClickListener(this);
        btn_close_popupwindow.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.btn_close_popupwindow:
                dismiss();
                break;
            case R.id.btn_confirm_use://这里去验证使用情况
                try {
                    // Failures inside the activity's coupon check are printed and swallowed, and
                    // the popup stays open.
                    activity.carCouponUse(clipCouponAdapter.backSelectData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    private void selectNewPay() throws Exception {
    }
}
