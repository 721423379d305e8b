// Stand-in for the risk SDK's RiskDialogLauncher (risk.sdk.core.impl), which no registry serves.
// It reports no risk: whatever it is told, it shows no risk dialog.
package risk.sdk.core.impl;

import android.content.Context;

public class RiskDialogLauncher {

    public RiskDialogLauncher(Context context) {
    }

    public void launch(boolean ipChanged, String deviceState, boolean networkChanged, Boolean sensorRisk,
                       boolean virtualApk, boolean rewardClosed, Object extra, Object callback) {
    }
}
