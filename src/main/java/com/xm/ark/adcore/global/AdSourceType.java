/*
 * Ad display forms, each with a fixed int code from 0 to 6. getType returns that code, not the
 * ordinal, even though the two match here.
 */
package com.xm.ark.adcore.global;

/**
 * 广告的展示形式
 */
public enum AdSourceType {
    OTHER(0),
    FEED(1),
    REWARD_VIDEO(2),
    SPLASH(3),
    INTERACTION(4),
    BANNER(5),
    FULL_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
