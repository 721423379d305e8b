/*
 * Buffer whose native memory is released explicitly by calling dispose.
 */
package unnamed

/**
 * 可主动释放本地内存的缓冲区
 */
interface DisposableBuffer {
    fun dispose()
}
