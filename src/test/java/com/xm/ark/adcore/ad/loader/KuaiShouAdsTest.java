/*
 * Exercises Kuaishou splash, reward video and full-screen video positions, and server-to-server
 * bidding, through AdTestBackend. Most tests set the backend's position config, load and show
 * through a Recorder, drive the rendered views or dialogs, and check the Recorder's ordered event
 * list. The video-failure test uses reflection on the chosen loader to fire the SDK's play-error
 * callback. The bidding test installs a bidder that answers each protobuf bid request with a price
 * keyed on the requested position id.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.xm.ark.adcore.AdTestBackend;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.xm.ark.adcore.AdTestBackend.await;
import static com.xm.ark.adcore.AdTestBackend.bidConfig;
import static com.xm.ark.adcore.AdTestBackend.bidItem;
import static com.xm.ark.adcore.AdTestBackend.config;
import static com.xm.ark.adcore.AdTestBackend.container;
import static com.xm.ark.adcore.AdTestBackend.find;
import static com.xm.ark.adcore.AdTestBackend.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Kuaishou network (KuaiShouSource, registered at AdSourceManager, and its loaders through SecondaryAdLoaderFactory):
 * an AdWorker for a position whose backend config names "KuaiShou" loads and shows that network's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdsTest {

    @Rule
    public final AdTestBackend backend = new AdTestBackend();

    @Test
    public void splashLoadsShowsAndClosesWhenSkipped() throws Exception {
        // Type 7 is a splash; its view carries the text "Kuaishou ad 1001" and a "skip" control,
        // both inside the container.
        backend.setPositionConfig(config(item("KuaiShou", 7, "1001", 1)));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.Recorder ad = AdTestBackend.shown("7", activity);
        assertEquals("[loaded, shown]", ad.events.toString());

        // The click comes before skip, so the list must read clicked and then closed.
        find(container(activity), "Kuaishou ad 1001").performClick();
        find(container(activity), "skip").performClick();
        AdTestBackend.idle();
        assertEquals("[loaded, shown, clicked, closed]", ad.events.toString());
    }

    @Test
    public void rewardVideoPlaysRewardsAndClosesWithItsPage() throws Exception {
        // Type 1 is a reward video that plays in a dialog, which is why the close control is
        // looked up in the latest dialog's window.
        backend.setPositionConfig(config(item("KuaiShou", 1, "1002", 1)));
        AdTestBackend.Recorder ad = AdTestBackend.shown("7", AdTestBackend.activityWithContainer());
        // videoFinish and reward arrive after show, so the test waits on reward, the later of the
        // two in the expected list.
        await(() -> ad.has("reward"));
        assertEquals("[loaded, shown, videoFinish, reward]", ad.events.toString());

        Dialog page = ShadowDialog.getLatestDialog();
        find(page.getWindow().getDecorView(), "close").performClick();
        AdTestBackend.idle();
        assertEquals("[loaded, shown, videoFinish, reward, closed]", ad.events.toString());
    }

    @Test
    public void aFullScreenVideoThatFailsToPlayIsAShowFailure() throws Exception {
        // 9 (KsRewardVideoAd2) and 2 (KsFullScreenVideoAdapter) show a KsFullScreenVideoAd: the SDK tells a play error
        // to the listener that the loader gave the ad
        for (int adType : new int[]{9, 2}) {
            // Each round uses the code id "400" plus the type (4009, then 4002) and the type's own
            // string as the position id, so the two rounds load separate positions.
            backend.setPositionConfig(config(item("KuaiShou", adType, "400" + adType, 1)));
            AdTestBackend.Recorder ad = AdTestBackend.shown(String.valueOf(adType), AdTestBackend.activityWithContainer());
            AdLoader loader = ad.worker.getCurrentLoader();
            // The loader's KsFullScreenVideoAd field is found by its type, not by its name; the
            // SDK object's private listener field is then read from it.
            for (Field field : loader.getClass().getDeclaredFields()) {
                if (field.getType() == KsFullScreenVideoAd.class) {
                    field.setAccessible(true);
                    Field listener = KsFullScreenVideoAd.class.getDeclaredField("listener");
                    listener.setAccessible(true);
                    ((KsFullScreenVideoAd.FullScreenVideoAdInteractionListener) listener.get(field.get(loader))).onVideoPlayError(1, 2);
                }
            }
            // For both types, the play error must surface as showFailed on the worker's listener.
            assertTrue(ad.has("showFailed"));
        }
    }

    @Test
    public void s2sBiddingShowsTheAdOfTheHigherPrice() throws Exception {
        // the backend prices each bid by the code id that it names
        backend.setBidder(body -> {
            // Runs once per bid request on its raw body and reads the position id of the request's
            // first impression.
            try {
                long posId = KuaiShouS2SBiddingBean.Req.parseFrom(body).getAdImpInfo(0).getPosId();
                // 3002 is priced 800 and every other id 300, so 3002 must win; the win and loss
                // notice paths name the id, so each loader gets its own.
                return KuaiShouS2SBiddingBean.Resp.newBuilder()
                        .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(posId == 3002 ? 800 : 300)
                                        .setWinNoticeUrl("/win/" + posId).setLossNoticeUrl("/loss/" + posId)))
                        .build();
            } catch (InvalidProtocolBufferException e) {
                // A body that does not parse as a bid request fails the bidder instead of getting
                // a default price.
                throw new IllegalStateException(e);
            }
        });
        // Both bid items are type 7 splashes, so only the winner is rendered into the container
        // and the loser must be absent.
        backend.setPositionConfig(bidConfig(bidItem("KuaiShou", 7, "3001"), bidItem("KuaiShou", 7, "3002")));
        Activity activity = AdTestBackend.activityWithContainer();
        AdTestBackend.shown("7", activity);

        ViewGroup container = container(activity);
        assertNotNull(find(container, "Kuaishou ad 3002"));
        assertNull(find(container, "Kuaishou ad 3001"));
    }
}
