/*
 * Application class that sets up app-wide services once per process start. onCreate stores the
 * instance for the static helpers and fills a shared HttpInfoBean describing the device and build.
 * It then starts JPush, the Baidu map SDK with BD09LL coordinates and RongIM, and finally sets the
 * log mode. Only non-debuggable builds, and only in the main process, install the crash handler
 * and upload saved crash logs on a background thread, deleting each file the server accepts. The
 * static toast, push and getApp helpers depend on onCreate having run.
 */
package com.zenmero.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.zenmero.bean.response.UploadLogResponseBean;
import com.zenmero.util.FileUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.SpUtil;
import com.zenmero.util.crashlistener.CrashHandler;
import com.zenmero.util.crashlistener.CrashUtil;
import com.zenmero.util.httputil.HttpInfoBean;
import com.zenmero.util.httputil.OkHttpUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class App extends Application {
    public static final String CHANNEL_ID="1011";
    public static final String OS_TYPE="Android";
    public static final String DEVICE_TYPE="3";
    private static App app;
    private static Toast toast;

    //http信息
    private HttpInfoBean httpInfoBean;
    private Typeface normalTf;
    private OkHttpClient okHttpClient;

    public String weChatPayResult="0";
    public Activity weChatActivity=null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because every static helper reads app.
        app = this;
        initHttpData();
        initJPush();
        SDKInitializer.initialize(this);
        // The coordinate type is set after initialize so that later map code works in BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        initTypeFace();
        initRongIM();
        initLogUtil();
    }

    /**
     * LogUtil静态初始化
     */
    private void initLogUtil() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            int flags = packageInfo.applicationInfo.flags;
            // FLAG_DEBUGGABLE separates debug from release builds; only release builds also get
            // crash capture.
            if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                LogUtils.setIsDebug(true);
            } else {
                LogUtils.setIsDebug(false);

                //只在release模式下开启捕获
                initCrash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 融云
     */
    private void initRongIM() {
        RongIM.init(this);
    }

    private void initTypeFace() {
        String processName = getCurrentProcessName();
        String packageName = getPackageName();
        if (!TextUtils.equals(processName, packageName)) {//子进程不执行Application的初始化
            return;
        }
    }

    /**
     * Finds this process by pid among the running processes. It returns null when none matches or
     * the lookup throws, and then the main-process checks in initTypeFace and initCrash return
     * early.
     */
    private String getCurrentProcessName() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化JPush
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);     // 设置开启日志
        JPushInterface.init(this);             // 初始化 JPush
    }

    public static void stopPush() {
        JPushInterface.stopPush(app);
    }

    public static void resumePush() {
        JPushInterface.resumePush(app);
    }

    public static String getJPushId(){
        String id = JPushInterface.getRegistrationID(app);
        return id;
    }

    private void initHttpData() {
        httpInfoBean = new HttpInfoBean();
        httpInfoBean.channelId = CHANNEL_ID;
        httpInfoBean.uuid = SpUtil.getUUID();
        httpInfoBean.model = Build.MODEL;
        httpInfoBean.osType = OS_TYPE;
        httpInfoBean.deviceType = DEVICE_TYPE;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;//屏幕宽度（px）
        int deviceHigh = dm.heightPixels; //屏幕高度（px）
        // Screen size as width*height in pixels, e.g. "1080*1920".
        httpInfoBean.display = deviceWidth + "*" + deviceHigh;
        httpInfoBean.systemVersion = "" + Build.VERSION.SDK_INT;
        try {
            // If the package lookup fails, versionCode stays unset and the other fields keep their
            // values.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            httpInfoBean.versionCode = "" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared Toast is reused, so a new message replaces the visible one instead of queuing
     * behind it.
     */
    public static void toast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void longToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(app, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * Resolves the string resource through app and shows it with the short duration.
     */
    public static void toast(@StringRes int resId) {
        toast(app.getResources().getString(resId));
    }

    public static App getApp() {
        return app;
    }

    public HttpInfoBean getHttpInfoBean() {
        return httpInfoBean;
    }

    public Typeface getNormalTf() {
        return normalTf;
    }

    //--------------日志和捕获异常---------------------

    private void initCrash() {
        String processName = getCurrentProcessName();
        String packageName = getPackageName();
        if (!TextUtils.equals(processName, packageName)) {//子进程不执行Application的初始化
            return;
        }
        //日志  初始化捕获异常
        CrashHandler.getInstance().init(this);

        //获取所有异常日志文件
        List<File> crashLogFiles = CrashUtil.getCrashLogFiles();
        // A null or empty list means there is nothing to upload, and no client is created.
        if (crashLogFiles == null || crashLogFiles.size() == 0) {
            //表示经检查没有崩溃日志 不需要上传服务器
            LogUtils.w("无日志文件可上传");
            return;
        } else {
            //创建OkHttp  用于上传崩溃日志
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(OkHttpUtils.serverSetting())
                    .build();
            //将日志文件上传到服务器
            requestServerUpdateLog(crashLogFiles);
        }
    }

    private void requestServerUpdateLog(List<File> crashLogFiles) {

        UploadThread uploadThread = new UploadThread(crashLogFiles);
        uploadThread.start();
    }

    /**
     * Uploads the files one by one in list order. Any exception, including one from a failed
     * request or an unparsable reply, ends the loop, so later files stay on disk.
     */
    public class UploadThread extends Thread {

        private List<File> crashLogFiles;

        public UploadThread(List<File> crashLogFiles) {
            this.crashLogFiles = crashLogFiles;
        }

        @Override
        public void run() {
            super.run();
            try {
                for (int i = 0; i < crashLogFiles.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    File file = crashLogFiles.get(i);
                    map.put("logPath", file.getPath());
                    // Blocking request, which is why it runs on this thread and not the main one.
                    // It sends the file path under the key "logPath" with method "postLog".
                    String result = OkHttpUtils.requestServerBySync(okHttpClient, "https://merchant.example/server/upload/errReport", "postLog", map);
                    UploadLogResponseBean responseBean = new Gson().fromJson(result, UploadLogResponseBean.class);
                    LogUtils.w("上传结果：" + result);
                    // A file is deleted only when the reply status is exactly "1"; any other
                    // status keeps it.
                    if (TextUtils.equals(responseBean.status, "1")) {//上传成功则删除文件
                        FileUtil.deleteFile(file);
                        LogUtils.w("上传成功");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.w("上传报错");
            }
        }
    }
}
