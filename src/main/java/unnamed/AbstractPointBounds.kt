package unnamed

import android.graphics.RectF

abstract class AbstractPointBounds : FloatBufferHolder() {
    private val dimensions = 2
    final override fun getDimensions(): Int = dimensions

    fun computeBounds(rect: RectF) {
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        var index = 0
        while (getBuffer().hasRemaining()) {
            val v = getBuffer().get()
            if (index % 2 == 0) {
                minX = minOf(minX, v)
                maxX = maxOf(maxX, v)
            } else {
                maxY = maxOf(maxY, v)
                minY = minOf(minY, v)
            }
            index++
        }
        getBuffer().rewind()
        rect.set(minX, maxY, maxX, minY)
    }
}
