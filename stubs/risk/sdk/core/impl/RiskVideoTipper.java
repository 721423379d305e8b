// Stand-in for the risk SDK's RiskVideoTipper (risk.sdk.core.impl), which no registry serves.
// It reports no risk: it shows no tip over a reward video.
package risk.sdk.core.impl;

import android.content.Context;

public class RiskVideoTipper {

    public RiskVideoTipper(Context context) {
    }

    public void showTip(boolean risky) {
    }

    public void update(boolean checking) {
    }
}
