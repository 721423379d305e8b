/*
 * Reports the static orientation field, initialised to SCREEN_ORIENTATION_UNSPECIFIED, for a
 * non-null activity, and 0 when the activity is null.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationHelper {

    private static int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static int getOrientation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return orientation;
    }
}
