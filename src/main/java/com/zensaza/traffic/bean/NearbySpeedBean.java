/*
 * Pairs a rank with a speed value, and builds a sample list of COUNT entries from random numbers,
 * fastest first.
 */
package com.zensaza.traffic.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One nearby network's measured speed, for the nearby speed screen.
 */
public class NearbySpeedBean {

    private static final int COUNT = 10;

    private final int rank;
    private final float speedMbps;

    public NearbySpeedBean(int rank, float speedMbps) {
        this.rank = rank;
        this.speedMbps = speedMbps;
    }

    public int getRank() {
        return rank;
    }

    public float getSpeedMbps() {
        return speedMbps;
    }

    /** Speeds of the nearby networks, fastest first. */
    public static List<NearbySpeedBean> getRandomSpeeds() {
        Random random = new Random();
        List<Float> speeds = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            // nextFloat lies in [0, 1), so each value lies in [1, 200); for example, 0.5 gives 1 +
            // 99.5 = 100.5.
            speeds.add(1 + random.nextFloat() * 199);
        }
        // Sorting in descending order before numbering gives rank 1 to the largest value and rank
        // 10 to the smallest.
        Collections.sort(speeds, Collections.reverseOrder());
        List<NearbySpeedBean> beans = new ArrayList<>();
        for (int i = 0; i < speeds.size(); i++) {
            beans.add(new NearbySpeedBean(i + 1, speeds.get(i)));
        }
        return beans;
    }
}
