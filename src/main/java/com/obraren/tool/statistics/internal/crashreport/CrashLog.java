/*
 * Static logging helpers that ask a shared LogLevelFilter whether an android.util.Log priority
 * passes, then assemble a message string with buildMessage.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

public final class CrashLog
{	
	public static final String LOG_TAG = StringDecoder.decode("");
	private static LogLevelFilter filter = new LogLevelFilter();

    public static final void logError(String tag, String message,
                                      Throwable t) {
        if (filter.isLoggable(Log.ERROR)) {
            buildMessage(tag, null);
        }
    }

    /**
     * With a non-null tag object the text starts with that object's class name and a method name
     * taken from the stack; any exception while building is swallowed and the text built so far is
     * returned.
     */
    private static final String buildMessage(String message, Object tag)
	{
		String buffer = StringDecoder.decode("");
		try {
			if (tag != null) {
				final Class<?> clazz = tag.getClass();
				buffer += clazz.getName();
				buffer += StringDecoder.decode("");
				// Index 0 is buildMessage and 1 its caller, such as logInfo, so index 2 names the
				// method that called that logging helper.
				final StackTraceElement[] ste = (new Exception()).getStackTrace();
				buffer += ste[2].getMethodName();
				buffer += StringDecoder.decode("");
			}
			buffer += message;
		} catch (Exception e) {
		}
		return buffer;
	}

    public static final void logInfo(String tag, String message,
                                     Object obj) {
        if (filter.isLoggable(Log.INFO))
			buildMessage(tag, obj);
	}

    public static final void logDebug(String tag,
                                      String message) {
        if (filter.isLoggable(Log.DEBUG))
			buildMessage(tag, null);
	}

	public static final String stackTraceToString(final Throwable throwable)
	{
		return Log.getStackTraceString(throwable);
	}
	
	public static final void logErrorWithObject(String tag, String message, Object t)
	{
		if (filter.isLoggable(Log.ERROR)) {
			buildMessage(tag, t);
		}
	}
}
