package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ServerHost;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend of the ad network tests (MockWebServer) and the SDK's start as the app does it, with the networks' app
 * ids set through SceneAdParams' builder: every JSON request gets the position config that the test gives; an S2S bid
 * request (protobuf) gets the price that the test gives for its code id; other requests (win and loss notices) get
 * an empty answer.
 */
final class AdNetworkBackend {

    private final MockWebServer server = new MockWebServer();
    final Map<Long, Long> bidPrices = new ConcurrentHashMap<>();
    /** The global config's wait for a position's loaders (adPositionLimits), in the answer of every JSON request. */
    private static final String GLOBAL = "\"adPositionLimits\":[{\"positionType\":1,\"startTime\":3000,\"bestWaiting\":3000}]";
    private volatile String positionConfig = "{\"\":{" + GLOBAL + "}}";

    AdNetworkBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString());
        // the manifest's Application already started the SDK (initSdk) with the app's own params, whose network app
        // ids were stripped: the SDK's source list is made anew, as initSdk makes it, for params that name them
        SceneAdParams params = SceneAdParams.builder().setPrdid("1").setChannel("1")
                .setKuaiShouAppId("ks-app").setBaiduAppId("bd-app").build();
        Field sources = AdSourceManager.class.getDeclaredField("instance");
        sources.setAccessible(true);
        sources.set(null, null);
        AdSourceManager.getInstance(params);
        AdCoreManager.init(RuntimeEnvironment.getApplication(), params);
        // the global config (the app's start asked for it before the backend was up)
        AdConfigManager configs = AdConfigManager.getInstance();
        runUntil(() -> {
            if (!configs.isRequesting() && !configs.hasAdConfig()) {
                configs.requestConfig();
            }
            return configs.hasAdConfig();
        });
    }

    /** The position config of the next requests: its loaders' items (adConfig) and its S2S bidding ones (bidConfigs). */
    void position(String adConfig, String bidConfigs) {
        positionConfig = "{\"\":{\"adPositionType\":1,\"adConfig\":[" + adConfig + "],\"bidConfigs\":[" + bidConfigs + "],"
                + GLOBAL + "}}";
    }

    /**
     * One loader's item: its network, ad type and code id; property 5 is S2S bidding. Its priority is 1 (a cached ad of
     * priority 0 expires by the global config read back from the store, whose stripped keys coincide with others').
     */
    static String item(String platform, int adType, String adId, int property) {
        return "{\"adPlatform\":\"" + platform + "\",\"adType\":" + adType + ",\"adId\":\"" + adId
                + "\",\"property\":" + property + ",\"priorityS\":1,\"bestWaiting\":10000}";
    }

    private MockResponse answer(RecordedRequest request) {
        MockResponse response = new MockResponse().setHeader("Connection", "close");
        byte[] body = request.getBody().readByteArray();
        if (body.length > 0 && body[0] == '{') {
            return response.setBody(positionConfig);
        }
        if (body.length > 0) {
            try {
                KuaiShouS2SBiddingBean.Req bid = KuaiShouS2SBiddingBean.Req.parseFrom(body);
                long posId = bid.getAdImpInfo(0).getPosId();
                long price = bidPrices.getOrDefault(posId, 0L);
                KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                        .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(price)
                                        .setWinNoticeUrl("/win/" + posId).setLossNoticeUrl("/loss/" + posId)))
                        .build();
                NetProtobuf.Response envelope = NetProtobuf.Response.newBuilder().setCode(0)
                        .setData(resp.toByteString()).build();
                return response.setBody(new Buffer().write(envelope.toByteArray()));
            } catch (Exception notABid) {
                // another request
            }
        }
        return response;
    }

    void stop() {
        System.clearProperty(ServerHost.PROPERTY);
        try {
            server.shutdown();
        } catch (IOException stillServing) {
            // the SDK's own background requests may still be on a connection
        }
    }

    /** An activity whose content is the container that the worker's ads show in. */
    static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    static ViewGroup container(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A worker for position 7 whose listener writes each event it hears into the list. */
    static AdWorker worker(Activity activity, List<String> events) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container(activity));
        return new AdWorker(activity, new SceneAdRequest("7"), params, new WorkerCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }

            @Override
            public void onAdShowed() {
                events.add("shown");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onVideoFinish() {
                events.add("video finished");
            }

            @Override
            public void onStimulateSuccess() {
                events.add("rewarded");
            }
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (not its clock) until the condition holds, for up to 5 s. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** The first view under this one whose text or content description this is (an ad's title, a close button). */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The activity that an ad started (a network's own page), started in turn. */
    static Activity startedPage() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return page;
    }
}
