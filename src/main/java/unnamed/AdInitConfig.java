/*
 * A one-method contract that answers whether a given Activity is excluded.
 */
package unnamed;

import android.app.Activity;

public interface AdInitConfig {

    boolean isExcluded(Activity activity);
}
