package com.xm.ark.adcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.protobuf.Message;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.base.net.proto.bean.NetProtobuf;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad tests' backend and host: MockWebServer answers every JSON request with the position config (the stripped
 * keys read "": the answer's data is read under that key) and every protobuf request (S2S bidding) with what the
 * test's bidder makes of its body; the SDK starts with the CSJ, GDT, Kuaishou and Baidu app ids set through
 * SceneAdParams' builder. As a test's rule, it starts before each test and stops after it.
 */
public class AdTestBackend extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    public final List<byte[]> bidRequests = new CopyOnWriteArrayList<>();
    private volatile String positionConfig = config();
    private volatile Function<byte[], Message> bidder;

    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] body = request.getBody().clone().readByteArray();
                MockResponse response = new MockResponse().setHeader("Connection", "close");
                if (body.length > 0 && body[0] != '{' && bidder != null) {
                    bidRequests.add(body);
                    byte[] answer = NetProtobuf.Response.newBuilder().setData(bidder.apply(body).toByteString()).build().toByteArray();
                    return response.setBody(new Buffer().write(answer));
                }
                return response.setBody("{\"\":" + positionConfig + "}");
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        SceneAdParams params = SceneAdParams.builder().setPrdid("1").setChannel("1")
                .setCsjAppId("5001").setGdtAppId("1101").setKuaiShouAppId("ks-app").setBaiduAppId("bd-app").build();
        // the Application's start already inited the SDK and made its source list from the app's params, which name
        // no network ids: the SDK takes these params, and the source list is made anew from them, as for an app whose
        // params name them
        AdCoreManager.init(RuntimeEnvironment.getApplication(), params);
        Field instance = AdSourceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdSourceManager.getInstance(params);
        idle();
    }

    public void stop() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the SDK's own background requests (configs, statistics) may still be on a connection
        }
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** The position config: adConfig items, one a stratify group (priorityS), each {adPlatform, adType, adId...}. */
    public void setPositionConfig(String positionConfig) {
        this.positionConfig = positionConfig;
    }

    public void setBidder(Function<byte[], Message> bidder) {
        this.bidder = bidder;
    }

    public static String item(String platform, int adType, String adId, int priority) {
        return "{\"adPlatform\":\"" + platform + "\",\"adType\":" + adType + ",\"adId\":\"" + adId
                + "\",\"priorityS\":" + priority + ",\"weightL\":1,\"bestWaiting\":5000}";
    }

    /** A bidding item (property 5): its price comes from the S2S bidding request. */
    public static String bidItem(String platform, int adType, String adId) {
        return item(platform, adType, adId, 1).replace("{", "{\"property\":5,");
    }

    /** A position config whose bidding group holds the items. */
    public static String bidConfig(String... items) {
        return "{\"adPositionType\":1,\"adConfig\":[],\"bidConfigs\":[" + String.join(",", items) + "]}";
    }

    /** A position config whose stratify groups hold the items. */
    public static String config(String... items) {
        return "{\"adPositionType\":1,\"adConfig\":[" + String.join(",", items) + "],\"bidConfigs\":[]}";
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** An activity whose content is the ad container. */
    public static Activity activityWithContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        return activity;
    }

    public static ViewGroup container(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The close control of the stand-in ad view under the root. */
    public static View closeControl(View root) {
        return find(root, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    }

    /** The first view under the root whose text or content description holds this (an ad's title, a skip control). */
    public static View find(View root, String text) {
        return find(root, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    }

    private static View find(View root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The activity that an ad started (a network's own page), started in turn. */
    public static Activity startedPage() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return page;
    }

    /** The position's ad, loaded in the activity's container (nothing but its load is heard) and shown. */
    public static Recorder shown(String position, Activity activity) throws InterruptedException {
        Recorder ad = new Recorder(position, container(activity));
        ad.load();
        assertEquals("[loaded]", ad.events.toString());
        ad.worker.show(activity);
        await(() -> ad.has("shown"));
        return ad;
    }

    /** An AdWorker for the position (its params hold the container), with a listener that records its callbacks. */
    public static final class Recorder extends WorkerCallback {
        public final List<String> events = new CopyOnWriteArrayList<>();
        public AdWorker worker;

        public Recorder(String position, ViewGroup container) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), params, this);
        }

        /** Loads the position, as the app does (resetLoadState), until it is loaded or has failed. */
        public void load() throws InterruptedException {
            worker.resetLoadState();
            await(() -> has("loaded") || has("failed"));
        }

        public boolean has(String event) {
            return events.contains(event);
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdShowed() {
            events.add("shown");
        }

        @Override
        public void onAdShowFailed() {
            events.add("showFailed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onVideoFinish() {
            events.add("videoFinish");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("reward");
        }
    }
}
