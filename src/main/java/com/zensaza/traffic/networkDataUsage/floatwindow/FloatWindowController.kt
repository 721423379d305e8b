package com.zensaza.traffic.networkDataUsage.floatwindow

import android.view.View

import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowManager
import com.zensaza.traffic.bean.FloatViewBean
import com.obraren.step_obraren.StringDecoder

import unnamed.DismissListener

/**
 * Process-wide singleton that holds the floating window's view, bean, listener and display flags.
 * dismiss hides the window through FloatWindowManager, resets the flags and then notifies the one
 * registered listener.
 */
object FloatWindowController {

    val TAG = StringDecoder.decode("")
    private val KEY_NAME = StringDecoder.decode("")
    private val LABEL = StringDecoder.decode("")
    private val TITLE = StringDecoder.decode("")

    /**
     * Set to false by dismiss.
     */
    private var isShowing = false
    /**
     * Set back to true by dismiss.
     */
    private var canShow = true


    private var floatView: View? = null
    /**
     * One FloatViewBean instance lives as long as the controller.
     */
    private val viewBean: FloatViewBean = FloatViewBean()
    private var dismissListener: DismissListener? = null
    private var enabled = true

    fun setDismissListener(listener: DismissListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        dismissListener = listener
    }

    fun dismiss() {
        FloatWindowManager.hide()
        // Flags are reset before the listener runs, so the controller is already in its closed
        // state when onDismiss is called.
        canShow = true
        isShowing = false
        // No listener is notified while none has been set.
        dismissListener?.onDismiss()
    }

    fun getFloatView(): View? {
        // Returns the view currently held, or null when none is stored.
        return floatView
    }

}
