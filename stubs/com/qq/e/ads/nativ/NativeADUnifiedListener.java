// Stand-in for the GDT ad SDK's NativeADUnifiedListener (com.qq.e.ads.nativ), which no registry serves.
package com.qq.e.ads.nativ;

import com.qq.ads.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
