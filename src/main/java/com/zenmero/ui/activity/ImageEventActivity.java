/*
 * Shows the activity_image_event layout with a translucent status bar. It binds with ButterKnife
 * but declares no views, and initView is empty.
 */
package com.zenmero.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.util.StatusBarUtil;

//图片点击事件的界面
public class ImageEventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_image_event);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

}
