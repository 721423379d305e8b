/*
 * Lets a caller ask whether a given view can still scroll forward or backward.
 */
package unnamed;

import android.view.View;

public interface ScrollCheck {
    boolean canScrollForward(View view);

    boolean canScrollBackward(View view);
}
