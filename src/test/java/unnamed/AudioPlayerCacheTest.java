/*
 * Checks that AudioPlayerCache releases its MediaPlayer both when a path fails to load and when a
 * path is stopped. A create listener collects the shadow of every player made, so players.get(0)
 * is the player built by the first preload, and its state is read after the call.
 */
package unnamed;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

/** The web pages' audio (JsActionDispatcher's preload, play and stop commands). */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerCacheTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        // Registered before each test. The list is fresh for each test because JUnit makes a new
        // instance for every test method.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void aPathThatCannotBeReadKeepsNoPlayer() {
        // An IOException registered for this data source makes setDataSource throw for it, so the
        // preload fails.
        ShadowMediaPlayer.addException(toDataSource("/sdcard/unreadable.mp3"), new IOException());
        AudioPlayerCache.preload("/sdcard/unreadable.mp3", false);
        // END is the player's state once it has been released.
        assertEquals(State.END, players.get(0).getState());
    }

    @Test
    public void stoppingAPathReleasesItsPlayer() {
        ShadowMediaPlayer.addMediaInfo(toDataSource("/sdcard/tune.mp3"), new MediaInfo());
        AudioPlayerCache.preload("/sdcard/tune.mp3", false);
        // Lets any work the preload posted to the main looper run before the path is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayerCache.stop2("/sdcard/tune.mp3");
        assertEquals(State.END, players.get(0).getState());
    }
}
