package com.quavafen.stepaward.module.main;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quavafen.stepaward.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.mockwebserver.RecordedRequest;

import unnamed.UpgradeChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The self-update that the home screen's start checks for: the backend (MockWebServer, HomeScreen) gives the newest
 * version and the APK's URL; a newer version is downloaded by FileDownloader and cached; a version that is not
 * newer is not.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpgradeTest {

    private final HomeScreen home = new HomeScreen();
    private Application app;
    private File apk;

    @Before
    public void setUp() throws Exception {
        home.start();
        app = RuntimeEnvironment.getApplication();
        apk = new File(app.getExternalFilesDir(null), app.getPackageName() + ".apk");
        // the host's part: Android binds FileDownloader's service (declared in the manifest) and reads the
        // downloaded APK's version (here: a newer one of this app)
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        PackageInfo newer = new PackageInfo();
        newer.packageName = app.getPackageName();
        newer.versionCode = 2;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), newer);
    }

    @After
    public void tearDown() {
        home.stop();
    }

    private boolean apkRequested() {
        for (RecordedRequest request : home.requests) {
            if (HomeScreen.FILE_PATH.equals(request.getPath())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewerVersionIsDownloadedAndCached() {
        // this app is version 1; the backend's newest is 1 and the APK at its URL is 2
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"maxVersion\":1,\"url\":\"" + home.server.url(HomeScreen.FILE_PATH) + "\"}}";

        home.open();
        // FileDownloader hands its messages on to the main looper 10 ms apart
        HomeScreen.await(UpgradeChecker::hasCachedApk, 10);

        assertTrue(apkRequested());
        assertEquals(HomeScreen.FILE_BODY.length(), apk.length());
    }

    @Test
    public void aVersionThatIsNotNewerIsNotDownloaded() {
        home.answer = "{\"\":true,\"VVJMUQ==\":{\"maxVersion\":0,\"url\":\"" + home.server.url(HomeScreen.FILE_PATH) + "\"}}";

        home.open();
        // as long as a newer version's download takes to start
        long end = System.currentTimeMillis() + 3000;
        HomeScreen.await(() -> System.currentTimeMillis() > end, 10);

        assertFalse(apkRequested());
        assertFalse(UpgradeChecker.hasCachedApk());
    }
}
