/*
 * track sends one SensorsTracker event with a decoded name and null properties.
 */
package unnamed

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.statistics.SensorsTracker

/**
 * 授权结果的埋点（事件名与别的事件名一样被去掉了）
 */
object AuthTracker {

    fun track() {
        SensorsTracker.trackEvent(StringDecoder.decode(""), null)
    }
}
