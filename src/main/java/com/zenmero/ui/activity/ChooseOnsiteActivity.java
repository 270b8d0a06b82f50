/*
 * Shows a title bar with a right-hand address label below a status-bar spacer, and is opened for a
 * result with a city name and id. onCreate sets the translucent status before calling super, then
 * inflates the layout, binds the views and sets them up. The city extras are put into the intent
 * but are not read in this class.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

public class ChooseOnsiteActivity extends BaseActivity {

    @BindView(R.id.view_statusBar_ChooseOnsiteActivity)
    View statusBar;
    @BindView(R.id.tl_ChooseOnsiteActivity)
    TitleLayout tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status change comes before super.onCreate here, whereas the other choose screens
        // call it after.
        StatusBarUtil.setTranslucentStatus(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_onsite);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Sizes the plain View spacer through StatusBarUtil, where the other screens call
        // initHeight on a StatusBarView.
        StatusBarUtil.initStatusBar(statusBar);
        tl.setRightText(getString(R.string.common_address));


    }

    /**
     * The parameter order is cityName then cityId; both are strings, so a swapped call still
     * compiles.
     */
    public static void toChooseOnsiteActivity(Activity activity, String cityName, String cityId, int requestCode) {
        Intent intent = new Intent(activity, ChooseOnsiteActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        activity.startActivityForResult(intent, requestCode);
    }

}
