/*
 * Answers yes/no questions about the current channel name from AdCoreManager. Each check compares
 * it with channels in the SceneAdParams configuration, with entries of a configured list, or with
 * fixed decoded values. Every method reads the channel again on each call, so nothing is cached
 * and results follow any change made through AdCoreManager.
 */
package com.xm.ark.privacyAgreement;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class ChannelChecker {
    public static boolean isTargetChannel() {
        return AdCoreManager.getChannelName().equals(StringDecoder.decode("Bwc="));
    }

    public static boolean isXiaomiChannel() {
        return AdCoreManager.getChannelName().equals(AdCoreManager.getSceneParams().getXiaomiChannel());
    }

    public static class ChannelPolicy{
        public static boolean isYingyongbaoOrXiaomi() {
            String channel = AdCoreManager.getChannelName();
            SceneAdParams params = AdCoreManager.getSceneParams();
            return channel.equals(params.getYingyongbaoChannel()) || channel.equals(params.getXiaomiChannel());
        }
        public static boolean isInForbiddenOaidChannel() {
            // A channel that passes isXiaomiChannel counts as forbidden even when the configured
            // list leaves it out, and a null list means no other channel is forbidden.
            if (isXiaomiChannel()) {
                return true;
            }
            String channel = AdCoreManager.getChannelName();
            List<String> channels = AdCoreManager.getSceneParams().getForbiddenOaidChannels();
            if (channels == null) {
                return false;
            } else {
                for (String c : channels) {
                    if (c.equals(channel)) {
                        return true;
                    }
                }
                return false;
            }
        }
        public static boolean isXiaomiOrAltChannel() {
            String channel = AdCoreManager.getChannelName();
            return channel.equals(AdCoreManager.getSceneParams().getXiaomiChannel()) || channel.equals(StringDecoder.decode("BwA="));
        }
        public static boolean isVersionInRange() {
            String channel = AdCoreManager.getChannelName();
            SceneAdParams params = AdCoreManager.getSceneParams();
            // A channel name that isn't an integer leaves channelCode at 0, so "abc" falls outside
            // 61..72 and yields true.
            int channelCode = 0;
            try {
                channelCode = Integer.parseInt(channel);
            } catch (Exception e) {
                // 非数字渠道按 0 处理
            }
            if (isXiaomiChannel()) {
                return true;
            }
            // Only numeric channels 61 through 72 inclusive give false, and only when
            // isXiaomiChannel hasn't already returned true; for example "65" gives false and "73"
            // gives true.
            if (channelCode >= 61 && channelCode <= 72) {
                return false;
            }
            return true;
        }
    }
}
