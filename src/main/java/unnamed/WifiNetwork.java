/*
 * Holds one Wi-Fi scan result for fastjson, using fixed JSON key names for the annotated fields.
 * setLevel stores the signal level and also derives a SignalStrength bucket from it, and toString
 * prints every field.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.wifi.SignalStrength;
import com.obraren.step_obraren.StringDecoder;

/**
 * Wifi 网络信息
 */

public class WifiNetwork {

    @JSONField(name = "open")
    public boolean open;

    /**
     * The key is upper-case SSID even though the field name is lower case; BSSID follows the same
     * pattern.
     */
    @JSONField(name = "SSID")
    public String ssid;

    @JSONField(name = "BSSID")
    public String bssid;


    @JSONField(name = "capabilities")
    public String capabilities;

    @JSONField(name = "level")
    public int level;

    @JSONField(name = "connected")
    public boolean connected;

    @JSONField(name = "saved")
    public boolean saved;

    public int networkId;

    /**
     * Set only by setLevel; it stays null if the public level field is assigned directly.
     */
    private SignalStrength signalStrength;

    public WifiNetwork() {

    }

    /**
     * Boundaries are inclusive on the stronger side: -49 gives STRONG, -50 gives STRONGER, -70
     * gives WEAKER, and -80 or any positive value such as 5 gives WEAK.
     */
    public void setLevel(int level) {
        this.level=level;
        if (level > -50 && level <= 0) {
            signalStrength = SignalStrength.STRONG;
        } else if (level > -70 && level <= -50) {
            signalStrength = SignalStrength.STRONGER;
        } else if (level > -80 && level <= -70) {
            signalStrength = SignalStrength.WEAKER;
        } else {
            signalStrength = SignalStrength.WEAK;
        }
    }

    @Override
    public String toString() {
        // String fields are followed by a closing quote and the text ends with a brace.
        return StringDecoder.decode("") + ssid + '\'' +
                StringDecoder.decode("") + bssid + '\'' +
                StringDecoder.decode("") + capabilities + '\'' +
                StringDecoder.decode("") + level +
                StringDecoder.decode("") + connected +
                StringDecoder.decode("") + open +
                StringDecoder.decode("") + saved +
                StringDecoder.decode("") + networkId +
                StringDecoder.decode("") + signalStrength +
                '}';
    }
}
