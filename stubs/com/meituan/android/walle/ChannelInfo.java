/*
 * Stand-in for Walle's com.meituan.android.walle.ChannelInfo (com.meituan.android.walle:library): the channel
 * read from an APK. Only the member the app calls.
 */
package com.meituan.android.walle;

public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
