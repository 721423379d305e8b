/*
 * Opens an ARouter route parsed from a URI string, and returns at once on null or empty input.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object RouterNavigator {
    fun navigate(s: String?, context: Context?) {
        if (s == null || s.isEmpty()) return
        try {
            // onLost only defers to the superclass and onArrival does nothing, so the caller gets
            // no signal of the outcome. Exceptions from building or navigating are printed and
            // swallowed.
            ARouter.getInstance().build(Uri.parse(s)).navigation(context, object : NavCallback() {
                override fun onLost(postcard: Postcard) {
                    super.onLost(postcard)
                }
                override fun onArrival(postcard: Postcard) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
