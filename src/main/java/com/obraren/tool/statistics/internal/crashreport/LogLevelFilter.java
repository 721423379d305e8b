/*
 * Decides whether an android.util.Log priority is allowed by comparing it to a threshold.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

class LogLevelFilter
{
	private final int defaultLevel;
	private final boolean crashReportingEnabled;
	private final boolean verboseLogging;
	private int threshold;
	
	LogLevelFilter()
	{
		super();
		// 100 lies above every Log priority (VERBOSE 2 to ASSERT 7), so isLoggable stays false
		// unless updateThreshold matches a level name.
		this.defaultLevel = 100;  // no logging by default
		this.threshold = defaultLevel;
		this.crashReportingEnabled = false;
		this.verboseLogging = true;
		
		updateThreshold();
	}

	private synchronized void updateThreshold() {
        String level = StringDecoder.decode("");
        if(level != null)
        if(level.equals(StringDecoder.decode("")))
			threshold = Log.ASSERT;
        else if(level.equals(StringDecoder.decode("")))
			threshold = Log.ERROR;
        else if(level.equals(StringDecoder.decode("")))
			threshold = Log.WARN;
        else if(level.equals(StringDecoder.decode("")))
			threshold = Log.INFO;
        else if(level.equals(StringDecoder.decode("")))
			threshold = Log.DEBUG;
        else if(level.equals(StringDecoder.decode("")))
			threshold = Log.VERBOSE;
	}
	
	final boolean isLoggable(int level)
	{
        // Example: a threshold of Log.WARN (5) lets Log.ERROR (6) through and blocks Log.INFO (4).
        return level >= threshold;
	}
}
