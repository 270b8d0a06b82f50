package com.zenmero.util.crashlistener;

import android.content.Context;

import com.zenmero.base.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crash logs CrashHandler writes: one ".log" file per crash in the "crashLog" folder of the
 * app's files dir. App uploads them at start and deletes the accepted ones.
 */
public class CrashUtil {
    private static final String CRASH_LOG_DIR = "crashLog";
    static final String CRASH_LOG_SUFFIX = ".log";

    static File getCrashLogDir(Context context) {
        return new File(context.getFilesDir(), CRASH_LOG_DIR);
    }

    /**
     * All crash logs not yet deleted, oldest name first; an empty list when there are none.
     */
    public static List<File> getCrashLogFiles() {
        List<File> logs = new ArrayList<>();
        File[] files = getCrashLogDir(App.getApp()).listFiles();
        if (files == null) {
            return logs;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(CRASH_LOG_SUFFIX)) {
                logs.add(file);
            }
        }
        Collections.sort(logs);
        return logs;
    }
}
