// Stand-in for the risk SDK's RiskStateReceiver (risk.sdk.core.impl), which no registry serves.
// The caller registers it for the network changes; it reports no risk.
package risk.sdk.core.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RiskStateReceiver extends BroadcastReceiver {

    public final Context context;

    public RiskStateReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
