// Stand-in for the GDT ad SDK's RewardVideoADListener (com.qq.e.ads.rewardvideo), which no registry serves.
package com.qq.e.ads.rewardvideo;

import com.qq.ads.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> data);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
