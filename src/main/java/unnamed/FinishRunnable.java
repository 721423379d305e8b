/*
 * When run, calls A1.setShowing(false) and then finish() on the held A1 instance, in that order.
 */
package unnamed;

import com.github.common.A1;

public class FinishRunnable implements Runnable{

    public final A1 activity;

    public FinishRunnable(A1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        A1.setShowing(false);
        activity.finish();
    }
}
