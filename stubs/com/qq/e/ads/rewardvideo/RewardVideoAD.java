// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo), which no registry serves: loadAD calls back
// loaded (the error callback for an empty pos id); showAD plays a full-screen placeholder video over the top
// activity: shown and exposed, clicked on its view, video complete and the reward when it ends, closed by its close
// control.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.StandIn;
import com.xm.standin.AdPlaceholders;

import java.util.Collections;

public class RewardVideoAD extends LiteAbstractAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            if (StandIn.noPosId(posId)) {
                listener.onError(StandIn.noPosIdError());
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        AdPlaceholders.play(ActivityUtils.getTopActivity(), StandIn.title(posId), StandIn.COLOR, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(Collections.emptyMap());
        }, () -> { }, listener::onADClose);
    }
}
