/*
 * Holds one global debug switch that gates console error logging. It also gives append-only
 * writers for log files in the app's internal files directory.
 */
package com.xm.ark.base.utils.log;

import android.util.Log;

import com.xm.ark.base.BaseApplicationProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志开关与本地日志文件
 */
public final class LogUtils {

    /**
     * Starts false, so nothing is logged until setDebug(true) is called.
     */
    private static boolean sIsDebug;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        sIsDebug = debug;
    }

    public static boolean isLogEnable() {
        return sIsDebug;
    }

    public static void e(String tag, String msg) {
        if (sIsDebug) {
            Log.e(tag, msg);
        }
    }

    /**
     * 写到应用目录下名为 fileName 的日志文件
     */
    public static LocalLog saveLocal(String fileName) {
        // Relies on BaseApplicationProxy already having a context. The file is not created until
        // the first write.
        return new LocalLog(new File(BaseApplicationProxy.getContext().getFilesDir(), fileName));
    }

    public static final class LocalLog {
        private final File mFile;

        LocalLog(File file) {
            mFile = file;
        }

        public void writeContent(String content) {
            // Opening with append=true keeps earlier lines. The file is opened and closed on every
            // call, so each line is flushed as soon as it is written.
            try (FileWriter writer = new FileWriter(mFile, true)) {
                writer.write(content);
                writer.write('\n');
            } catch (IOException e) {
                // Write failures are printed and swallowed, so callers never see an exception from
                // logging.
                e.printStackTrace();
            }
        }
    }
}
