/*
 * Runs CSJ splash, reward video and full-screen video positions through AdTestBackend and a
 * Recorder, and checks bidding, the cache pool and stratified groups. Tests that change global
 * settings (position limits or preload mode) reload AdConfigManager and wait until the new value
 * is seen. In a finally block they then set an empty config and wait for the old value to return,
 * so later tests see the defaults. bidderPricing answers each protobuf bid request with a price
 * looked up from the start of its token. SlowAd8005 is registered for CSJSource to delay one code
 * id's load.
 */
package com.xm.ark.csjcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.quavafen.stepaward.AppStarter;
import com.xm.ark.adcore.AdTestBackend;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import unnamed.RewardVideoAdWorker2;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.bidConfig;
import static com.xm.ark.adcore.AdTestBackend.bidItem;
import static com.xm.ark.adcore.AdTestBackend.closeControl;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.container;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CSJ ads through AdWorker: a position whose backend config names CSJ and an ad type gets that kind's loader
 * (AdLoaderFactory2), and the stand-in SDK serves the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {

    @Rule
    public final AdTestBackend backend = new AdTestBackend();

    @Test
    public void splashShowsInTheContainerAndClosesOnSkip() throws Exception {
        // Type 7 is a splash, shown straight into the container as its only child.
        backend.setPositionConfig(config(item("CSJ", 7, "7001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("21", activity);
        assertEquals(1, container(activity).getChildCount());
        // closeControl finds the splash's close control; closed arrives asynchronously, hence the
        // await.
        closeControl(container(activity)).performClick();
        await(() -> ad.has("closed"));

        assertEquals("[loaded, shown, closed]", ad.events.toString());
    }

    @Test
    public void theLaunchSplashShowsInTheLaunchPage() throws Exception {
        // the launch page's splash position (its id was stripped) is a CSJ splash position
        backend.setPositionConfig(config(item("CSJ", 7, "7002", 1)));
        Activity launch = AppStarter.launch(null);
        AppStarter.agree();
        ViewGroup container = launch.findViewById(com.quavafen.stepaward.R.id.fl_ad_container);

        // The splash arrives asynchronously, so the test waits for the launch page's container to
        // gain a child and then expects exactly one view with the text "CSJ 7002".
        await(() -> container.getChildCount() > 0);
        ArrayList<View> title = new ArrayList<>();
        container.findViewsWithText(title, "CSJ 7002", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() throws Exception {
        backend.setPositionConfig(config(item("CSJ", 2, "2001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("22", activity);
        // Type 2 is a reward video; a second of main-looper time lets its dialog come up before
        // its close control is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog video = ShadowDialog.getLatestDialog();
        closeControl(video.getWindow().getDecorView()).performClick();
        await(() -> ad.has("closed"));

        // containsAll checks only that these events are present, not their order or any other
        // events around them.
        assertTrue(ad.events.toString(), ad.events.containsAll(Arrays.asList("shown", "videoFinish", "reward", "closed")));
    }

    @Test
    public void fullScreenVideoPlaysToTheEndAndCloses() throws Exception {
        // Type 5 gives an exact list with no reward event, unlike the type 2 reward video.
        backend.setPositionConfig(config(item("CSJ", 5, "5001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("23", activity);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        closeControl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        await(() -> ad.has("closed"));

        assertEquals("[loaded, shown, videoFinish, closed]", ad.events.toString());
    }

    @Test
    public void s2sBiddingTakesTheHigherPriceThatTheBackendGives() throws Exception {
        // Only 8002 is priced 30; 8001 gets bidderPricing's default of 12.
        backend.setBidder(bidderPricing(Map.of("8002", 30)));
        backend.setPositionConfig(bidConfig(bidItem("CSJ", 2, "8001"), bidItem("CSJ", 2, "8002")));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("25", container(activity));

        ad.load();

        assertEquals("[loaded]", ad.events.toString());
        // One bid request per bid item: two items, two requests.
        assertEquals(2, backend.bidRequests.size());
        // The winner is the higher price, 8002 at 30 over 8001 at 12, and the winning loader's
        // ecpm is its bid price.
        assertEquals("8002", ad.worker.getCurrentLoader().getPositionId());
        assertEquals(30, ad.worker.getCurrentLoader().getEcpm(), 0);
    }

    @Test
    public void s2sBiddingWinnerIsToldTheHighestOfTheOtherPrices() throws Exception {
        // 8001 bids 12, 8002 30, 8003 20: the winner's runner-up (the price it is told it beat) is 8003, not 8001
        backend.setBidder(bidderPricing(Map.of("8002", 30, "8003", 20)));
        backend.setPositionConfig(bidConfig(bidItem("CSJ", 2, "8001"), bidItem("CSJ", 2, "8002"), bidItem("CSJ", 2, "8003")));
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("27", container(AdTestBackend.activityWithContainer()));

        ad.load();

        assertEquals("8002", ad.worker.getCurrentLoader().getPositionId());
        // The field is read through BiddingAdLoader.class, so get succeeds only if the current
        // loader is a BiddingAdLoader or a subclass of it.
        Field runnerUp = com.xm.ark.adcore.ad.loader.BiddingAdLoader.class.getDeclaredField("biddingWinLoader");
        runnerUp.setAccessible(true);
        assertEquals("8003", ((AdLoader) runnerUp.get(ad.worker.getCurrentLoader())).getPositionId());
    }

    @Test
    public void aPreloadedAdGoesToTheCachePoolAndTheNextWorkerTakesItFromThere() throws Exception {
        // String.replace rewrites every "{", so enableCache true is added at the start of each
        // JSON object in the config, including the outermost one.
        backend.setPositionConfig(config(item("CSJ", 2, "2003", 1)).replace("{", "{\"enableCache\":true,"));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder preload = new AdTestBackend.Recorder("26", container(activity));

        // preload loads without showing; the wait also accepts failed, so a failed load shows up
        // as a null cached loader rather than as a timeout.
        preload.worker.preload();
        await(() -> preload.has("loaded") || preload.has("failed"));
        AdLoader cached = AdLoaderPool.getCacheInstance().getAnyLoader("26");
        assertNotNull(cached);

        // A second worker for the same position 26 takes the pooled loader instead of loading
        // anew, so its current loader is the same object.
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("26", container(activity));
        ad.load();

        assertEquals("[loaded]", ad.events.toString());
        assertSame(cached, ad.worker.getCurrentLoader());
        ad.worker.show(activity);
        await(() -> ad.has("shown"));
        // shown, it leaves the pool
        assertNull(AdLoaderPool.getCacheInstance().getAnyLoader("26"));
    }

    @Test
    public void anAdOfAnEarlierGroupThatComesAfterItsWaitIsHeardOnceFromTheLastGroup() throws Exception {
        // the global config gives the position's type no stratify wait and no cache time: the first group gives up
        // before its ad's result is heard and hands over to the last group, which, with no result of its own heard
        // at its wait's end, takes the first group's ad
        String limits = "{\"adPositionLimits\":[{\"positionType\":1,\"startTime\":0,\"cacheTime\":0}],";
        // replaceFirst with the escaped brace adds the limits only to the outermost object; the
        // two items sit in groups 1 and 2.
        backend.setPositionConfig(config(item("CSJ", 2, "2004", 1), item("CSJ", 2, "2005", 2)).replaceFirst("\\{", limits));
        AdConfigManager.getInstance().reloadConfig();
        // reloadConfig fetches asynchronously, so the test waits until the startTime of 0 is seen
        // before loading.
        await(() -> AdConfigManager.getInstance().getPositionLimit(1).startTime == 0);
        try {
            AdTestBackend.Recorder ad = new AdTestBackend.Recorder("28", container(AdTestBackend.activityWithContainer()));

            ad.load();
            // One second of main-looper time lets both groups' waits run out.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

            assertEquals("[loaded]", ad.events.toString());
            assertEquals("2004", ad.worker.getCurrentLoader().getPositionId());
        } finally {
            // The finally block restores an empty config and waits until startTime is no longer 0,
            // so the zero limits cannot leak into other tests.
            backend.setPositionConfig(config());
            AdConfigManager.getInstance().reloadConfig();
            await(() -> AdConfigManager.getInstance().getPositionLimit(1).startTime != 0);
        }
    }

    @Test
    public void aLoaderThatFailsFallsToTheNextOfItsStratifyGroup() throws Exception {
        // the first item has no code id: the SDK's error callback
        backend.setPositionConfig(config(item("CSJ", 2, "", 1), item("CSJ", 2, "2002", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = new AdTestBackend.Recorder("24", container(activity));

        ad.load();

        // Only loaded is recorded: the first item's failure reaches no listener event, and 2002 is
        // the loader kept.
        assertEquals("[loaded]", ad.events.toString());
        assertEquals("2002", ad.worker.getCurrentLoader().getPositionId());
    }

    @Test
    public void inPreloadModeAnS2sAdWhoseMaterialOutlastsTheWaitLeavesTheLoadToTheOthersAtTheWaitsEnd() throws Exception {
        // the global config turns preload mode on; 8005 bids higher, but its ad comes 10 s after it is asked for: past
        // the position's 5 s wait, before its own 20 s timeout
        backend.setBidder(bidderPricing(Map.of("8005", 30)));
        // The replace raises only this item's bestWaiting from 5000 to 20000, and takes effect
        // only if bidItem writes exactly "bestWaiting":5000.
        String slow = bidItem("CSJ", 2, "8005").replace("\"bestWaiting\":5000", "\"bestWaiting\":20000");
        // preloadEnabled is added only to the outermost object.
        backend.setPositionConfig(bidConfig(bidItem("CSJ", 2, "8004"), slow).replaceFirst("\\{", "{\"preloadEnabled\":1,"));
        AdConfigManager.getInstance().reloadConfig();
        await(() -> AdConfigManager.getInstance().isPreloadEnabled());
        // From here, CSJ loaders are built through SlowAd8005, which records and delays each load.
        AdComponentLoaderFactory.register(CSJSource.class, SlowAd8005.class);
        try {
            AdTestBackend.Recorder ad = new AdTestBackend.Recorder("29", container(AdTestBackend.activityWithContainer()));

            ad.worker.resetLoadState();
            // Both loaders must have been asked before the clock moves, or the wait could run out
            // before 8005's delay is even posted.
            await(() -> SlowAd8005.asked.size() == 2);
            // Six seconds passes the 5 s wait but not 8005's 10 s delay, so only 8004's ad has
            // arrived.
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);

            assertEquals("[loaded]", ad.events.toString());
            assertEquals("8004", ad.worker.getCurrentLoader().getPositionId());
        } finally {
            backend.setPositionConfig(config());
            AdConfigManager.getInstance().reloadConfig();
            await(() -> !AdConfigManager.getInstance().isPreloadEnabled());
        }
    }

    /** CSJ's loaders for reward videos, whose ads are asked for as the SDK's are; 8005's comes 10 s later (a slow network). */
    public static class SlowAd8005 extends CSJAdLoaderGenerator {
        /**
         * Static, so it collects the code ids from every loader built through this class; the test
         * waits for its size to reach 2, one for each bid item.
         */
        static final List<String> asked = new CopyOnWriteArrayList<>();

        @Override
        public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                     IAdListener listener, AdWorkerParams params, String sceneId) {
            // Only doLoad is overridden; everything else about the loader is
            // RewardVideoAdWorker2's.
            return new RewardVideoAdWorker2(context, source, item, listener, params, sceneId) {
                @Override
                protected void doLoad() {
                    asked.add(item.getAdId());
                    // super::doLoad is posted to the main looper, after 10 000 ms for 8005 and
                    // with no delay for any other id; even a zero delay runs later on the looper,
                    // not within this call.
                    new Handler(Looper.getMainLooper()).postDelayed(super::doLoad, "8005".equals(item.getAdId()) ? 10_000 : 0);
                }
            };
        }
    }

    /** The backend prices each bid by the code id that its token carries: a code in prices bids its price, any other 12. */
    private static Function<byte[], Message> bidderPricing(Map<String, Integer> prices) {
        // Called with each bid request's raw bytes.
        return body -> {
            try {
                String token = CSJS2SBiddingBean.Req.parseFrom(body).getToken();
                // The first entry whose key starts the token sets the price, and 12 is used if
                // none matches; for example, with keys 8002 and 8003, a token beginning with 8002
                // gets 30.
                int price = prices.entrySet().stream().filter(e -> token.startsWith(e.getKey()))
                        .mapToInt(Map.Entry::getValue).findFirst().orElse(12);
                // The adm carries the token, so each bid's material differs by code.
                return CSJS2SBiddingBean.Resp.newBuilder().setAdm("adm " + token).setPrice(price).build();
            } catch (InvalidProtocolBufferException e) {
                // A body that does not parse as a bid request fails the bidder instead of getting
                // a default price.
                throw new IllegalStateException(e);
            }
        };
    }
}
