/*
 * Displays car details as four rows filled with fixed values and opens the score screen when the
 * rating row is tapped. onCreate binds the views with ButterKnife before initView fills the rows.
 * Taps on the booking view reach bookingNow through the binding.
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
import com.zenmero.ui.view.ITTILayout;
import com.zenmero.util.StatusBarUtil;

public class CarDetailActivity extends BaseActivity {
    @BindView(R.id.itti_coupons_CarDetailActivity)
    ITTILayout couponsLatyou;
    @BindView(R.id.ittl_rating_CarDetailActivity)
    ITTILayout ratingLayout;
    @BindView(R.id.itti_notice_CarDetailActivity)
    ITTILayout noticeLayout;
    @BindView(R.id.itti_info_CarDetailActivity)
    ITTILayout infoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        // initView runs after ButterKnife.bind because it calls methods on the bound row fields.
        initView();
    }

    private void initView() {
        couponsLatyou.setValues(R.mipmap.logo, "优惠信息", "100元抵扣红包  满299减30", null, R.mipmap.logo, R.color.red_ed5864, 0);
        // Unlike the other rows, the rating row passes null as the third argument and its text as
        // the fourth, and puts its colour in the last slot rather than the sixth.
        ratingLayout.setValues(R.mipmap.logo, "综合评分", null, "32评价", R.mipmap.logo, 0, R.color.blue_6f6db6);
        noticeLayout.setValues(R.mipmap.logo, "租车须知", "车辆押金  提前/延迟还车生命", null, R.mipmap.logo, 0, 0);
        infoLayout.setValues(R.mipmap.logo, "必备资料", "驾驶人名下驾照原件", null, R.mipmap.logo, 0, 0);
    }

    public static void toCarDetailActivity(Activity ac, String cityName,
                                           String carType, long getTime, long returnTime) {
        Intent it = new Intent(ac, CarDetailActivity.class);
        ac.startActivity(it);
    }

    @OnClick(R.id.tv_bookingNow_CarDetailActivity)
    public void bookingNow() {

    }

    @OnClick(R.id.ittl_rating_CarDetailActivity)
    public void score() {
        // Reached through the click listener that the binding attaches to the rating row.
        ScoreActivity.toScoreActivity(this);
    }
}
