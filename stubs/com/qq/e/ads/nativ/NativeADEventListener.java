// Stand-in for the GDT ad SDK's NativeADEventListener (com.qq.e.ads.nativ), which no registry serves: a native ad's
// exposure and clicks.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
