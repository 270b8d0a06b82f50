/*
 * Static screen with a title bar and a status-bar spacer: onCreate makes the status bar
 * translucent, inflates the layout, binds views and then sizes the spacer and enables the back
 * button.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

public class AboutLuyaActivity extends BaseActivity {
    @BindView(R.id.tl_AboutLuyaActivity)
    TitleLayout tl;
    @BindView(R.id.sbv_AboutLuyaActivity)
    StatusBarView svb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_about_luya);
        // Binding must come after setContentView, because the binding looks views up in the
        // window's decor view; initView then relies on svb and tl being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        svb.initHeight(this);
        tl.setLeftBack();
    }

    public static void toAboutLuyaActivity(Activity activity){
        Intent intent = new Intent(activity,AboutLuyaActivity.class);
        activity.startActivity(intent);
    }
}
