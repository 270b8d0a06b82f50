package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenmero.base.BaseActivity;

/**
 * 房车：the RV rental application screen. It has no content yet.
 */
public class RoomCarActivity extends BaseActivity {

    public static void toRoomCarActivity(Activity activity) {
        Intent intent = new Intent(activity, RoomCarActivity.class);
        activity.startActivity(intent);
    }
}
