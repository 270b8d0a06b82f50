package com.zenmero.base;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;

import com.zenmero.util.crashlistener.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Crash logs: only a non-debuggable build installs the crash handler at start. */
@RunWith(RobolectricTestRunner.class)
public class AppCrashLogsTest {

    private static void startAs(boolean debuggable) {
        App app = App.getApp();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        Thread.setDefaultUncaughtExceptionHandler(null);
        app.onCreate();
    }

    @Test
    public void onlyANonDebuggableBuildInstallsTheCrashHandler() {
        startAs(true);
        assertNotSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        startAs(false);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
