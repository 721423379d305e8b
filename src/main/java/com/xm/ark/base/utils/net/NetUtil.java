/*
 * Network checks; currently detects whether a VPN-style interface is active.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态工具
 */
public final class NetUtil {

    private NetUtil() {
    }

    /**
     * 是否经 VPN 联网：有已启用的 tun/ppp 网卡
     */
    public static boolean isVPN() {
        try {
            // Walks every network interface and returns true at the first one that is up and whose
            // name starts with "tun" or "ppp".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SocketException or a null enumeration, is swallowed and the
            // method reports no VPN.
            e.printStackTrace();
        }
        return false;
    }
}
