/*
 * Shows a full-width bottom popup for extending a car rental order. It fills the order, store, car
 * and original pickup and return times from one of two response beans, chosen by type. It lets the
 * user pick a new return time in a wheel time picker and sends the renewal through the hosting
 * activity. The constructor must look up the views, then attach listeners, then fill them, since
 * each step uses fields set by the one before. startDate keeps the original return time as text
 * and startDates the proposed new return time; timeFrame reads both, showTakeTime rewrites
 * startDates and the confirm click sends it.
 */
package com.zenmero.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.bean.response.CarOrderResponse;
import com.zenmero.bean.response.OrderDetailsResponse;
import com.zenmero.ui.activity.OrderDetailActivity;
import com.zenmero.ui.activity.OrderListActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.DateUtil;
import com.zenmero.util.ZUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RenewalPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    /**
     * Same pattern as simpleDateFormat; its output is 16 characters long, which the substring(0,
     * 10) and substring(11, 16) calls in initView rely on.
     */
    final SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm", Locale.CHINA);
    private View conentView;
    private TextView orderIdTextView, storeNameTextView, carBrandNameTextView, sndcap1, sndcap2, sndcap3, dateTextView, rentCarIntervalTime;
    private ImageView carImageView;
    private EditText renewEdit;
    private LinearLayout selectDateLinearLayout, closePopupWindow, confirmRenew;
    /**
     * When 0, bean is read and the activity must be an OrderListActivity; any other value reads
     * orderDetailsBean and needs an OrderDetailActivity, because onClick casts activity on the
     * same test.
     */
    private int type; //0:车辆订单列表的续租  1：订单详情的续租
    private CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean bean;
    /**
     * Built as the backInfo date, a space and the backInfo time, then parsed with
     * simpleDateFormat, so the joined server strings must match yyyy-MM-dd HH:mm.
     */
    private String startDate;//原订单的还车时间
    private String simpleDateFormat = "yyyy-MM-dd HH:mm";
    /**
     * After initView this is two days past startDate; afterwards it is whatever the picker last
     * returned. It seeds the picker and is the value sent on confirm.
     */
    private Calendar startDates;
    private OrderDetailsResponse.RESPONSEBean.BODYBean orderDetailsBean;

    @SuppressLint("InflateParams")
    public RenewalPopupWindow(final Activity context, final CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean bean, int type, OrderDetailsResponse.RESPONSEBean.BODYBean orderDetailsBean) {
        this.activity = context;
        this.bean = bean;
        this.type = type;
        this.orderDetailsBean = orderDetailsBean;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_window_renew_car, null);
        // h holds the display width and becomes the popup width; the height fills the parent.
        int h = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(h);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击

        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // Resizes the window when the soft keyboard opens, so the renewal input can stay in view.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 刷新状态
        this.update();

        // A lookup failure is only printed; initListener and initView still run and use these
        // fields.
        try {
            initPopupWindowView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListener();
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Fills the original pickup and return rows first; the two branches below then take the
        // same steps on the two bean types.
        initOldTime();
        if (type == 0) {
            orderIdTextView.setText(bean.orderId);
            CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.TakeInfoBean takeInfo = bean.takeInfo;
            storeNameTextView.setText(takeInfo.address);
            CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.CarInfoBean carInfo = bean.carInfo;
            Glide.with(activity).load(carInfo.imgid).into(carImageView);
            carBrandNameTextView.setText(carInfo.name);
            sndcap1.setText(carInfo.sndcap1);
            sndcap2.setText(carInfo.sndcap2);
            sndcap3.setText(carInfo.sndcap3);
            CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.BackInfoBean backInfo = bean.backInfo;
            // Joins into the yyyy-MM-dd HH:mm text that stringToDate here, and timeFrame and
            // showTakeTime later, parse.
            startDate = backInfo.date + " " + backInfo.time;


            // 86400000 ms is one day, so the default new return time is the original plus
            // 172800000 ms, exactly 48 hours.
            Date date = new Date(ZUtils.stringToDate(startDate, simpleDateFormat).getTime() + 86400000 + 86400000);//默认加上两天
            String format = sdf.format(date);
            // The formatted text is 16 characters; taking 0–10 and 11–16 and rejoining them with a
            // space rebuilds the same string for getWeek.
            String dateTime = format.substring(0, 10) + " " + format.substring(11, 16);
            String week = ZUtils.getWeek(dateTime);

            // This local Calendar shadows the startDate String field; only startDates keeps the
            // result.
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            startDates = startDate;
        } else {
            orderIdTextView.setText(orderDetailsBean.orderId);
            OrderDetailsResponse.RESPONSEBean.BODYBean.TakeInfoBean takeInfo = orderDetailsBean.takeInfo;
            storeNameTextView.setText(takeInfo.address);
            OrderDetailsResponse.RESPONSEBean.BODYBean.CarInfoBean carInfo = orderDetailsBean.carInfo;
            Glide.with(activity).load(carInfo.imgId).into(carImageView);
            carBrandNameTextView.setText(carInfo.name);
            OrderDetailsResponse.RESPONSEBean.BODYBean.CarInfoBean.MoreInfoBean moreInfo = carInfo.moreInfo;

            OrderDetailsResponse.RESPONSEBean.BODYBean.CarInfoBean.BaseInfoBean baseInfo = carInfo.baseInfo;
            // In this branch the three spec texts come from baseInfo and moreInfo rather than from
            // sndcap fields.
            sndcap1.setText(baseInfo.transmissionType);
            sndcap2.setText(moreInfo.displacement);
            sndcap3.setText(moreInfo.seating);
            OrderDetailsResponse.RESPONSEBean.BODYBean.BackInfoBean backInfo = orderDetailsBean.backInfo;
            startDate = backInfo.date + " " + backInfo.time;

            Date date = new Date(ZUtils.stringToDate(startDate, simpleDateFormat).getTime() + 86400000 + 86400000);//默认加上两天
            String format = sdf.format(date);
            String dateTime = format.substring(0, 10) + " " + format.substring(11, 16);
            String week = ZUtils.getWeek(dateTime);

            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            startDates = startDate;
        }
    }

    /**
     * Both branches fill the same five rows, from bean when type is 0 and from orderDetailsBean
     * otherwise.
     */
    private void initOldTime() {
        BaseTextView take_date = conentView.findViewById(R.id.take_date);
        BaseTextView take_time = conentView.findViewById(R.id.take_time);
        BaseTextView interval_date = conentView.findViewById(R.id.interval_date);
        BaseTextView backInfo_date = conentView.findViewById(R.id.backInfo_date);
        BaseTextView backInfo_time = conentView.findViewById(R.id.backInfo_time);

        if (type == 0) {
            take_date.setText(bean.takeInfo.date);
            // The time row shows the weekday of the date, followed by the time.
            take_time.setText(DateUtil.getWeekByDateText(bean.takeInfo.date) + " " + bean.takeInfo.time);

            // The rental length is shown with the 天 (day) suffix.
            interval_date.setText(bean.days + "天");

            backInfo_date.setText(bean.backInfo.date);
            backInfo_time.setText(DateUtil.getWeekByDateText(bean.backInfo.date) + " " + bean.backInfo.time);
        } else {
            take_date.setText(orderDetailsBean.takeInfo.date);
            take_time.setText(DateUtil.getWeekByDateText(orderDetailsBean.takeInfo.date) + " " + orderDetailsBean.takeInfo.time);

            interval_date.setText(orderDetailsBean.days + "天");

            backInfo_date.setText(orderDetailsBean.backInfo.date);
            backInfo_time.setText(DateUtil.getWeekByDateText(orderDetailsBean.backInfo.date) + " " + orderDetailsBean.backInfo.time);
        }
    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        // Toggles: a call while the popup is showing dismisses it rather than showing it again.
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 初始化界面控件
     */
    private void initPopupWindowView() throws Exception {
        orderIdTextView = conentView.findViewById(R.id.order_id);
        storeNameTextView = conentView.findViewById(R.id.store_name);
        carImageView = conentView.findViewById(R.id.down_loaded_cover);
        carBrandNameTextView = conentView.findViewById(R.id.car_brand_name);
        sndcap1 = conentView.findViewById(R.id.sndcap1);
        sndcap2 = conentView.findViewById(R.id.sndcap2);
        sndcap3 = conentView.findViewById(R.id.sndcap3);
        dateTextView = conentView.findViewById(R.id.date);
        rentCarIntervalTime = conentView.findViewById(R.id.rentCar_intervalTime);
        renewEdit = conentView.findViewById(R.id.renew_edit);
        selectDateLinearLayout = conentView.findViewById(R.id.select_date);
        closePopupWindow = conentView.findViewById(R.id.close_popupWindow);
        confirmRenew = conentView.findViewById(R.id.confirm_renew);
    }

    private void initListener() {
        // All three views share onClick, which branches on the view id.
        closePopupWindow.setOnClickListener(this);
        confirmRenew.setOnClickListener(this);
        selectDateLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Exceptions in each case are only printed, and the popup stays open.
        switch (v.getId()) {
            case R.id.close_popupWindow:
                try {
                    this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.select_date:
                try {
                    timeFrame();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.confirm_renew:
                try {
                    String trim = renewEdit.getText().toString().trim();
                    // The renewal input must be non-blank before anything else is checked.
                    if (TextUtils.isEmpty(trim)) {
                        ZUtils.showToastShort(activity.getResources().getString(R.string.renew_check_toast));
                    } else {
                        // dateTextView is set only by showTakeTime after a pick no earlier than
                        // the original return, so at least one accepted pick is required.
                        if(TextUtils.isEmpty(dateTextView.getText())){
                            App.toast(R.string.please_choose_back_car_time);
                            return;
                        }
                        // Sends startDates formatted back to yyyy-MM-dd HH:mm, not the displayed
                        // text. The cast follows type, and a mismatch throws a ClassCastException
                        // that the catch below only prints.
                        if (type == 0) {
                            ((OrderListActivity) activity).RenewRequest(bean.orderId, ZUtils.longToString(startDates.getTimeInMillis(), simpleDateFormat), trim);
                        } else {
                            ((OrderDetailActivity) activity).RenewRequest(orderDetailsBean.orderId, ZUtils.longToString(startDates.getTimeInMillis(), simpleDateFormat), trim);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showTakeTime(Date date) {
        Calendar takeCarTime = Calendar.getInstance();
        takeCarTime.setTime(date);
        // startDates is replaced before the check, so it holds the last picked time even when the
        // pick is rejected below.
        startDates = takeCarTime;
        long in = takeCarTime.getTimeInMillis();
        // Rejects a time earlier than the original return; an equal time passes.
        if (ZUtils.stringToLong(startDate, simpleDateFormat) > in) {
            Toast.makeText(activity, activity.getResources().getText(R.string.car_rental_time_check_toast), Toast.LENGTH_LONG).show();
        } else {
            String date2 = ZUtils.longToString(in, simpleDateFormat);

            String s1 = date2.substring(0, 10);
            String s2 = date2.substring(11, 16);
            String week = ZUtils.getWeek(s1 + " " + s2);
            // Shows the date without the first two digits of the year (yy-MM-dd), then the
            // weekday, then HH:mm.
            dateTextView.setText(s1.substring(2, 10) + week + s2);
            // Shows the number of days between the new and the original return time, in
            // parentheses with the 天 suffix.
            rentCarIntervalTime.setText("(" + ZUtils.dateInterval(date2, startDate) + "天)");
        }
    }

    private void timeFrame() {
        Calendar selectedDate = Calendar.getInstance();
        // The picker's earliest allowed time is the original return time.
        selectedDate.setTime(ZUtils.stringToDate(startDate, simpleDateFormat));
        //startDate就是原订单的结束时间

        Calendar endDate = Calendar.getInstance();
        // The latest allowed time is the current moment with its year set to five more than the
        // year of startDates.
        endDate.set(Calendar.YEAR, startDates.get(Calendar.YEAR) + 5);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            // The callback passes the picked time to showTakeTime. The picker shows year-to-minute
            // wheels with seconds off, keeps to the range above and opens on startDates.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                showTakeTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(activity.getText(R.string.take_car_time).toString())
                .isCenterLabel(true)
                .setRangDate(selectedDate, endDate)
                .isDialog(true)
                .setDate(startDates)
                .build();

        //dialog显示在底部
        Window window = pvTime.getDialog().getWindow();
        // With isDialog(true) the picker runs in a dialog, whose window is pinned to the bottom
        // here.
        window.setGravity(Gravity.BOTTOM);

        pvTime.show();
    }
}
