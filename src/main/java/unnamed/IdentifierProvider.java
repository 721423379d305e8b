/*
 * Builds an identifier string on first use and returns the cached copy afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceInfo;

public class IdentifierProvider {

    /**
     * Process-wide cache; null or empty counts as absent, so an empty result is rebuilt on the
     * next call.
     */
    private static String cachedIdentifier;

    public static String getCachedIdentifier(Context context) {
        if (!TextUtils.isEmpty(cachedIdentifier)) {
            String cached = cachedIdentifier;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cached;
        }

        // A non-empty prefix from the router's provider is joined with the device Android ID;
        // otherwise the product id is wrapped in decoded strings and the context goes unused.
        String identifier = ProviderRouter.getInstance().getMnProvider().getIdentifierPrefix();
        if (TextUtils.isEmpty(identifier)) {
            String prdId = ProviderRouter.getInstance().getMnProvider().getPrdId();
            identifier = StringDecoder.decode("") + prdId + StringDecoder.decode("");
        } else {
            identifier = identifier + DeviceInfo.getAndroidId(context);
        }

        cachedIdentifier = identifier;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return identifier;
    }
}
