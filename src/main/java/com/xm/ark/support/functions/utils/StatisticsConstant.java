/*
 * Holds statistics identifiers for the lucky wheel, idiom quiz and sign-in welfare pages, each
 * decoded once from an encoded string into a static constant.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringDecoder;

public class StatisticsConstant {

    /**
     * 幸运大转盘
     */
    public final static String WheelFragment_Activity = StringDecoder.decode("AA==");

    /**
     * 成语答题
     */
    public final static String IdiomAnswerFragment_Activity = StringDecoder.decode("Aw==");

    /**
     * 签到福利
     */
    public final static String SdkSignFuliActivity_Activity = StringDecoder.decode("BA==");
}
