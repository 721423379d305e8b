/*
 * Opens the WiFi web fragment through its ARouter route with an htmlUrl argument and adds it to a
 * bare FragmentActivity. The tests then check the loaded address and mixed-content mode, the
 * building of the page only once the fragment is visible, pause events on EventBus, and recovery
 * after a load timeout. The HomeScreen rule supplies the server whose URLs serve as page
 * addresses. Each test builds its own fragment and activity.
 */
package com.xm.wifi.web.component;

import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.HomeScreen;
import com.xm.wifi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.WebEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WiFi web page fragment by its route: the page address given as its htmlUrl argument is injected (ARouter's
 * generated Autowired class, run by the WiFi BaseFragment) and loaded, with no insecure script allowed on a secure page;
 * the page hears when the screen pauses, and a page that loads on refresh after a timeout is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCommonWebFragmentTest {

    /**
     * The rule runs around each test; its server field is read only to form page addresses.
     */
    @Rule
    public final HomeScreen backend = new HomeScreen();

    @Test
    public void routeArgumentIsThePageLoaded() {
        // a page on the backend (Robolectric's web view records the address and fetches nothing)
        String page = backend.server.url("/page.html").toString();
        // For a fragment route, navigation() returns the fragment instead of starting anything. It
        // is typed Object, so it is cast.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("htmlUrl", page).navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView() is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // SceneSdkWebView wraps the real WebView; the WebView's shadow records the last URL passed
        // to loadUrl.
        WebView webView = ((SceneSdkWebView) fragment.getView().findViewById(R.id.sign_fuli_webview)).getWebView();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // a secure page may not pull in script from an insecure address
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void aPageNotShownIsBuiltOnlyOnceItShows() {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("htmlUrl", backend.server.url("/page.html").toString()).navigation();
        // The hint is set before the fragment is added, and set again after the commit, so it is
        // false at the moment of the check whatever adding the fragment did.
        fragment.setUserVisibleHint(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.setUserVisibleHint(false);
        assertNull(fragment.getView().findViewById(R.id.sign_fuli_webview));

        // Turning visible must build the web view into the existing view tree.
        fragment.setUserVisibleHint(true);
        assertNotNull(fragment.getView().findViewById(R.id.sign_fuli_webview));
    }

    @Test
    public void thePageIsToldWhenTheScreenPausesAndNotWhenItResumes() {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("htmlUrl", backend.server.url("/page.html").toString()).navigation();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The subscriber is registered after the fragment is added and unregistered in finally, so
        // a failed assertion cannot leave it on the default bus for other tests.
        PauseEvents events = new PauseEvents();
        EventBus.getDefault().register(events);
        try {
            // Pausing must post exactly one WebEvent; resuming must post none, so the count stays
            // at 1.
            controller.pause();
            assertEquals(1, events.heard.size());
            controller.resume();
            assertEquals(1, events.heard.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aPageThatLoadsOnRefreshAfterATimeoutIsShown() {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("htmlUrl", backend.server.url("/page.html").toString()).navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SceneSdkWebView page = fragment.getView().findViewById(R.id.sign_fuli_webview);
        View error = page.findViewById(R.id.no_data_view);

        // idleFor advances the main looper's clock by 30 seconds, so delayed timeout work fires
        // and the error view must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, error.getVisibility());
        // Clicking the error view refreshes the page. Robolectric's WebView fetches nothing, so
        // progress 100 is sent through the shadow's WebChromeClient to stand for the load
        // finishing.
        error.performClick();
        shadowOf(page.getWebView()).getWebChromeClient().onProgressChanged(page.getWebView(), 100);
        // Another 30 seconds pass, to check that a timeout left from the refresh does not hide the
        // loaded page again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, page.getWebView().getVisibility());
    }

    public static class PauseEvents {
        final List<WebEvent> heard = new ArrayList<>();

        @Subscribe
        public void onWebEvent(WebEvent event) {
            heard.add(event);
        }
    }
}
