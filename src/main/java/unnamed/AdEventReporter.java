/*
 * report writes String.valueOf of the event, which uses Builder.toString, to the error log through
 * LogUtils.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 上报一次广告事件（展示、点击……）给 UROI 广告统计
 */
public class AdEventReporter {

    public static void report(AdEventBuilder.Builder event) {
        LogUtils.e(StringDecoder.decode(""), String.valueOf(event));
    }
}
