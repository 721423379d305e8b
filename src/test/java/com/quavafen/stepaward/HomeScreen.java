package com.quavafen.stepaward;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.base.net.ServerHost;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen with its tabs, MockWebServer as the backend. Every path is stripped, so the requests differ by
 * method: the POSTs get {@link #postAnswer}, by default the tab list with the welfare and mine tabs, whose keys are the
 * ones the code reads ("" for success, "VVJMUQ==" for data); every GET (the pages' requests) gets {@link #answer}; a
 * test may set either. A GET of {@link #FILE_PATH} gets {@link #FILE_BODY}. As a test's rule, the backend starts
 * before each test and stops after it.
 */
public final class HomeScreen extends ExternalResource {

    public static final String FILE_PATH = "/app.apk";
    public static final String FILE_BODY = "apk";

    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    public volatile String answer = "{}";
    public volatile String postAnswer = "{\"\":true,\"VVJMUQ==\":[{\"id\":3,\"type\":1,\"index\":2,\"title\":\"mine\"},"
            + "{\"id\":0,\"type\":1,\"index\":1,\"title\":\"fuli\"}]}";
    /** While set, the GETs are answered only once it opens (at most 20 s on). */
    public volatile CountDownLatch getsHeld;
    /** The next POSTs' answers, in turn, before {@link #postAnswer}. */
    public final Queue<String> postAnswers = new ConcurrentLinkedQueue<>();

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                requests.add(request);
                if (getsHeld != null && "GET".equals(request.getMethod())) {
                    getsHeld.await(20, TimeUnit.SECONDS);
                }
                MockResponse response = new MockResponse().setHeader("Connection", "close");
                if ("POST".equals(request.getMethod())) {
                    String next = postAnswers.poll();
                    return response.setBody(next != null ? next : postAnswer);
                }
                return response.setBody(FILE_PATH.equals(request.getPath()) ? FILE_BODY : answer);
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the SDK's own background requests may still be on a connection
        }
    }

    /** Starts the home screen and waits for its tabs (welfare, mine); the welfare tab shows. */
    public MainActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabBar = home.findViewById(R.id.main_tab_bar);
        await(() -> tabBar.getChildCount() == 2);
        return home;
    }

    /** Clicks the tab with this title. */
    public static void tab(Activity home, String title) {
        LinearLayout tabBar = home.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabBar.getChildAt(i)).getText())) {
                tabBar.getChildAt(i).performClick();
            }
        }
    }

    /** Runs the main looper's due tasks (its clock stays) until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        await(condition, 0);
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on by this step (ms) each 20 ms; fails after
     * 20 s.
     */
    public static void await(BooleanSupplier condition, long clockStep) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
