/*
 * Shows the long-term rental posting form. It sizes the status bar spacer, gives the
 * verification-code text an outlined, rounded background, and opens the car model chooser when the
 * wanted-car row is tapped.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.util.ShapeUtil;
import com.zenmero.util.StatusBarUtil;

/**
 * 长租信息发布
 */
public class LongRentReleaseActivity extends BaseActivity {

    @BindView(R.id.sbv_LongRentReleaseActivity)
    StatusBarView sbv;
    @BindView(R.id.tv_getVerify_LongRentReleaseActivity)
    TextView getVerifyTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_long_rent_release);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        //设置获取验证码的背景样式
        Resources resources = getResources();
        // The outline uses the gray color, with the x3 dimension converted to whole pixels as the
        // corner radius; the stroke width of 1 is passed to ShapeUtil unchanged.
        int verifyColor = resources.getColor(R.color.gray_8a96a5);
        int verifyRadius = resources.getDimensionPixelSize(R.dimen.x3);
        int strokeWidth = 1;
        getVerifyTv.setBackground(ShapeUtil.createStrokeRectangleShape(verifyColor, verifyRadius, strokeWidth));
    }

    public static void toLongRentReleaseActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LongRentReleaseActivity.class));
    }

    /**
     * 我要找什么车
     */
    @OnClick(R.id.ll_wantCarMode_LongRentReleaseActivity)
    public void wantCarMode(){
        // Starts the car model chooser; this activity does not override onActivityResult, so
        // nothing here reads its answer.
        ChooseCarModelActivity.toChooseCarModelActivity(this,0);
    }
}
