package com.obraren.tool.statistics;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import com.obraren.tool.statistics.internal.crashreport.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

/** The crash reporter that the Application installs follows the crash-enabled preference, also after a garbage collection. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportSetupTest {

    @Test
    public void togglingThePreferenceAfterACollectionStopsAndStartsReporting() {
        // the Application's start installed it, with reporting on by default
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        WeakReference<Object> collected = new WeakReference<>(new Object());
        for (int i = 0; i < 10 && collected.get() != null; i++) {
            System.gc();
        }

        // the preference's key was stripped: ""
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("", false).commit();
        assertNotSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("", true).commit();
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
