/*
 * Shows the long-rent screen. onCreate makes the status bar translucent, inflates the layout,
 * binds views and sizes sbv, and tapping the release text opens LongRentReleaseActivity.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.util.StatusBarUtil;

/**
 * 描述：我的长租activity
 */

public class MyLongRentActivity extends AppCompatActivity {


    @BindView(R.id.sbv_MyLongRentActivity)
    StatusBarView sbv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_my_long_rent);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated. It must also come before initView, which reads sbv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        sbv.initHeight(this);
    }

    @OnClick(R.id.tv_releaseLongRent_MyLongRentActivity)
    public void  releaseLongRent(){
        LongRentReleaseActivity.toLongRentReleaseActivity(this);
    }

    /**
     * Uses a plain startActivity, so this screen returns no result to the caller.
     */
    public static void toMyLongRentActivity(Activity activity){
        activity.startActivity(new Intent(activity, MyLongRentActivity.class));
    }
}
