/*
 * Tests the crash log handling that App.onCreate performs, by rerunning onCreate in the same
 * process with the debuggable flag set or cleared. startAs flips the flag and restarts the app,
 * crashTwice writes two logs through CrashHandler, and joinUploads waits for the upload threads
 * App starts. The tests share the server from ServerTestSupport and the crash log files that
 * CrashUtil lists, so a test that leaves files behind changes the counts another sees.
 */
package com.zenmero.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;

import com.zenmero.ServerTestSupport;
import com.zenmero.util.crashlistener.CrashHandler;
import com.zenmero.util.crashlistener.CrashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

/** Crash logs: only a non-debuggable build installs the crash handler at start and uploads the old logs. */
@RunWith(RobolectricTestRunner.class)
public class AppCrashLogsTest {

    private static void startAs(boolean debuggable) {
        App app = App.getApp();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // Sets or clears only the FLAG_DEBUGGABLE bit and keeps every other flag.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Cleared first, so the handler seen after onCreate is the one onCreate installed and not
        // one left by an earlier start.
        Thread.setDefaultUncaughtExceptionHandler(null);
        app.onCreate();
    }

    /** Two crashes of an earlier run, written by the app's crash handler. */
    private static List<File> crashTwice() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().init(App.getApp());
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("第一次崩溃"));
        Thread.sleep(5);
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new NullPointerException("第二次崩溃"));
        return CrashUtil.getCrashLogFiles();
    }

    /** Waits for the upload threads App started. */
    private static void joinUploads() throws Exception {
        // Finds the upload threads by type among all live threads and waits up to 10 s for each;
        // with none running it returns at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof App.UploadThread) {
                thread.join(10000);
            }
        }
    }

    @Test
    public void onlyANonDebuggableBuildInstallsTheCrashHandler() {
        startAs(true);
        assertNotSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        startAs(false);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    /** Robolectric starts the App once per test in one process: the handler must not hand a crash on to itself. */
    @Test
    public void aCrashAfterTwoStartsIsLoggedOnce() throws Exception {
        startAs(false);
        App.getApp().onCreate();
        // Letting the uploads of older logs finish first means the count below holds only the log
        // of the new crash.
        joinUploads();
        // An exception thrown on a new thread goes to the default handler; join waits until that
        // handler is done.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("后台崩溃");
        });
        crashing.start();
        crashing.join();
        assertEquals(1, CrashUtil.getCrashLogFiles().size());
    }

    @Test
    public void theNextStartUploadsEachOldLogAndDeletesTheAcceptedOnes() throws Exception {
        // Taken before the uploads; the map is keyed by log file name and holds the uploaded text.
        Map<String, String> received = ServerTestSupport.server().crashLogs();
        List<File> logs = crashTwice();
        assertEquals(2, logs.size());

        // a debuggable start leaves them
        startAs(true);
        joinUploads();
        assertEquals(2, CrashUtil.getCrashLogFiles().size());

        startAs(false);
        joinUploads();
        // Both files were accepted by the server, so the non-debuggable start deleted them.
        assertTrue(CrashUtil.getCrashLogFiles().isEmpty());
        assertTrue(received.get(logs.get(0).getName()).contains("IllegalStateException: 第一次崩溃"));
        assertTrue(received.get(logs.get(1).getName()).contains("NullPointerException: 第二次崩溃"));
    }

    @Test
    public void logsTheServerDoesNotAnswerStayForTheNextStart() throws Exception {
        int closedPort;
        // Port 0 takes a free port; once the socket is closed, connections to that port are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<File> logs = crashTwice();
        System.setProperty("zenmero.server", "http://127.0.0.1:" + closedPort);
        try {
            startAs(false);
            joinUploads();
        } finally {
            // Points the server setting back at the running server, so later tests are unaffected
            // by the closed port.
            ServerTestSupport.server();
        }
        // The same files, in the same order, are still on disk after the failed uploads.
        assertEquals(logs, CrashUtil.getCrashLogFiles());
    }
}
