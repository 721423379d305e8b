/*
 * Generates random identifiers: hyphen-free UUID session ids and random ints taken from one shared
 * Random.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 场景会话 id
 */
public final class SceneUtil {

    private static final Random sRandom = new Random();

    private SceneUtil() {
    }

    public static String newSessionId() {
        // Removing the four hyphens from the 36-character UUID string leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return Math.abs(sRandom.nextInt());
    }
}
