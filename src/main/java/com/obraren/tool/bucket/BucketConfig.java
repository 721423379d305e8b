/*
 * A process-wide holder of the experiment bucket's ecpm settings, read only through getters;
 * getInstance creates the single instance lazily.
 */
package com.obraren.tool.bucket;

import unnamed.DrawAdSetting;

/**
 * 实验分桶下的 ecpm 配置：是否启用、是否用 dp、三个广告位、draw 广告设置和原始 json 配置（未下发时为默认值）
 */
public class BucketConfig {

    private static volatile BucketConfig instance;

    private boolean enabled;
    private boolean useDp;
    private String position;
    private String secondPosition;
    private String thirdPosition;
    private DrawAdSetting drawAdSetting;
    private String jsonConfig;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the lock ensures only one instance is created when several threads call at the same
     * time.
     */
    public static BucketConfig getInstance() {
        if (instance == null) {
            synchronized (BucketConfig.class) {
                if (instance == null) {
                    instance = new BucketConfig();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUseDp() {
        return useDp;
    }

    public String getPosition() {
        return position;
    }

    public String getSecondPosition() {
        return secondPosition;
    }

    public String getThirdPosition() {
        return thirdPosition;
    }

    public DrawAdSetting getDrawAdSetting() {
        return drawAdSetting;
    }

    public String getJsonConfig() {
        return jsonConfig;
    }
}
