/*
 * Builds KuaiShou reward-video loaders (type 9) directly, without a worker, and checks two
 * orderings. The first test checks that a shared BiddingCache pool keeps none of a run of expired
 * loaders of equal ecpm. The second checks that EcpmEntry sorts the higher ecpm first and keeps
 * entries of equal ecpm apart, in the order they were added. loader reads the KuaiShou source from
 * AdSourceManager.requireInstance, and both tests run under the AdTestBackend rule.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.AdTestBackend;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorkerParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.NavigableSet;
import java.util.TreeSet;

import unnamed.KsRewardVideoAd2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * The cache pools' order: loaders of equal ecpm in a pool (CacheEntry) and among the candidates that
 * AdLoaderSelector weighs (EcpmEntry).
 */
@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    @Rule
    public final AdTestBackend backend = new AdTestBackend();

    /** A loader of the given ecpm, cached for no minutes. */
    private static AdLoader loader(String adId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(9);
        item.setAdId(adId);
        item.setThirdEcpm(ecpm);
        item.setPriorityS(1);
        item.setWeightL(1);
        AdLoader loader = new KsRewardVideoAd2(RuntimeEnvironment.getApplication(),
                AdSourceManager.requireInstance().getAdSource("KuaiShou"), item, null, new AdWorkerParams(), "1");
        // An expire time of 0 leaves each loader expired as soon as it is cached, which the
        // shared-pool test depends on.
        loader.setCacheExpireTime(0);
        return loader;
    }

    @Test
    public void expiredSharedPoolLoadersOfEqualEcpmAllLeaveThePool() {
        BiddingCache cache = new BiddingCache();
        // Thirty loaders with ids "500" to "5029", all at ecpm 10: equal prices must not keep any
        // of them in the pool, so no bidding loader is left for "code".
        for (int i = 0; i < 30; i++) {
            cache.cacheAdCodeShareLoader("code", loader("50" + i, 10));
        }
        assertFalse(cache.containsBiddingLoader("code"));
    }

    @Test
    public void theRunnerUpOfEqualEcpmIsTheNextCandidate() {
        AdLoader first = loader("5101", 10);
        AdLoader second = loader("5102", 10);
        NavigableSet<EcpmEntry> entries = new TreeSet<>();
        entries.add(new EcpmEntry(first));
        entries.add(new EcpmEntry(second));
        // The entry at ecpm 5 sorts after both entries at 10, so first and higher give the two
        // ecpm-10 loaders in the order they were added.
        entries.add(new EcpmEntry(loader("5103", 5)));
        assertSame(first, entries.first().loader);
        // A TreeSet drops an element that compares equal to one it already holds, so higher finds
        // second only if EcpmEntry tells loaders of equal ecpm apart.
        assertSame(second, entries.higher(entries.first()).loader);
    }
}
