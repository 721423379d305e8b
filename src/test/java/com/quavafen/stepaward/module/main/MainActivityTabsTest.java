/*
 * Feeds the home screen a tab list through HomeScreen's POST answer, opens MainActivity, and
 * checks which fragment is visible first and after switching to the mine tab.
 */
package com.quavafen.stepaward.module.main;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.HomeScreen;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.mine.MineFrag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The home screen's tabs as the backend (MockWebServer, HomeScreen) lists them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Rule
    public final HomeScreen home = new HomeScreen();

    /**
     * Returns the first visible fragment the manager holds, or null when none is visible; null
     * then fails the instanceof checks, with "null" as the message.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The tab list is out of index order, and its lowest index is the type 9 entry, yet the
     * welfare tab must still be the one shown first.
     */
    @Test
    public void aTabWithoutAPageBeforeTheWelfareTabLeavesTheWelfareAndMineTabsInPlace() {
        // first a tab of a type that has no page
        home.postAnswer = "{\"\":true,\"VVJMUQ==\":[{\"id\":3,\"type\":1,\"index\":2,\"title\":\"mine\"},"
                + "{\"id\":0,\"type\":1,\"index\":1,\"title\":\"fuli\"},{\"id\":7,\"type\":9,\"index\":0,\"title\":\"none\"}]}";

        MainActivity activity = home.open();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof FuLiFragment);

        HomeScreen.tab(activity, "mine");
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof MineFrag);
    }
}
