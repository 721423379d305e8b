/*
 * Fastjson-mapped Wi-Fi connection settings (password, SSID, BSSID and a timeout), with a toString
 * that joins the four values after decoded labels.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

public class WifiConfig {
    @JSONField(name = "password")
    public String password;
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "timeOutMillis")
    public long timeOutMillis=30*1000;

    @Override
    public String toString() {
        return StringDecoder.decode("")+ssid+""+
                StringDecoder.decode("")+bssid+""+
                StringDecoder.decode("")+password+""+
                StringDecoder.decode("")+timeOutMillis+"";
    }
}
