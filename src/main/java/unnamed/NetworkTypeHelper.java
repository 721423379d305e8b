/*
 * Converts the current NetworkUtils network type into a name string, using one decoded string per
 * listed enum constant and a default for the rest.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkTypeHelper {

    public static String getNetworkTypeName(Context context) {
        String mNetworkName;
        NetworkUtils.NetworkType mNetworkType2 = NetworkUtils.getNetworkType();
        // Each listed case assigns its own name and breaks. Any constant not listed here falls to
        // default, so every type gets a name.
        switch (mNetworkType2) {
            case NETWORK_ETHERNET:
                mNetworkName = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                mNetworkName = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                mNetworkName = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                mNetworkName = StringDecoder.decode("");
                break;
            case NETWORK_2G:
                mNetworkName = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                mNetworkName = StringDecoder.decode("");
                break;
            // NETWORK_NO means there is no connection, which is separate from NETWORK_UNKNOWN, a
            // connection of an unrecognized type.
            case NETWORK_NO:
                mNetworkName = StringDecoder.decode("");
                break;
            default:
                mNetworkName = StringDecoder.decode("");
                break;
        }
        return mNetworkName;
    }
}
