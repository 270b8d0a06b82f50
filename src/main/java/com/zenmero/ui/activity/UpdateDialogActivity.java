/*
 * Shows an update prompt as a dialog-style activity and reports the user's choice back to the
 * caller through the activity result. The caller starts it with toUpdateDialogActivity, passing
 * the version-check reply as a JSON string; initData parses it into bean and keeps the force flag.
 * The back icon, the system back key and the update button each finish with RESULT_OK and two
 * extras, "force" and "updateUrl". The caller passes that result to onUpdateResult: updateUrl "1"
 * with force "1" exits the app, "0" does nothing, and any other non-empty value is opened as a
 * link.
 */
package com.zenmero.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.response.CheckVersionUpdateResponse;

/**
 * 升级弹窗
 */
public class UpdateDialogActivity extends BaseActivity {
    @BindView(R.id.tv_versionName_updateDialogActivity)
    TextView versionNameTv;
    @BindView(R.id.tv_appSize_updateDialogActivity)
    TextView appSizeTv;
    @BindView(R.id.tv_updateInfo_updateDialogActivity)
    TextView updateInfoTv;
    @BindView(R.id.ll_group_updateDialog)
    LinearLayout groupLl;

    /**
     * Parsed in initData and read again by update() for the download address.
     */
    private CheckVersionUpdateResponse bean;
    /**
     * Only "1" takes the forced paths; anything else, including null when the reply lacks the
     * field, is treated as optional.
     */
    private String force;     //是否强制更新  0否  1是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dialog);
        ButterKnife.bind(this);
        //设置点击外部空间不关闭对话框
        setFinishOnTouchOutside(false);
        initView();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        //将字符串转换
        String updateInfo = getIntent().getStringExtra("updateInfo");
        Gson gson = new Gson();
        // A null extra makes Gson return null here, and the next line then throws
        // NullPointerException.
        bean = gson.fromJson(updateInfo, CheckVersionUpdateResponse.class);
        CheckVersionUpdateResponse.RESPONSEBean.BODYBean info = bean.RESPONSE.BODY;
        //版本名称
        versionNameTv.setText("最新版本：" + info.versionCode);
        //版本大小
        appSizeTv.setText("最新版本大小：" + info.size);
        //更新信息
        updateInfoTv.setText("更新内容：\r\n" + info.desc);
        //是否强制更新
        force = info.force;
    }

    private void initView() {
        //设置组合布局高度
        Resources resources = getResources();
        // The height is the sum of two dimension resources, truncated to whole pixels;
        // requestLayout makes the changed params take effect.
        float v = resources.getDimension(R.dimen.x1000) + resources.getDimension(R.dimen.x314) ;
        groupLl.getLayoutParams().height = (int) ( v);
        groupLl.requestLayout();
    }

    @OnClick(R.id.iv_back_updateDialog)
    public void back() {
        //强制更新
        if (TextUtils.equals(force, "1")) {
            Intent intent = new Intent();
            //是否强制更新
            intent.putExtra("force", force);
            //下载地址
            intent.putExtra("updateUrl", "1");//没下载
            // In the forced case, updateUrl "1" tells onUpdateResult that the user declined, and
            // together with force "1" that shuts the app down.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //返回给启动的页面
            Intent intent = new Intent();
            //是否强制更新
            intent.putExtra("force", force);
            //下载地址
            intent.putExtra("updateUrl", "0");//没下载
            // For an optional update, "0" makes onUpdateResult do nothing.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 去升级弹窗
     *
     * @param updateInfo 升级信息
     */
    public static void toUpdateDialogActivity(Activity activity, int requestCode, String updateInfo) {
        Intent intent = new Intent(activity, UpdateDialogActivity.class);
        intent.putExtra("updateInfo", updateInfo);
        // The caller must handle the result under the same requestCode and pass its data Intent to
        // onUpdateResult.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 调用页面收到升级弹窗的结果：拒绝强制更新则退出应用，立即更新则打开下载地址
     */
    public static void onUpdateResult(Activity activity, Intent data) {
        // data must not be null; a result delivered without an Intent throws here.
        String updateUrl = data.getStringExtra("updateUrl");
        String force = data.getStringExtra("force");
        // The forced-decline check comes first. Otherwise any updateUrl that is neither "0" nor
        // empty is parsed as a Uri and viewed, such as the downUrl that update() returns.
        if (TextUtils.equals(updateUrl, "1") && TextUtils.equals(force, "1")) {
            completelyShutDown(activity);
        } else if (!TextUtils.equals(updateUrl, "0") && !TextUtils.isEmpty(updateUrl)) {
            // 打开下载地址
            Uri uri = Uri.parse(updateUrl);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private static void completelyShutDown(Activity activity) {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(launcherIntent);
        // The home screen is started with a new-task flag first, so the user lands on the
        // launcher, and then the process exits with status 0.
        System.exit(0);
    }

    @OnClick(R.id.tv_update_updateDialogActivity)
    public void update() {
        // downUrl is returned unchanged as updateUrl; if it is null or empty, onUpdateResult opens
        // nothing, even for a forced update.
        String downUrl = bean.RESPONSE.BODY.downUrl;
        //返回给启动的页面
        Intent intent = new Intent();
        //更新地址
        intent.putExtra("updateUrl", downUrl);
        intent.putExtra("force", force);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重写返回键监听，回退上一个页面
     */
    @Override
    public void onBackPressed() {
        //强制更新
        if (TextUtils.equals(force, "1")) {
            // Gives the same result as back() in the forced case, except that force is written as
            // the literal "1".
            Intent intent = new Intent();
            //是否强制更新
            intent.putExtra("force", "1");
            //下载地址
            intent.putExtra("updateUrl", "1");//没下载
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //返回给启动的页面
            Intent intent = new Intent();
            //是否强制更新
            intent.putExtra("force", force);
            //下载地址
            intent.putExtra("updateUrl", "0");//没下载
            // For an optional update, the back key closes the dialog with "0", so the caller
            // carries on without any action.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
