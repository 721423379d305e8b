/*
 * Static logging facade that writes every message to the Android log under ImageLoader.TAG. info,
 * warn and error always go to print, while debug goes there only when debugEnabled is set. print
 * builds the final text and drops everything when loggingEnabled is false.
 */
package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class AppLogger {
    /**
     * Volatile so that a flag written on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean loggingEnabled = true;
    private static volatile boolean debugEnabled = false;

    public static void setDebugEnabled(final boolean enabled) {
        debugEnabled = enabled;
    }

    public static void info(final String format, final Object... params) {
        print(Log.INFO, null, format, params);
    }

    public static void debug(final String format, final Object... params) {
        if (debugEnabled) {
            print(Log.DEBUG, null, format, params);
        }
    }

    public static void warn(final String format, final Object... params) {
        print(Log.WARN, null, format, params);
    }

    public static void error(final String format, final Object... params) {
        print(Log.ERROR, null, format, params);
    }

    public static void logThrowable(final Throwable tr) {
        // Passes a null format and no params, so the text comes from the throwable's own message
        // plus its stack trace.
        print(Log.ERROR, tr, null);
    }

    /**
     * String.format runs only when params are given, so a message with a literal % and no
     * arguments is logged unchanged. When a throwable is present and there is no message, the
     * throwable's message is used before the stack trace is added.
     */
    private static void print(final int level,
                              final Throwable tr, final String format, final Object... params) {
        if (!loggingEnabled) {
            return;
        }

        String message = format;
        if (params.length > 0) {
            message = String.format(format, params);
        }

        if (tr != null) {
            if (message == null) {
                message = tr.getMessage();
            }
            message = String.format("", message, Log.getStackTraceString(tr));
        }

        Log.println(level, ImageLoader.TAG, message);
    }
}
