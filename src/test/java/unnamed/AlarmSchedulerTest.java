package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm scheduler (the statistics' timed report runs on it): a task that does not repeat fires once. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void aTaskThatDoesNotRepeatFiresOnceAndIsNotSetAgain() {
        Application context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        List<Integer> fired = new ArrayList<>();
        new AlarmScheduler(context, "alarm.test").schedule(3, 1000L, 60000L, false, fired::add);
        // the app's own report alarm may be set too (from its start's worker thread)
        Predicate<ScheduledAlarm> ours = a -> "alarm.test".equals(shadowOf(a.operation).getSavedIntent().getAction());

        alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(ours).findFirst().get());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(3), fired);
        assertTrue(alarms.getScheduledAlarms().stream().noneMatch(ours));
    }
}
