/*
 * Two-dimensional vertex data whose axis-aligned bounds come from one pass over the shared vertex
 * buffer. The buffer is rewound to zero once the pass ends.
 */
package unnamed

import android.graphics.RectF
import com.otaliastudios.opengl.draw.GlDrawable as FloatBufferHolder

abstract class AbstractPointBounds : FloatBufferHolder() {
    private val dimensions = 2
    final override val coordsPerVertex: Int get() = dimensions

    fun computeBounds(rect: RectF) {
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        var index = 0
        while (vertexArray.hasRemaining()) {
            val v = vertexArray.get()
            // Even positions are x and odd ones are y, counted from the buffer's current position,
            // so reading must start on a vertex boundary.
            if (index % 2 == 0) {
                minX = minOf(minX, v)
                maxX = maxOf(maxX, v)
            } else {
                maxY = maxOf(maxY, v)
                minY = minOf(minY, v)
            }
            index++
        }
        vertexArray.rewind()
        // Top gets maxY and bottom gets minY, so vertices (0,0) and (2,3) give left 0, top 3,
        // right 2, bottom 0. With nothing remaining, the Float.MAX_VALUE starting values are
        // stored.
        rect.set(minX, maxY, maxX, minY)
    }
}
