/*
 * One shared instance must be installed with init before a crash, because uncaughtException relies
 * on the application context and the earlier handler that init stores. On a crash, saveCrashLog
 * creates CrashUtil's folder if needed, opens a new timestamped file, and writes header lines
 * followed by the stack trace. Any failure while writing is caught, so the earlier handler always
 * gets the exception afterwards.
 */
package com.zenmero.util.crashlistener;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes each one with the time and device facts to a new log file
 * (see CrashUtil), then hands it on to the handler that was in place before, which ends the app
 * as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Becomes the default handler for uncaught exceptions of all threads; a second call keeps the
     * handler that was there before the first.
     */
    public void init(Context context) {
        // The application context is kept so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        // Without this check, a second init would record this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Catching here means a failure to write the log cannot stop the crash from reaching the
        // earlier handler.
        try {
            saveCrashLog(thread, ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no handler existed before init, the log is written and nothing further is done
        // here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) throws IOException {
        File dir = CrashUtil.getCrashLogDir(context);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Date now = new Date();
        // The milliseconds keep two crashes in the same second from sharing a file name, and the
        // year-first layout makes CrashUtil's name sort list the logs by time.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(now)
                + CrashUtil.CRASH_LOG_SUFFIX;
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(
                new FileOutputStream(new File(dir, name)), "UTF-8"));
        try {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(now));
            writeAppInfo(writer);
            writer.println("brand: " + Build.BRAND);
            writer.println("model: " + Build.MODEL);
            writer.println("android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
            writer.println("thread: " + thread.getName());
            writer.println();
            ex.printStackTrace(writer);
        } finally {
            // Closing flushes the PrintWriter's buffer; without it the file could be left empty or
            // cut short.
            writer.close();
        }
    }

    private void writeAppInfo(PrintWriter writer) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            writer.println("app version: " + info.versionName + " (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            writer.println("app version: unknown");
        }
    }
}
