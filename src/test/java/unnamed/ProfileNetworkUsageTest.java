/*
 * Checks that ProfileNetworkUsage reports the WiFi name once location permission is granted
 * through PermissionGuideActivity. The connectivity shadow reports a connected WiFi network and
 * the WiFi shadow an SSID of home. A listener set by reflection collects every product value it
 * receives. The test grants the permission, builds the guide from the intent start recorded, idles
 * the looper, and checks the last name delivered.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.utils.permission.PermissionGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileNetworkUsageTest {

    @Test
    public void theWifiNameIsDeliveredOnceLocationIsGrantedThroughTheGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An active, connected TYPE_WIFI network, so that start takes its WiFi path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo info = wifi.getConnectionInfo();
        // The SSID is set on the current connection info, which is then put back so that
        // getConnectionInfo returns it.
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);
        ProfileNetworkUsage usage = ProfileNetworkUsage.getInstance(app);
        List<String> names = new ArrayList<>();
        Field listener = ProfileNetworkUsage.class.getDeclaredField("listener"); // no code sets it
        listener.setAccessible(true);
        // Only the product argument is recorded; it carries the network name.
        listener.set(usage, (NetworkUsageListener) (state, product, left, enough) -> names.add(product));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

        usage.start(activity); // the location permission (its name stripped) is not granted: the guide opens
        Intent guide = shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions("");
        // Building the guide from the exact intent start sent lets it run with whatever start put
        // in that intent.
        Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The name comes back in quotes, as the expected value shows. The last delivery is the one
        // checked, since calls made before the grant may report something else.
        assertEquals("\"home\"", names.get(names.size() - 1));
    }
}
