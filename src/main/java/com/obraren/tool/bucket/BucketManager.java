/*
 * Stores the user's bucket name in MmkvStore under one fixed key, so it survives restarts;
 * AppServiceDelegate.addGroup writes it through setCurrentBucket.
 */
package com.obraren.tool.bucket;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

/**
 * 用户所在的实验分桶：启动时从分组接口取得，进入首页时带给首页
 */
public class BucketManager {

    private static final String KEY_BUCKET = StringDecoder.decode("");
    private static volatile BucketManager instance;

    /**
     * A lazily created singleton, using double-checked locking on the volatile instance field.
     */
    public static BucketManager getInstance() {
        if (instance == null) {
            synchronized (BucketManager.class) {
                if (instance == null) {
                    instance = new BucketManager();
                }
            }
        }
        return instance;
    }

    public static String getBucketKey() {
        return KEY_BUCKET;
    }

    public void setCurrentBucket(String bucket) {
        MmkvStore.putString(KEY_BUCKET, bucket);
    }

    public String getCurrentBucket() {
        // When no value is stored, the default empty string is returned.
        return MmkvStore.getString(KEY_BUCKET, "");
    }

    public String getBucketValue() {
        return getCurrentBucket();
    }
}
