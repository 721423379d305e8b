/*
 * Decorates a CompletionCallback: on completion it records an analytics call, resets three
 * UsagePrefs entries to false or empty, and then forwards to the wrapped callback, if there is
 * one.
 */
package com.elravo.tool.launch

import android.os.Build
import com.app.utils.AnalyticsTracker
import com.obraren.step_obraren.StringDecoder
import unnamed.CompletionCallback
import unnamed.UsagePrefs

class PrivacyListenerWrapper(
    private val delegate: CompletionCallback?
) : CompletionCallback {

    override fun onComplete() {
        AnalyticsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""))
        UsagePrefs.setPersistedFlag(false)
        UsagePrefs.setValue("")
        UsagePrefs.setStoredFlag(false)
        delegate?.onComplete()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("")
        }
    }
}
