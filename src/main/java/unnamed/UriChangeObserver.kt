/*
 * Forwards content-change callbacks that carry a non-null URI to one settable listener, dispatched
 * through the handler given at construction.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class UriChangeObserver(handler: Handler) : ContentObserver(handler) {

    /**
     * Only one listener is held, so setting another replaces it, and changes arriving before one
     * is set are dropped.
     */
    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri != null) {
            listener?.onUriChanged(selfChange, uri)
        }
    }


    interface Listener {
        fun onUriChanged(selfChange: Boolean, uri: Uri?)
    }

}
