package unnamed

import java.nio.Buffer

/**
 * Tries disposeing the given Buffer if it implemented DisposeableBuffer
 */
fun disposeBuffer(buffer: Buffer) {
    if (buffer is DisposableBuffer) {
        buffer.dispose()
    }
}
