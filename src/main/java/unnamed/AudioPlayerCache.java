/*
 * Keeps one MediaPlayer per path string in a static map, so later calls for the same path reuse
 * that player instead of loading the source again. preload, play and playImmediately all create
 * players through createPlayer. createPlayer registers a player before its asynchronous prepare
 * has finished. After that, play, pause2 and stop2 act on the cached instance. Players made by
 * playImmediately remove and release themselves when playback completes, and stop2 stops, removes
 * and releases any cached one.
 */
package unnamed;

import android.media.MediaPlayer;

import com.quavafen.stepaward.business.utils.EventLogger;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AudioPlayerCache {

    /**
     * Keyed by the exact path string. An entry exists from the moment createPlayer begins loading
     * until stop2, a load failure or the completion of a self-releasing player removes it.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    /**
     * 预加载音频，提前准备MediaPlayer
     */
    public static void preload(String path, boolean autoRelease) {
        createPlayer(path, autoRelease, false, false); // 预加载时非自动播放、非循环
    }

    private static boolean isCached(String path) {
        return players.containsKey(path);
    }

    /**
     * 播放缓存音频，如果没有缓存则实时创建并播放
     */
    public static void play(String path, boolean loop) {
        // A cached player may come from preload, which never starts it, so this start is what
        // plays a preloaded sound. An uncached path is loaded here and starts once prepared.
        if (isCached(path)) {
            MediaPlayer player = players.get(path);
            if (player != null) {
                player.start();
            }
        } else {
            createPlayer(path, false, true, loop); // 实时播放模式，自动播放
        }
    }


    /**
     * 获取或创建MediaPlayer
     */
    public static void playImmediately(String path) {
        if (isCached(path)) {
            MediaPlayer player = players.get(path);
            if (player != null) {
                player.start();
            }
        } else {
            // Passing releaseOnCompletion as true makes the entry remove and release itself after
            // playback ends, so the next call for this path loads it again.
            createPlayer(path, true, true, false); // 实时播放模式，支持立即播放
        }
    }


    /**
     * 创建MediaPlayer实例
     */
    private static void createPlayer(String path, boolean releaseOnCompletion, boolean autoStart, boolean loop) {
        if (isCached(path)) return;
        try {
            MediaPlayer player = new MediaPlayer();
            // The player is put in the map before setDataSource, so later calls see the path as
            // cached even while it is still preparing. The catch below takes it out again if
            // loading throws.
            players.put(path, player);
            player.setDataSource(path);
            player.prepareAsync();
            // The player loops only when loop is true and releaseOnCompletion is false. For
            // example, play(path, true) gives false || !true = false, so setLooping(true);
            // playImmediately always passes loop as false.
            player.setLooping((releaseOnCompletion || !loop) ? false : true);
            player.setOnPreparedListener((mp) -> {
                EventLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + mp.getDuration() / 1000);

                if (autoStart)
                    mp.start();
            });

            player.setOnBufferingUpdateListener((mp, percent) -> {
                EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + percent + StringDecoder.decode(""));
                EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + mp.getDuration() / 1000);

            });

            player.setOnCompletionListener((mp) -> {
                if (releaseOnCompletion && !loop) {
                    players.remove(path);
                    player.release();
                }
            });

        } catch (IOException e) {
            Objects.requireNonNull(players.remove(path)).release();
        }
    }


    public static void pause2(String path) {
        if (isCached(path)) {
            Objects.requireNonNull(players.get(path)).pause();
        }
    }

    public static void stop2(String path) {
        if (isCached(path)) {
            Objects.requireNonNull(players.get(path)).stop();
            // The entry is removed as well as released, so a later play call builds a new player
            // from the path.
            Objects.requireNonNull(players.remove(path)).release();
        }
    }


}
