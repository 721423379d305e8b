/*
 * Classifies an ad loader into one of the shared AdSourceType categories with a two-level lookup.
 * A static initializer fills sourceTypeTable once, when the class loads, with one inner map per
 * source type string, each turning that source's own numeric ad type codes into a category.
 * resolveSourceType reads the loader's source and ad type code, walks both levels and falls back
 * to OTHER when the source is absent, is a NoCacheAdSource, or either lookup finds nothing.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NoCacheAdSource;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import static com.xm.ark.adcore.global.AdSourceType.BANNER;
import static com.xm.ark.adcore.global.AdSourceType.FEED;
import static com.xm.ark.adcore.global.AdSourceType.FULL_VIDEO;
import static com.xm.ark.adcore.global.AdSourceType.INTERACTION;
import static com.xm.ark.adcore.global.AdSourceType.OTHER;
import static com.xm.ark.adcore.global.AdSourceType.REWARD_VIDEO;
import static com.xm.ark.adcore.global.AdSourceType.SPLASH;

/**
 * Maps an ad source's type and its ad type code to an {@link AdSourceType}.
 */
public class AdSourceTypeResolver {
    /**
     * The outer key is a source type string, matched against AdSource.getSourceType() at lookup
     * time, and the inner key is that source's ad type code. Codes only mean something together
     * with their source: 6 gives REWARD_VIDEO in the GDT map but INTERACTION in the CSJ map.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeTable = new HashMap<>();

    static {
        // One local reference is reused for every source: each block assigns a fresh HashMap,
        // stores it in the table, then fills it. Filling after the put works because the table
        // holds that same map object, and reassigning adType later leaves maps already stored
        // untouched.
        Map<Integer, AdSourceType> adType;
        adType = new HashMap<>();
        // The key comes from AdComponentLoaderFactory.getSourceType for the source class, so these
        // codes are found only when a loader's source reports that same string. Several GDT codes
        // share a category, e.g. 3, 5 and 7 all give FEED.
        sourceTypeTable.put(AdComponentLoaderFactory.getSourceType(GDTSource.class), adType);
        adType.put(3, FEED);
        adType.put(5, FEED);
        adType.put(6, REWARD_VIDEO);
        adType.put(7, FEED);
        adType.put(8, SPLASH);
        adType.put(9, INTERACTION);
        adType.put(10, BANNER);
        adType.put(11, INTERACTION);
        adType.put(12, FULL_VIDEO);

        adType = new HashMap<>();
        // CSJ codes 1, 6, 12 and 15 all resolve to INTERACTION and 20, 21 and 23 to BANNER. Gaps
        // such as 3 have no entry and later resolve to OTHER.
        sourceTypeTable.put(AdComponentLoaderFactory.getSourceType(CSJSource.class), adType);
        adType.put(1, INTERACTION);
        adType.put(2, REWARD_VIDEO);
        adType.put(4, FEED);
        adType.put(5, FULL_VIDEO);
        adType.put(6, INTERACTION);
        adType.put(7, SPLASH);
        adType.put(8, FEED);
        adType.put(12, INTERACTION);
        adType.put(15, INTERACTION);
        adType.put(16, FEED);
        adType.put(17, FEED);
        adType.put(20, BANNER);
        adType.put(21, BANNER);
        adType.put(23, BANNER);

        adType = new HashMap<>();
        // From here most keys come from StringDecoder.decode rather than a source class, so each
        // of these inner maps is reachable only when the decoded string equals a source's
        // getSourceType value.
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(2, SPLASH);
        adType.put(3, FEED);
        adType.put(9, FEED);
        adType.put(4, FEED);
        adType.put(5, FEED);
        adType.put(6, REWARD_VIDEO);
        adType.put(7, BANNER);
        adType.put(8, INTERACTION);
        adType.put(10, INTERACTION);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        adType.put(2, FEED);
        adType.put(3, INTERACTION);
        adType.put(4, BANNER);
        adType.put(5, FULL_VIDEO);
        adType.put(6, SPLASH);
        adType.put(7, INTERACTION);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, FEED);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);
        adType.put(2, FEED);
        adType.put(3, INTERACTION);
        adType.put(4, REWARD_VIDEO);
        adType.put(5, FULL_VIDEO);

        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, BANNER);
        adType.put(2, FEED);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        // Mapping a code explicitly to OTHER gives the same result as leaving it out, since
        // resolveSourceType also falls back to OTHER for missing codes.
        adType.put(2, OTHER);
        adType.put(3, FEED);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        adType.put(2, OTHER);
        adType.put(3, FEED);
        adType.put(4, INTERACTION);
        adType.put(5, OTHER);
        adType.put(6, REWARD_VIDEO);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, FEED);
        adType.put(2, INTERACTION);
        adType.put(3, FEED);
        adType.put(4, SPLASH);
        adType.put(5, REWARD_VIDEO);
        adType.put(6, FULL_VIDEO);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        adType.put(2, FEED);
        adType.put(3, INTERACTION);
        adType.put(4, REWARD_VIDEO);
        adType.put(5, FEED);
        adType.put(7, BANNER);
        adType.put(6, SPLASH);
        adType = new HashMap<>();
        // KuaiShou codes 3, 4 and 5 all collapse to FEED, and 6 is listed as OTHER.
        sourceTypeTable.put(AdComponentLoaderFactory.getSourceType(KuaiShouSource.class), adType);
        adType.put(1, REWARD_VIDEO);
        adType.put(2, FULL_VIDEO);
        adType.put(3, FEED);
        adType.put(4, FEED);
        adType.put(5, FEED);
        adType.put(6, OTHER);
        adType.put(7, SPLASH);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        adType.put(2, INTERACTION);
        adType.put(3, FEED);
        adType.put(4, INTERACTION);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, BANNER);
        adType.put(2, SPLASH);
        adType.put(3, INTERACTION);
        adType.put(4, FEED);
        adType.put(5, REWARD_VIDEO);
        adType.put(6, FULL_VIDEO);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);
        adType.put(2, REWARD_VIDEO);
        adType.put(4, INTERACTION);
        adType.put(3, FEED);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);
        adType.put(2, REWARD_VIDEO);
        adType.put(3, FULL_VIDEO);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, FEED);
        adType.put(2, REWARD_VIDEO);
        adType.put(3, INTERACTION);
        adType.put(4, SPLASH);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);

        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);
        adType.put(2, REWARD_VIDEO);
        adType.put(3, FULL_VIDEO);
        adType.put(4, INTERACTION);
        adType.put(5, BANNER);
        adType.put(6, FEED);
        adType.put(7, INTERACTION);

        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, REWARD_VIDEO);
        adType.put(8, FEED);
        adType.put(6, FEED);

        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);
        adType.put(2, REWARD_VIDEO);
        adType.put(4, INTERACTION);
        adType.put(5, BANNER);
        adType.put(8, FEED);

        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(1, SPLASH);
        adType.put(2, REWARD_VIDEO);
        adType.put(4, INTERACTION);
        adType.put(8, FEED);
        adType.put(9, FEED);
        adType.put(12, INTERACTION);
        adType = new HashMap<>();
        sourceTypeTable.put(StringDecoder.decode(""), adType);
        adType.put(2, REWARD_VIDEO);
        adType.put(4, INTERACTION);
        adType.put(1, SPLASH);
        adType = new HashMap<>();
        // A source type registered with an empty map is found in the table, but every code then
        // misses in the inner map and ends as OTHER.
        sourceTypeTable.put(StringDecoder.decode(""), adType);

    }

    /**
     * Returns the category for the loader's current source and ad type code. No map is consulted
     * when the source is null or a NoCacheAdSource, and such loaders get OTHER, just like any
     * unmatched source type or code.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        AdSourceType sourceType = null;
        AdSource source = adLoader.getSource();
        if (source != null && !(source instanceof NoCacheAdSource)) {
            final String sourceChannel = adLoader.getSource().getSourceType();
            final Map<Integer, AdSourceType> supportTypes = sourceTypeTable.get(sourceChannel);
            // An unknown source type string yields null here, which skips the code lookup
            // entirely.
            if (supportTypes != null) {
                // Example: a GDT source with code 6 yields REWARD_VIDEO, while code 4, absent from
                // the GDT map, makes get return null.
                sourceType = supportTypes.get(adLoader.getAdType());
            }
        }
        // This one fallback covers all four misses: a null source, a NoCacheAdSource, an unknown
        // source type and an unknown code. Callers therefore get OTHER in place of null.
        if (sourceType == null) {
            sourceType = OTHER;
        }
        if (Build.BRAND.equals("") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return sourceType;
    }
}
