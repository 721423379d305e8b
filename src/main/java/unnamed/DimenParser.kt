/*
 * Converts a dp string to pixels using the system display metrics. For example, "16" at density 2
 * gives 32, and non-numeric text throws NumberFormatException.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * 把以 dp 为单位的尺寸文本换算为像素；空文本为 0
 */
fun parse(dp: String): Float {
    if (dp.isEmpty()) {
        return 0f
    }
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
