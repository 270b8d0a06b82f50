/*
 * Binds each order from a car order response to an item_layout_order_list row: order number,
 * status, rental type icon, car image and specs, price, pick-up and return date, time and place,
 * rental days, and up to three action buttons. Status codes are looked up in the order_status
 * string array, and dates are cut into month and day at fixed character positions. Each button
 * listener carries its order and operation type and passes both to the owning OrderListFragment,
 * which also supplies resources and opens the refund popup for the view holder.
 */
package com.zenmero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.CarOrderResponse;
import com.zenmero.ui.fragment.OrderListFragment;
import com.zenmero.util.ZUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean, OrderListAdapter.ViewHolder> {
    /**
     * The owning fragment supplies resources, handles button actions and shows the refund popup;
     * the adapter keeps it for its whole lifetime.
     */
    private OrderListFragment fragment;

    public OrderListAdapter(OrderListFragment fragment) {
        super(R.layout.item_layout_order_list, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final ViewHolder helper, CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item) {
        //订单号
        helper.setText(R.id.order_id, "订单号 " + item.orderId);
        //订单状态
        String[] orderStatusStr = fragment.getResources().getStringArray(R.array.order_status);
        // Code n maps to array index n minus one; for example, "3" shows orderStatusStr[2]. Any
        // code outside "1" to "13" is shown as its raw string, and the array must hold at least 13
        // entries for code "13" to work.
        String status = item.status;
        switch (status) {
            case "1":
                status = orderStatusStr[0];
                break;
            case "2":
                status = orderStatusStr[1];
                break;
            case "3":
                status = orderStatusStr[2];
                break;
            case "4":
                status = orderStatusStr[3];
                break;
            case "5":
                status = orderStatusStr[4];
                break;
            case "6":
                status = orderStatusStr[5];
                break;
            case "7":
                status = orderStatusStr[6];
                break;
            case "8":
                status = orderStatusStr[7];
                break;
            case "9":
                status = orderStatusStr[8];
                break;
            case "10":
                status = orderStatusStr[9];
                break;
            case "11":
                status = orderStatusStr[10];
                break;
            case "12":
                status = orderStatusStr[11];
                break;
            case "13":
                status = orderStatusStr[12];
                break;
        }
        helper.setText(R.id.order_state, status);
        //租赁类型
        if (TextUtils.equals(item.orderType, "0")) {
            // Only orderType "0" gets the short-rent icon; any other value, including null, gets
            // the long-rent icon.
            helper.setImageResource(R.id.order_type, R.mipmap.short_rent_icon);
        } else {
            helper.setImageResource(R.id.order_type, R.mipmap.long_rent_icon);
        }
        //车辆图片
        CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.CarInfoBean carInfo = item.carInfo;
        // Loads carInfo.imgid into the row's car image using the adapter's context.
        Glide.with(mContext)
                .load(carInfo.imgid)
                .into((ImageView) helper.getView(R.id.order_car_img));
        //车辆信息
        helper.setText(R.id.order_car_name, carInfo.name);
        helper.setText(R.id.order_car_sndcap, carInfo.sndcap1 + " / " + carInfo.sndcap2 + " / " + carInfo.sndcap3);
        helper.setText(R.id.order_car_price, item.price);
        //取车时间地点
        CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.TakeInfoBean takeInfo = item.takeInfo;
        String date = takeInfo.date;
        // Characters 5–6 become the month and 8–9 the day, so the date must be shaped like
        // yyyy-MM-dd. The weekday text comes from ZUtils.getWeek on the same string.
        String month = date.substring(5, 7);
        String day = date.substring(8, 10);
        String week = ZUtils.getWeek(date);
        helper.setText(R.id.take_date, month + "月" + day + "日");
        helper.setText(R.id.take_time, week + " " + takeInfo.time);
        helper.setText(R.id.take_address, takeInfo.address);
        //还车时间地点
        CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.BackInfoBean backInfo = item.backInfo;
        // The return date is split the same way as the pick-up date.
        String date1 = backInfo.date;
        String month1 = date1.substring(5, 7);
        String day1 = date1.substring(8, 10);
        String week1 = ZUtils.getWeek(date1);
        helper.setText(R.id.backInfo_date, month1 + "月" + day1 + "日");
        helper.setText(R.id.backInfo_time, week1 + " " + backInfo.time);
        helper.setText(R.id.back_address, backInfo.address);
        //租赁天数
        helper.setText(R.id.interval_date, item.days + "天");

        //status按钮
        final List<CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean.OperationListBean> operationList = item.operationList;
        // When there are no operations, the whole button bar is hidden.
        if (null == operationList || operationList.size() == 0) {
            helper.setGone(R.id.button_linearLayout, false);
        } else {
            helper.setVisible(R.id.button_linearLayout, true);
            final int len = operationList.size();
            // Buttons fill from the right: operation 0 goes to the right button, 1 to the center
            // and 2 to the left. For example, two operations leave the left button hidden, and
            // operations past the third are never shown.
            if (len == 1) {
                helper.setVisible(R.id.button_left, false);
                helper.setVisible(R.id.button_center, false);
                helper.setVisible(R.id.button_right, true);
                helper.setText(R.id.button_right, operationList.get(0).name);
                helper.setOnClickListener(R.id.button_right, new RightOnClickListener(item, operationList.get(0).type));
            } else if (len == 2) {
                helper.setVisible(R.id.button_left, false);
                helper.setVisible(R.id.button_center, true);
                helper.setVisible(R.id.button_right, true);
                helper.setText(R.id.button_right, operationList.get(0).name);
                helper.setText(R.id.button_center, operationList.get(1).name);
                helper.setOnClickListener(R.id.button_right, new RightOnClickListener(item, operationList.get(0).type));
                helper.setOnClickListener(R.id.button_center, new CenterOnClickListener(item, operationList.get(1).type));
            } else {
                helper.setVisible(R.id.button_left, true);
                helper.setVisible(R.id.button_center, true);
                helper.setVisible(R.id.button_right, true);
                helper.setText(R.id.button_right, operationList.get(0).name);
                helper.setText(R.id.button_center, operationList.get(1).name);
                helper.setText(R.id.button_left, operationList.get(2).name);

                helper.setOnClickListener(R.id.button_right, new RightOnClickListener(item, operationList.get(0).type));
                helper.setOnClickListener(R.id.button_center, new CenterOnClickListener(item, operationList.get(1).type));
                helper.setOnClickListener(R.id.button_left, new LeftOnClickListener(item, operationList.get(2).type));
            }
        }
    }

    /**
     * Passes a click on the left button to the fragment with the order and operation type captured
     * at bind time; the center and right listeners below do the same for their buttons.
     */
    private class LeftOnClickListener implements View.OnClickListener {

        private CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item;
        private String orderButtonOperationType;

        public LeftOnClickListener(CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item,
                                   String orderButtonOperationType) {
            this.item = item;
            this.orderButtonOperationType = orderButtonOperationType;
        }

        @Override
        public void onClick(View v) {
            fragment.buttonClick(item, orderButtonOperationType);
        }
    }

    private class CenterOnClickListener implements View.OnClickListener {

        private CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item;
        private String orderButtonOperationType;

        public CenterOnClickListener(CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item,
                                     String orderButtonOperationType) {
            this.item = item;
            this.orderButtonOperationType = orderButtonOperationType;
        }

        @Override
        public void onClick(View v) {
            fragment.buttonClick(item, orderButtonOperationType);
        }
    }

    private class RightOnClickListener implements View.OnClickListener {
        private CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item;
        private String orderButtonOperationType;

        public RightOnClickListener(
                CarOrderResponse.RESPONSEBean.BODYBean.OrderListBean item,
                String orderButtonOperationType) {
            this.item = item;
            this.orderButtonOperationType = orderButtonOperationType;
        }

        @Override
        public void onClick(View v) {
            fragment.buttonClick(item, orderButtonOperationType);
        }
    }

    /**
     * The base adapter creates this holder for each row, and binding in its constructor attaches
     * requestRefund to the refund text view.
     */
    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_requestRefund_OrderListItem)
        public void requestRefund(View view) {
            // Opens the fragment's refund popup only when a fragment is set, passing the same
            // fixed argument for every row.
            if (null != fragment) {
                fragment.showRequestRefundPw("132");
            }
        }
    }
}
