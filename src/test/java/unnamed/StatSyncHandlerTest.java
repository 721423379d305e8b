package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.xm.ark.base.services.SceneAdModuleDouble;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stat cache's queue (StatSyncHandler) stores each stat in the Room database on its own thread; a stat that
 * meets a locked database is sent again later.
 */
@RunWith(RobolectricTestRunner.class)
public class StatSyncHandlerTest {

    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUp() throws Exception {
        // a crash of the queue's thread is printed (Robolectric's handler ends the JVM, as Android ends the app)
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crash.printStackTrace());
        SceneAdModuleDouble.register(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        SceneAdModuleDouble.unregister();
    }

    @Test
    public void aStatThatMeetsTheLockedDatabaseTwiceIsStoredOnceItIsFree() throws Exception {
        StatSyncHandler queue = new StatSyncHandler(null, null);
        queue.enqueueStat("first", new JSONObject());
        File file = RuntimeEnvironment.getApplication()
                .getDatabasePath(StatDatabaseHolder.getDatabase().getOpenHelper().getDatabaseName());
        SQLiteDatabase other = null;
        for (int i = 0; i < 500 && (other == null || countStats(other) < 1); i++) {
            Thread.sleep(20);
            if (other == null && file.exists()) {
                other = SQLiteDatabase.openDatabase(file.getPath(), null,
                        SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
            }
        }
        // another connection holds the write lock: the stat's first try (SQLite waits 2.5 s for the lock) and its
        // retry 3 s later both meet it
        other.beginTransaction();
        queue.enqueueStat("second", new JSONObject());
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(4000);
        other.endTransaction();

        // the next try, 5 s after the second, finds the database free
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 500 && countStats(other) < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, countStats(other));
        other.close();
    }

    private static long countStats(SQLiteDatabase db) {
        try {
            return DatabaseUtils.queryNumEntries(db, "Stat");
        } catch (RuntimeException noTableYet) {
            return 0;
        }
    }
}
