/*
 * Tests the downloader singleton and the web interface's downloadFile against Robolectric's
 * DownloadManager shadow. The downloads are not queued by the time the calls return, so each test
 * polls for up to 10 s until the downloader's pending id set or the shadow shows them. The first
 * test reads the downloader's completion receiver by reflection and feeds broadcasts to it
 * directly. It checks that the receiver stays registered while one id is still pending and is
 * unregistered after the last one.
 */
package unnamed;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page's file downloads: each one's completion is watched until the last one is done. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Before
    public void setUp() {
        // Clearing the singleton makes each test build its own downloader, with an empty pending
        // set and a fresh receiver.
        ReflectionHelpers.setStaticField(ApkDownloader.class, "instance", null);
    }

    @Test
    public void aPendingDownloadIsStillWatchedWhenAnotherCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloader downloader = ApkDownloader.getInstance(app);
        downloader.downloadInBackground("a", "http://localhost/a.apk", null, false);
        downloader.downloadInBackground("b", "http://localhost/b.apk", null, false);
        // This is the live set read by reflection, so the loop below sees ids as they are added.
        Set<Long> pending = ReflectionHelpers.getField(downloader, "enqueuedDownloadIds");
        for (long end = System.currentTimeMillis() + 10_000; pending.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Copied into a list so the two completions have a fixed order.
        List<Long> ids = new ArrayList<>(pending);
        BroadcastReceiver completion = ReflectionHelpers.getField(downloader, "downloadCompleteReceiver");

        // Completing one of the two ids leaves the other pending, so the receiver must still be
        // registered.
        completion.onReceive(app, new Intent("").putExtra("", ids.get(0)));
        assertTrue(registered(app, completion));

        // After the second id nothing is pending, and the receiver must no longer be registered.
        completion.onReceive(app, new Intent("").putExtra("", ids.get(1)));
        assertFalse(registered(app, completion));
    }

    @Test
    public void aPagesDownloadFetchesItsAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        new SceneSdkBaseWebInterface(app, null, null).downloadFile("http://localhost/a.apk", "a");
        ShadowDownloadManager manager = shadowOf(app.getSystemService(DownloadManager.class));
        for (long end = System.currentTimeMillis() + 10_000; manager.getRequestCount() < 1 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // The first queued request has to carry the page's address unchanged.
        assertEquals(Uri.parse("http://localhost/a.apk"), shadowOf(manager.getRequest(0)).getUri());
    }

    /**
     * True while this exact receiver, compared by identity, is among those the shadow records as
     * registered on the application.
     */
    private static boolean registered(Application app, BroadcastReceiver receiver) {
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.getBroadcastReceiver() == receiver);
    }
}
