/*
 * Wraps an AdLoader so that sorted collections order loaders by getEcpmByProperty, highest first.
 * Entries of equal ecpm keep the order in which they were made, tracked by a process-wide counter.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Description ecpm比较器
 */
public class EcpmEntry implements Comparable {

    /**
     * Shared by all instances. getAndIncrement is atomic, so entries made on different threads
     * still get distinct order values.
     */
    private static final AtomicLong NEXT_ORDER = new AtomicLong();

    public final AdLoader loader;
    // entries of equal ecpm keep the order in which they were made
    private final long order = NEXT_ORDER.getAndIncrement();

    public EcpmEntry(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Description 按ecpm从高到低比较
     */
    public int compareEcpm(EcpmEntry other) {
        AdLoader otherLoader = other.loader;
        // Example: 8.0 against 5.0 returns -1, so the entry with ecpm 8.0 sorts first.
        if (loader.getEcpmByProperty() > otherLoader.getEcpmByProperty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }
        if (loader.getEcpmByProperty() < otherLoader.getEcpmByProperty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 1;
        }
        // Two entries wrapping the same loader compare equal, so a sorted set keeps only one of
        // them.
        if (loader == otherLoader) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Order values are unique, so different loaders with equal ecpm never compare equal here
        // and a sorted set keeps both.
        return Long.compare(order, other.order);
    }

    @Override
    public int compareTo(Object o) {
        // Casting a non-EcpmEntry argument throws ClassCastException.
        int result = compareEcpm((EcpmEntry) o);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }


    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}';
    }
}
