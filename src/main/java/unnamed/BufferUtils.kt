package unnamed

import java.nio.Buffer
import com.otaliastudios.opengl.types.Disposable as DisposableBuffer

/**
 * Tries disposeing the given Buffer if it implemented DisposeableBuffer
 */
fun disposeBuffer(buffer: Buffer) {
    if (buffer is DisposableBuffer) {
        buffer.dispose()
    }
}
