/*
 * Contract for code that receives an Activity together with a typed result callback.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback<T> {
    void onActivity(Activity activity, ResultCallback<T> callback);
}
