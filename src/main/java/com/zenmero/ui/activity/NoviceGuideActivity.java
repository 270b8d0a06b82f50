/*
 * Shows a guide of four collapsible sections, each with a toggle view and a content view. initView
 * rotates all four toggles to 180 degrees. Each closeN handler uses its toggle's rotation as the
 * only open or closed state: 180 shows the section and 0 hides it. The title bar is moved below
 * the translucent status bar.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

/**
 * 描述：新手指南
 */

public class NoviceGuideActivity extends BaseActivity {


    @BindView(R.id.tl_NoviceGuideActivity)
    TitleLayout tl;
    @BindView(R.id.ll_item1_NoviceGuideActivity)
    View item1;
    @BindView(R.id.ll_item2_NoviceGuideActivity)
    View item2;
    @BindView(R.id.ll_item3_NoviceGuideActivity)
    View item3;
    @BindView(R.id.ll_item4_NoviceGuideActivity)
    View item4;
    @BindView(R.id.iv_closeItem1_NoviceGuideActivity)
    View closeIv1;
    @BindView(R.id.iv_closeItem2_NoviceGuideActivity)
    View closeIv2;
    @BindView(R.id.iv_closeItem3_NoviceGuideActivity)
    View closeIv3;
    @BindView(R.id.iv_closeItem4_NoviceGuideActivity)
    View closeIv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_novice_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tl.setWhiteBackStyle();
        // The cast assumes the title bar's parent is a FrameLayout; setLayoutParams applies the
        // new top margin and requests a new layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tl.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        tl.setLayoutParams(layoutParams);
        // Rotation doubles as the state the handlers read, and 180 means open. A toggle left at 0
        // would make its first tap show the section rather than hide it.
        closeIv1.setRotation(180);
        closeIv2.setRotation(180);
        closeIv3.setRotation(180);
        closeIv4.setRotation(180);
    }

    @OnClick(R.id.iv_closeItem1_NoviceGuideActivity)
    public void close1(View view){
        // Example: after initView the rotation is 180, so the first tap takes the else branch,
        // sets 0 and hides item1. The next tap sees 0, sets 180 and shows it again. Exact float
        // comparison holds because only 0 and 180 are ever set here.
        if (view.getRotation() == 0){
            view.setRotation(180);
            item1.setVisibility(View.VISIBLE);
        }else {
            view.setRotation(0);
            item1.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_closeItem2_NoviceGuideActivity)
    public void close2(View view){
        // Same toggle rule as close1, applied to item2.
        if (view.getRotation() == 0){
            view.setRotation(180);
            item2.setVisibility(View.VISIBLE);
        }else {
            view.setRotation(0);
            item2.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_closeItem3_NoviceGuideActivity)
    public void close3(View view){
        // Same toggle rule as close1, applied to item3.
        if (view.getRotation() == 0){
            view.setRotation(180);
            item3.setVisibility(View.VISIBLE);
        }else {
            view.setRotation(0);
            item3.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.iv_closeItem4_NoviceGuideActivity)
    public void close4(View view){
        // Same toggle rule as close1, applied to item4.
        if (view.getRotation() == 0){
            view.setRotation(180);
            item4.setVisibility(View.VISIBLE);
        }else {
            view.setRotation(0);
            item4.setVisibility(View.GONE);
        }
    }

    /**
     * Plain startActivity; the guide returns no result.
     */
    public static void toNoviceGuideActivity(Activity activity){
        activity.startActivity(new Intent(activity,NoviceGuideActivity.class));
    }


}
