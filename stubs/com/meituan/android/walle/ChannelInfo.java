/*
 * Stand-in for Walle's com.meituan.android.walle.ChannelInfo (com.meituan.android.walle:library): the channel
 * read from an APK. Only the member the app calls; the ChannelReader stand-in never finds one to return.
 */
package com.meituan.android.walle;

public class ChannelInfo {

    private String channel;

    public String getChannel() {
        return channel;
    }
}
