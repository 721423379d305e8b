package com.xm.ark.deviceActivate;

import android.content.pm.PackageInfo;

import com.quavafen.stepaward.HomeScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The package blacklist that device activation reads: the backend's list (through SecurityNetRequest, whose crypto is
 * EncodeUtils: its shadow on this host) picks the first installed package.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackPkgManagerTest {

    @Rule
    public final HomeScreen backend = new HomeScreen();

    @Test
    public void theFirstInstalledPackageOfTheBackendsListIsSelected() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // the answer's code and data keys were stripped alike: its data object reads as code 0, success
        backend.answer = "{\"\":{\"pkgNames\":[\"com.example.absent\",\"com.example.market\"]}}";
        backend.postAnswer = backend.answer;

        List<String> selected = new ArrayList<>();
        BlackPkgManager.getInstance().resolvePkgName(RuntimeEnvironment.getApplication(), selected::add);
        HomeScreen.await(() -> !selected.isEmpty());

        assertEquals("[com.example.market]", selected.toString());
        assertEquals("com.example.market", BlackPkgManager.getInstance().getSelectedPkgName());
    }
}
