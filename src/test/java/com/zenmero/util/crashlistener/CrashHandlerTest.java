/*
 * Checks that CrashHandler, once initialised with the app, writes an uncaught exception to a crash
 * log that CrashUtil.getCrashLogFiles lists. It also checks that the handler passes the same
 * exception on to the default handler that was set before init.
 */
package com.zenmero.util.crashlistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenmero.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** An uncaught exception is written to a log that the next start finds for upload. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtExceptionIsLoggedListedAndHandedOn() throws Exception {
        // A one-slot array, so the anonymous handler can record the exception it receives.
        final Throwable[] handedOn = {null};
        // Installed before init, so it is the default handler in place when CrashHandler is
        // initialised; the assertSame below checks the crash reaches it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        // No log may exist beforehand, or the count of one below would not prove this crash was
        // written.
        assertTrue(CrashUtil.getCrashLogFiles().isEmpty());
        CrashHandler.getInstance().init(App.getApp());
        IllegalStateException crash = new IllegalStateException("订单状态错误");
        // The now-default handler is called directly with a made-up exception, so nothing is
        // actually thrown and the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        List<File> logs = CrashUtil.getCrashLogFiles();
        assertEquals(1, logs.size());
        String log = new String(Files.readAllBytes(logs.get(0).toPath()), StandardCharsets.UTF_8);
        // The log text is also the assertion message, so a failure prints what was written.
        assertTrue(log, log.contains("IllegalStateException: 订单状态错误"));
    }
}
