/*
 * Starts a repeating alarm that reports usage and sends a statistics event, and writes a
 * timestamped line to a local log file when reporting starts and on each alarm. The scheduler
 * lives in a static field, so a later startReporting cancels the pending alarm with ID 4 and
 * schedules it again instead of creating a second scheduler. writeLog writes only when the scene
 * parameters exist and allow log files.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * <h2>定时上报统计事件并记录日志</h2>
 */
public class StatsReporter {

    private static AlarmScheduler reporter;
    private static final String logFileName = com.obraren.step_obraren.StringDecoder.decode("");

    public static void startReporting() {
        // On repeat calls the pending alarm 4 is cancelled before it is scheduled again, leaving
        // one alarm with that ID; the first call creates the scheduler with the application
        // context.
        if (reporter != null) {
            reporter.cancel(4);
        }
        else {
            reporter = new AlarmScheduler(AdCoreManager.getAppContext(), com.obraren.step_obraren.StringDecoder.decode(""));
        }
        String i = currentDateString() + com.obraren.step_obraren.StringDecoder.decode("");
        writeLog(i);
        // The two durations are 300000 ms (5 minutes) and 1500000 ms (25 minutes); the listener
        // runs for alarm ID 4.
        reporter.schedule(4, 300000L, 1500000L, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int alarmId) {
                // Without an application context the usage report and the event are skipped, but
                // the log line below is still written.
                if (AdCoreManager.getAppContext() != null) {
                    EventTracker.getInstance().reportUsage();
                    JSONObject jsonObject = new JSONObject();
                    AdStatisticsReporter.sendEvent(com.obraren.step_obraren.StringDecoder.decode(""), jsonObject);
                }
                String i = currentDateString() + com.obraren.step_obraren.StringDecoder.decode("");
                writeLog(i);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String currentDateString(){
        Date date = new Date();
        // A new formatter is built on every call, so no SimpleDateFormat, which keeps mutable
        // state, is shared between the alarm thread and other callers.
        SimpleDateFormat formatter = new SimpleDateFormat(com.obraren.step_obraren.StringDecoder.decode(""));
        String result = formatter.format(date);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    private static void writeLog(String text){
        if (AdCoreManager.isDebug()) {
            com.obraren.step_obraren.StringDecoder.decode("");
        }
        // getSceneParams is checked for null before use; without scene parameters nothing is
        // written.
        boolean canWriteLog = AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().isCanWriteLogFile();
        if (canWriteLog) {
            LogUtils.saveLocal(logFileName).writeContent(text);
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
