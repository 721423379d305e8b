/*
 * Helpers that switch a View between gone and visible, attach click handlers that also report the
 * click to Sensors Data auto-tracking, and build rounded backgrounds with DrawableCreator. The
 * three background helpers follow one path: parse the four corner radii in top-left, top-right,
 * bottom-right, bottom-left order, parse any stroke width, convert colors with Color.parseColor,
 * then assign the built drawable. An exception anywhere in that path skips the assignment, so the
 * view keeps its earlier background.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.step_obraren.StringDecoder

/**
 * A null view is ignored, and a view already GONE is not reassigned, so repeated calls change
 * nothing.
 */
fun hide(view: View?) {
    if (view != null && view.visibility != View.GONE) {
        view.visibility = View.GONE
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

fun show(view: View?) {
    if (view != null && view.visibility != View.VISIBLE) {
        view.visibility = View.VISIBLE
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * A null view registers nothing; otherwise each click runs onClick first and only then reports the
 * clicked view, so an exception from onClick prevents the tracking call.
 */
fun <T : View?> setClickListener(view: T, onClick: Supplier<Unit>) {
    view?.setOnClickListener { v: View? ->
        onClick.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

fun setGradientStrokeBackground(
    view: View,
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    topLeft: String,
    topRight: String,
    bottomRight: String,
    bottomLeft: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            parse(topLeft),
            parse(topRight),
            parse(bottomRight),
            parse(bottomLeft)
        )
        builder.setStrokeWidth(parse(strokeWidth))
        // Color.parseColor accepts forms such as "#FF0000", which becomes 0xFFFF0000, and throws
        // IllegalArgumentException for unknown strings, which the catch below absorbs before the
        // background is set.
        builder.setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
        view.background = builder.build()
    } catch (e: Exception) {
        // the error text is built and then discarded
        StringDecoder.decode("") + e.message
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

fun setRoundedSolidBackground(
    view: View,
    @Size(min = 1) color: String,
    topLeft: String,
    topRight: String,
    bottomRight: String,
    bottomLeft: String
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(parse(topLeft),parse(topRight),parse(bottomRight),parse(bottomLeft))

        // Only a solid fill is set here, with no stroke or gradient.
        builder.setSolidColor(Color.parseColor(color))
        view.background = builder.build()
    } catch (e: Exception) {
        // the error text is built and then discarded
        StringDecoder.decode("") + e.message
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

fun setStrokeBackground(
    view: View,
    @Size(min = 1) strokeColor: String,
    topLeft: String,
    topRight: String,
    bottomRight: String,
    bottomLeft: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            parse(topLeft),
            parse(topRight),
            parse(bottomRight),
            parse(bottomLeft)
        )
        builder.setStrokeWidth(parse(strokeWidth))
        // Only the stroke color is set here, with no solid or gradient fill.
        builder.setStrokeColor(Color.parseColor(strokeColor))
        view.background = builder.build()
    } catch (e: Exception) {
        // the error text is built and then discarded
        StringDecoder.decode("") + e.message
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}
