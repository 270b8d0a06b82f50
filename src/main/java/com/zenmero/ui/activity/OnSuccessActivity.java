/*
 * Shows a success message. Its text, button label and button visibility come from intent extras
 * set by toOnSuccessActivity. Tapping the button returns RESULT_OK to the caller, which started
 * this screen for a result under ActivityUtil.TO_ON_SUCCESS.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.ActivityUtil;

/**
 * 成功提示activity
 */

public class OnSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_content_OnSuccessActivity)
    TextView contentTv;
    @BindView(R.id.tv_button_OnSuccessActivity)
    TextView buttonTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_on_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The extra keys read here must match those written in toOnSuccessActivity; a missing
        // string extra comes back as null.
        String textContent = intent.getStringExtra("textContent");
        contentTv.setText(textContent);
        String btnText = intent.getStringExtra("btnText");
        buttonTv.setText(btnText);
        // A missing "btnShow" defaults to false and hides the button; when toOnSuccessActivity is
        // called with isUnSum true, the button shows.
        buttonTv.setVisibility(intent.getBooleanExtra("btnShow", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * isUnSum is stored under "btnShow" and decides only whether the button is visible.
     */
    public static void toOnSuccessActivity(Activity activity, String textContent, String btnText,boolean isUnSum) {
        Intent intent = new Intent(activity, OnSuccessActivity.class);
        intent.putExtra("textContent", textContent);
        intent.putExtra("btnText", btnText);
        intent.putExtra("btnShow", isUnSum);
        activity.startActivityForResult(intent, ActivityUtil.TO_ON_SUCCESS);

    }

    @OnClick(R.id.tv_button_OnSuccessActivity)
    public void onConfrim() {
        // Only this tap sets RESULT_OK. Leaving by the back key sets no result, so the caller then
        // gets RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
