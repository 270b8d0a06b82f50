package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenmero.base.BaseActivity;

/**
 * 充值：tops up the account balance. It has no content yet.
 */
public class RechargeActivity extends BaseActivity {

    public static void toRechargeActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }
}
