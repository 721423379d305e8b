/*
 * Groups Java-static helpers on the ViewExt companion. Each one throws NullPointerException on
 * entry without reading its argument, so no call ever returns a value or a lambda.
 */
package com.quavafen.stepaward.base.utils.ktx

class ViewExt {

    companion object {

        @JvmStatic
        fun setTagValue(target: ViewExt, value: String) {
            // None of the declared return types is ever reached, so a caller of any of these
            // helpers gets a NullPointerException.
            throw NullPointerException()
        }

        @JvmStatic
        fun getParentView(target: ViewExt): () -> Unit {
            throw NullPointerException()
        }

        @JvmStatic
        fun getContextView(target: ViewExt): () -> Unit {
            throw NullPointerException()
        }

        @JvmStatic
        fun getViewId(target: ViewExt): Long {
            throw NullPointerException()
        }

        @JvmStatic
        fun getViewCount(target: ViewExt): Int {
            throw NullPointerException()
        }

        @JvmStatic
        fun getRootView(target: ViewExt): () -> Unit {
            throw NullPointerException()
        }

        @JvmStatic
        fun isViewAttached(target: ViewExt): Boolean {
            throw NullPointerException()
        }

        @JvmStatic
        fun getViewTime(target: ViewExt): Long {
            throw NullPointerException()
        }
    }
}
