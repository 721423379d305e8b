/*
 * Schedules slot-numbered alarms through AlarmManager and calls a listener when each fires. The
 * constructor registers an inner receiver for the given action right away. schedule builds a
 * broadcast PendingIntent that carries the slot, arms it with an API-level-dependent AlarmManager
 * call, and records an AlarmEntry in the slot map. The receiver looks the slot up in that same
 * map, drops one-shot entries or re-arms repeating ones, then invokes the listener. cancel disarms
 * the stored PendingIntent and removes the map entry.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/**
 * 闹钟调度器,用于定时执行任务
 * 
 */
public class AlarmScheduler {
    
    /**
     * 闹钟触发回调
     */
    public interface AlarmListener {
        /**
         * Receives the same slot number that was passed to schedule, after the receiver has
         * updated its bookkeeping for that slot.
         */
        void onAlarm(int slot);
    }
    
    private Context context = null;
    
    private AlarmManager alarmManager = null;   //系统闹钟管理器
    
    private AlarmReceiver receiver = null;      //闹钟接受器
    
    private String action;                      //接受的系统action
    
    /**
     * Keyed by slot and shared by schedule, cancel and the receiver; scheduling a slot again
     * overwrites its previous entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>(); //存储相关任务的map
    
    /**
     * Extra key under which schedule stores the slot int in the broadcast intent.
     */
    private static final String EXTRA_KEY = StringDecoder.decode("");

    /**
     * @param action action for intent to emit alarm
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        receiver = new AlarmReceiver();
        this.action = action;
        
        // Registering in the constructor means broadcasts for the action are received as soon as
        // the object exists, before any schedule call.
        registerReceiver();
    }

    /**
     * 注册接收器
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }
    
    /**
     *  调度操作
     * @param taskInSeconds 延迟
     * @param intervalInMillis 间隔
     * @param repeating 决定任务的类型
     * @param listener 监听
     */
    public void schedule(int slot, long taskInSeconds, long intervalInMillis, 
            boolean repeating, AlarmListener listener) {
        
        // Rejecting a null listener up front guarantees every stored entry has a callback for the
        // receiver to invoke.
        if(listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        
        // Any exception below is printed and swallowed, so a failed schedule leaves no entry in
        // alarms.
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_KEY, slot);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, slot, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The slot is the request code, so each slot gets its own PendingIntent and the same
            // slot yields an equal one, which AlarmManager replaces rather than duplicates;
            // FLAG_UPDATE_CURRENT refreshes the extras.
            PendingIntent pen = PendingIntent.getBroadcast(context, slot, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pen,context,slot,intent,PendingIntent.FLAG_UPDATE_CURRENT);
            // taskInSeconds is added unscaled to epoch milliseconds, so a value of 60000 puts the
            // trigger one minute ahead.
            long task = System.currentTimeMillis() + taskInSeconds;
            int type = AlarmEntry.TYPE_DOZE;
            if(repeating) {
                type = AlarmEntry.TYPE_RTC_WAKE_UP;
            }

            /**
             * 根据版本走不同API
             */
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //android 6.0
                // From API 23 every alarm is a single exact shot, even when repeating; the
                // receiver re-arms repeating ones using the stored interval.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, task, pen);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !repeating) {    //android 4.4
                // On API 19–22 a one-shot alarm may fire anywhere in the window from task to task
                // + intervalInMillis.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, task, intervalInMillis, pen);
            } else {    //其他
                // Below API 19, or for repeating alarms on API 19–22, the system repeats the alarm
                // itself, which is why the receiver only re-arms on API 23 and later.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, task, intervalInMillis, pen);
            }

            // The entry is stored only after the alarm is armed, so the receiver never finds an
            // entry whose alarm failed to be set.
            alarms.put(slot, new AlarmEntry(pen, listener, repeating, type, intervalInMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * 取消调度，将会清除掉所有对应位置的调度任务
     */
    public void cancel(int slot) {
        // Unknown slots and one-shot slots that have already fired have no entry, so cancelling
        // them does nothing.
        AlarmEntry entry = alarms.get(slot);
        if(entry != null) {
            alarmManager.cancel(entry.intent);
            alarms.remove(slot);
        }
    }
    
    /**
     * Keeps the exact PendingIntent so that cancel and the receiver's re-arming refer to the same
     * alarm.
     */
    private static class AlarmEntry {
        static final int TYPE_DOZE = 1;
        static final int TYPE_RTC_WAKE_UP = 0;
        
        AlarmEntry(PendingIntent intent, AlarmListener listener, 
                boolean repeating, int type, long interval) {
            this.intent = intent;
            this.listener = listener;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }
        PendingIntent intent;
        AlarmListener listener;
        boolean repeating;
        int type;
        long interval;
    }
    
    /**
     * 闹钟接收器
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            // Compares against the scheduler's action field; the local variable of the same name
            // holds the received action.
            if(AlarmScheduler.this.action.equals(action)) {
                // A broadcast without the slot extra reads as -1, which matches no entry unless
                // slot -1 was scheduled.
                final int slot =  intent.getIntExtra(StringDecoder.decode(""), -1);
                AlarmEntry entry = AlarmScheduler.this.alarms.get(slot);
                if(entry != null) {
                    // A one-shot entry is removed before the callback, so a listener that
                    // reschedules the same slot keeps its new entry.
                    if(!entry.repeating) {
                        AlarmScheduler.this.alarms.remove(slot);
                    } else {
                        //循环操作，需要在启动下一次闹钟
                        try {
                            // Re-arming failures are swallowed so that the listener below is still
                            // called.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                
                                //再次设置下次闹钟
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, 
                                        System.currentTimeMillis() + entry.interval,
                                        entry.intent);
                                
                            }
                        } catch (Throwable err) {
                        }
                    }
                    // Called for both one-shot and repeating entries, after the map has been
                    // updated.
                    entry.listener.onAlarm(slot);
                }
            }
        }
        
    }
    
}
