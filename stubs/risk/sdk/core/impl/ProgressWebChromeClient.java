// Stand-in for the risk SDK's init state (risk.sdk.core.impl.ProgressWebChromeClient, as the code names it), which no
// registry serves: the init steps that are done, and a latch that the waiting step is released by.
package risk.sdk.core.impl;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

public class ProgressWebChromeClient {

    public final SparseBooleanArray states = new SparseBooleanArray();
    public final CountDownLatch latch;

    public ProgressWebChromeClient(int count) {
        latch = new CountDownLatch(count);
    }
}
