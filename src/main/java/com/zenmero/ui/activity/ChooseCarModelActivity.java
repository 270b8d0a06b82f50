/*
 * Shows a screen with a status-bar spacer and two recycler views for brands and models, and is
 * opened for a result by its static starter. onCreate makes the status bar translucent, inflates
 * the layout and binds the views, then sizes the spacer; the recycler views get no adapter here.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.util.StatusBarUtil;

public class ChooseCarModelActivity extends BaseActivity {

    @BindView(R.id.sbv_ChooseCarModelActivity)
    StatusBarView sbv;
    @BindView(R.id.rv_carBrand_ChooseCarModelActivity)
    RecyclerView brandRv;
    @BindView(R.id.rv_carModel_ChooseCarModelActivity)
    RecyclerView modelRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_choose_car_model);
        // Binding must come after setContentView, because the lookup searches the inflated
        // content.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sbv.initHeight(this);

    }

    /**
     * No extras are passed in; the caller gets the outcome in onActivityResult under requestCode.
     */
    public static void toChooseCarModelActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseCarModelActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
