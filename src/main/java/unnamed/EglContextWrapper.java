/*
 * Wraps the EGL context that a new context should share with, mapping null to EGL_NO_CONTEXT so
 * the new context shares with nothing.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;

/**
 * 要共享的 EGL 上下文；没有时为 EGL_NO_CONTEXT
 */
public class EglContextWrapper {

    private final EGLContext nativeContext;

    public EglContextWrapper(EGLContext sharedContext) {
        this.nativeContext = sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext;
    }

    public EGLContext getNative() {
        return nativeContext;
    }
}
