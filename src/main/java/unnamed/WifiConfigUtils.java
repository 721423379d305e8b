/*
 * Maps Wi-Fi security settings between scan results, saved WifiConfiguration objects and four
 * security labels, and finds saved networks. detectSecurity reads a ScanResult's capabilities
 * string and getSecurityType reads a configuration's key-management bits; both return one of the
 * four label constants, so findExistingConfig and findConfigForScan can compare a candidate with
 * each saved network by label. applySecurity works the other way, clearing a configuration's bit
 * sets and filling them for a given label and password. Both lookups need location and Wi-Fi state
 * permissions and return null when nothing matches or the saved list is unavailable.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * All util methods related {@link WifiConfiguration}.
 *
 */
public final class WifiConfigUtils {

    // Wifi security types.
    static final String securityOpen = com.obraren.step_obraren.StringDecoder.decode("");
    /**
     * These labels are matched by contains against scan capabilities in detectSecurity and by
     * equals in applySecurity, so a caller must pass one of these constants.
     */
    static final String securityWep = com.obraren.step_obraren.StringDecoder.decode("");
    static final String securityWpa = com.obraren.step_obraren.StringDecoder.decode("");
    static final String securityWpa2 = com.obraren.step_obraren.StringDecoder.decode("");

    /**
     * Search for an existing {@link WifiConfiguration} that matches specified SSID or BSSID and
     * Security.
     *
     * @param wifiManager WifiManager object.
     * @param config {@link WifiConfiguration} to find existing configuration for.
     * @return Existing configuration, null if there's no matched configuration.
     */
    @Nullable
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static WifiConfiguration findExistingConfig(@NonNull final WifiManager wifiManager,
                                                @NonNull final WifiConfiguration config) {
        final String ssid = config.SSID;
        // A null or empty SSID returns null before WifiManager is queried.
        if (ssid == null || ssid.isEmpty()) {
            return null;
        }

        // A null BSSID becomes an empty string so the equals call below never runs on null.
        final String bssid = config.BSSID != null ? config.BSSID : "";
        final String networkSecurity = getSecurityType(config);

        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        // A null saved-network list is logged and treated as no match.
        if (networks == null) {
            WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode(""));
            return null;
        }

        for (WifiConfiguration network : networks) {
            // A network matches when its BSSID or its SSID equals the candidate's and its security
            // label is the same; the first match in list order wins. For example, with candidate
            // SSID "Home" labelled WPA, a saved "Home" labelled WEP is skipped and a later "Home"
            // labelled WPA is returned. config.SSID is compared as given, so it must be in the
            // same quoted form the saved networks use.
            if ((bssid.equals(network.BSSID) || ssid.equals(network.SSID)) &&
                    ObjectUtils.areEqual(networkSecurity, getSecurityType(network))) {
                return network;
            }
        }

        WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode("") + ssid);
        return null;
    }

    static String detectSecurity(@NonNull final ScanResult scanResult) {
        // Checks run WEP, then WPA, then WPA2, and each hit overwrites the last, so capabilities
        // containing both the WPA and WPA2 labels give WPA2; with no hit the result stays open.
        String security = securityOpen;
        if (scanResult.capabilities.contains(securityWep)) {
            security = securityWep;
        }
        if (scanResult.capabilities.contains(securityWpa)) {
            security = securityWpa;
        }
        if (scanResult.capabilities.contains(securityWpa2)) {
            security = securityWpa2;
        }

        WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode("") + scanResult.capabilities);
        WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode("") + security);
        return security;
    }

    public static String getSecurityType(@NonNull final WifiConfiguration wifiConfiguration) {
        // Bits are checked in the order NONE, EAP or 802.1X, then WPA_PSK, and each hit overwrites
        // security, so a configuration with both WPA_EAP and WPA_PSK set reports WPA. With NONE
        // set, the label is WEP only when wepKeys[0] is non-null and open otherwise. securityFlags
        // collects every label that matched for the log, but only the last one is returned.
        String security = securityOpen;
        List<String> securityFlags = new ArrayList<>();

        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
            if (wifiConfiguration.wepKeys[0] != null) {
                security = securityWep;
            }
            securityFlags.add(security);
        }

        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            security = securityWpa2;
            securityFlags.add(security);
        }

        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            security = securityWpa;
            securityFlags.add(security);
        }

        WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode("") + securityFlags);
        return security;
    }

    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static void applySecurity(@NonNull final WifiConfiguration wifiConfiguration,
                              final String security,
                              @NonNull final String password) {
        // All five bit sets are cleared first so bits from the old security do not remain; without
        // this, switching a WPA configuration to open would keep WPA_PSK set, and getSecurityType
        // would still report WPA.
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();

        WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode("") + security);
        // security is compared with equals on the argument, so it must not be null.
        if (security.equals(securityOpen)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        } else if (security.equals(securityWep)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

            // The password is stored as given when PasswordValidator accepts it, and is otherwise
            // wrapped by ensureQuoted.
            if (PasswordValidator.isValid(password)) {
                wifiConfiguration.wepKeys[0] = password;
            }
            else {
                wifiConfiguration.wepKeys[0] = JsonQuoteUtil.ensureQuoted(password);
            }
        } else if (security.equals(securityWpa)) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

            // The same choice as for WEP, but decided by a regular expression match instead of
            // PasswordValidator.
            if (password.matches(com.obraren.step_obraren.StringDecoder.decode(""))) {
                wifiConfiguration.preSharedKey = password;
            }
            else {
                wifiConfiguration.preSharedKey = JsonQuoteUtil.ensureQuoted(password);
            }
        } else if (security.equals(securityWpa2)) {
            // Sets the WPA_EAP and IEEE8021X bits, which getSecurityType reads back as the WPA2
            // label; this branch always quotes the password.
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

            wifiConfiguration.preSharedKey = JsonQuoteUtil.ensureQuoted(password);
        } else {
            // An unknown label is only logged, and the configuration is left with every bit set
            // cleared.
            WifiLogger.log(com.obraren.step_obraren.StringDecoder.decode("") + security);
        }
    }

    /**
     * Search for an existing {@link WifiConfiguration} that matches specified SSID or BSSID and
     * Security.
     *
     * @param wifiManager WifiManager object.
     * @param scanResult {@link ScanResult} to find existing configuration for.
     * @return Existing configuration, null if there's no matched configuration.
     */
    @Nullable
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static WifiConfiguration findConfigForScan(@NonNull final WifiManager wifiManager,
                                                @NonNull final ScanResult scanResult) {
        // Both SSID and BSSID must be non-null and non-empty, or the lookup returns null at once.
        if (scanResult.BSSID == null
                || scanResult.SSID == null || scanResult.SSID.isEmpty() || scanResult.BSSID.isEmpty()) {
            return null;
        }

        // The scan SSID is quoted before it is compared with saved SSIDs, while the BSSID is
        // compared as given.
        final String ssid = JsonQuoteUtil.ensureQuoted(scanResult.SSID);
        final String bssid = scanResult.BSSID;
        final String networkSecurity = detectSecurity(scanResult);

        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        // Unlike findExistingConfig, a null list returns null without logging.
        if (networks == null) return null;

        for (WifiConfiguration network : networks) {
            // Same rule as findExistingConfig, but the candidate's label comes from the scan's
            // capabilities and each saved network's label comes from its key-management bits.
            if ((bssid.equals(network.BSSID) || ssid.equals(network.SSID)) &&
                    ObjectUtils.areEqual(networkSecurity, getSecurityType(network))) {
                return network;
            }
        }

        return null;
    }
}
