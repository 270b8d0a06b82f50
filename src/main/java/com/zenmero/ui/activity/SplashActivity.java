/*
 * Shows a fullscreen splash for two seconds and then opens either the guide pages on first open or
 * the main screen, finishing itself in both cases. toSplashActivityAndExitApp restarts this
 * activity in a cleared task with an exit flag. When that flag is set, onCreate finishes at once,
 * leaving no activity of the app open.
 */
package com.zenmero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;

public class SplashActivity extends AppCompatActivity {

    /**
     * Intent extra key that onCreate reads and toSplashActivityAndExitApp writes.
     */
    private static final String EXIT_APP_FLAG = "exitAppFlag";

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        boolean exitAppFlag = getIntent().getBooleanExtra(EXIT_APP_FLAG, false);
        LogUtils.w("退出标志：" + exitAppFlag);
        // The exit path returns before the delayed task is posted, so no next screen is started.
        if (exitAppFlag) {
            finish();
            return;
        }
        // Runs 2000 ms later on the main thread; onDestroy removes it if the activity is destroyed
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断应用是否首次进入 否则进入下一环节
                boolean firstOpen = SpUtil.appIsFirstOpen();
                LogUtils.w("firstOpen11111:"+firstOpen);

                if (firstOpen) {
                    GuidePageActivity.toGuidePageActivity(SplashActivity.this);
                    SpUtil.setFirstOpenApp(firstOpen);
                    finish();
                } else {
                    SpUtil.setFirstOpenApp(firstOpen);
                    checkLoginStatus();

                }
            }
        }, 2000);
    }

    private void checkLoginStatus() {
        MainActivity.toMainActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this, leaving during the delay would still open the next screen from an activity
        // that has already been destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    public static void toSplashActivityAndExitApp() {
        Intent intent = new Intent(App.getApp(), SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before the splash
        // starts. NEW_TASK is required because the start goes through the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXIT_APP_FLAG, true);
        App.getApp().startActivity(intent);
    }

}
