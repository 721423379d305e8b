/*
 * Wraps a possibly null shared EGL context for GlResourceBase and frees its resources either on
 * explicit release or when finalized.
 */
package unnamed

import android.opengl.EGLContext

class GlResourceHolder @JvmOverloads constructor(
    sharedContext: EGLContext?,
    flags: Int
) : GlResourceBase(EglContextWrapper(sharedContext), flags) {
    protected fun finalize() {
        release()
    }

    fun release() {
        super.releaseResources()
    }

    companion object
}
