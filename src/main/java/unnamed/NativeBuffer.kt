/*
 * Allocates direct buffers in native byte order. The float variant counts in floats, so size 4
 * reserves 16 bytes.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateByteBuffer(size: Int): ByteBuffer {
    return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).apply { limit(capacity()) }
}

fun allocateFloatBuffer(size: Int): FloatBuffer {
    return allocateByteBuffer(Float.SIZE_BYTES * size).asFloatBuffer()
}
