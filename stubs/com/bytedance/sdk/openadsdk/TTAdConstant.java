// Stand-in for the CSJ ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk), which no registry serves: the constants
// the code names.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
