// Stand-in for the risk SDK's RiskInitializer (risk.sdk.core.impl), which no registry serves: it starts nothing.
package risk.sdk.core.impl;

import android.content.Context;

public class RiskInitializer {

    public RiskInitializer(Context context) {
    }
}
