// Stand-in for the GDT ad SDK's SplashADListener (com.qq.e.ads.splash), which no registry serves.
package com.qq.e.ads.splash;

import com.qq.ads.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();

    void onNoAD(AdError error);
}
