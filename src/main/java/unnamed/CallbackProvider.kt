/*
 * Declares an ARouter service contract that reports a nullable boolean status through a callback
 * and shows an interstitial given a Context.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface CallbackProvider : IProvider {
    fun queryStatus(callback: Function1<Boolean?, Unit>)
    fun showInterstitial(context: Context, onClose: Supplier<Unit>)
}
