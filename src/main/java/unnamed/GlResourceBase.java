package unnamed;

import com.otaliastudios.opengl.core.EglNativeCore;
import com.otaliastudios.opengl.internal.EglContext;

/**
 * EGL 显示与上下文：由 egloo 的 EglNativeCore 创建，releaseResources 释放它们
 */
public class GlResourceBase extends EglNativeCore {

    public GlResourceBase(EglContextWrapper sharedContext, int flags) {
        super(new EglContext(sharedContext.getNative()), flags);
    }

    public void releaseResources() {
        // EglNativeCore.release is internal to egloo: from Java it is reached under its compiled name
        release$library_release();
    }
}
