/*
 * Turns crash reporting on or off from a boolean in the default shared preferences. install
 * creates an instance, keeps it in a static field and runs initialize, which registers it as a
 * preference listener and starts reporting if the flag is true or absent. Starting gives the
 * CrashReporter singleton a server Uri, a reporting mode and a Bundle of notification resources,
 * then calls init with the application context and start. Later changes to the flag start or stop
 * that same singleton.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 配置APP的崩溃
 */
public class CrashReportSetup implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = StringDecoder.decode("");

    public static final String KEY_SMALL_ICON = StringDecoder.decode("");
    public static final String KEY_TICKER_TEXT = StringDecoder.decode("");
    public static final String KEY_NOTIFICATION_TITLE = StringDecoder.decode("");
    public static final String KEY_NOTIFICATION_TEXT = StringDecoder.decode("");

    public static final String KEY_INFO_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");

    public static final String KEY_RESERVED_1 = StringDecoder.decode("");
    public static final String KEY_RESERVED_2 = StringDecoder.decode("");
    public static final String KEY_RESERVED_3 = StringDecoder.decode("");

    /**
     * Flag read at startup and watched for changes; an absent value counts as enabled because
     * getBoolean is given true as its default.
     */
    private static final String PREF_KEY_CRASH_ENABLED = StringDecoder.decode("");

    // the preferences hold their change listeners weakly: the installed one is kept here
    private static CrashReportSetup installed = null;

    private Context context = null;
	/**
	 * Default shared preferences of the context given to install; both reads of the flag go
	 * through this field, not through the listener's argument.
	 */
	SharedPreferences preferences = null;
	
	private void initialize(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);

        // getBoolean throws ClassCastException when the key holds a non-boolean value; the empty
        // catch then leaves b false, so reporting stays off.
        Boolean b = false;
        try {
            b = preferences.getBoolean(PREF_KEY_CRASH_ENABLED, true);
        } catch (Exception e) {
        }

        if (b)
            startCrashReport();
        else CrashLog.logDebug(TAG, StringDecoder.decode("")
                + context.getPackageName()
                + StringDecoder.decode(""));
    }

    private void startCrashReport() {
        CrashLog.logDebug(TAG, StringDecoder.decode("")
                + context.getPackageName()
                + StringDecoder.decode(""));
        // A true flag seen again in onSharedPreferenceChanged reruns this whole sequence on the
        // same singleton, so the setters, init and start may be called more than once.
        CrashReporter controller = CrashReporter.getInstance();

        controller.setServerUri(getServerUri());
        controller.setReportingMode(getReportingMode());
        controller.setNotificationConfig(getCrashNotificationConfig());
        controller.init(context.getApplicationContext());
        controller.start();
    }
    
    
    /**
     * Nothing here starts reporting until this runs; a second call builds and registers another
     * listener, and the static field then holds only the newest one.
     */
    public static void install(Context context){
    	(installed = new CrashReportSetup()).initialize(context);
    }

    ReportingInteractionMode getReportingMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Each key maps to a resource id, either a platform drawable or a string resource; the three
     * reserved keys are left out of the Bundle.
     */
    public Bundle getCrashNotificationConfig() {
        Bundle b = new Bundle();
        b.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        b.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        b.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        b.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);
        b.putInt(KEY_INFO_ICON, android.R.drawable.ic_dialog_info);
        b.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        b.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return b;
    }

    public String getServerUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {

        if (PREF_KEY_CRASH_ENABLED.equals(key)) {
            Boolean b = false;
            try {
                b = preferences.getBoolean(PREF_KEY_CRASH_ENABLED, true);
            } catch (Exception e) {
            }

            if (b) startCrashReport();
            else CrashReporter.getInstance().stop();
        }
    }

    public Uri getServerUri() {
        return Uri.parse(StringDecoder.decode("") + getServerUrl() + StringDecoder.decode(""));
    }

}
