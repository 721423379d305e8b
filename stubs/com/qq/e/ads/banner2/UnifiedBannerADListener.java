// Stand-in for the GDT ad SDK's UnifiedBannerADListener (com.qq.e.ads.banner2), which no registry serves.
package com.qq.e.ads.banner2;

import com.qq.ads.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
