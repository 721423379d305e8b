/*
 * Shared set of service-name constants, one per backend area, that network code looks up through
 * this interface. Each field is implicitly public static final, but its value comes from a
 * StringDecoder.decode call rather than a literal. Because of that, none of them counts as a
 * compile-time constant: callers read the field at run time instead of inlining the value, and
 * every call to decode runs once, when the interface is first initialized. Adding a field here
 * adds one more decode call at that first use.
 */
package com.xm.ark.base.net;

import com.obraren.step_obraren.StringDecoder;

/**
 * 定义服务名称
 **/
public interface IServerFunName {

    /**
     * 主干服务
     */
    String MAIN_SERVICE = StringDecoder.decode("");

    /**
     * 新闻服务
     */
    String NEWS_SERVICE = StringDecoder.decode("");

    /**
     * 神策服务
     */
    String SHENCE_SERVICE = StringDecoder.decode("");

    /**
     * 配置服务
     */
    String CONFIG_SERVICE = StringDecoder.decode("");

    /**
     * ADP服务
     */
    String ADP_SERVICE = StringDecoder.decode("");

    /**
     * adp 服务辅助接口
     **/
    String ADP_ASSIST_SERVICE = StringDecoder.decode("");

    /**
     * 活動接口服务
     */
    String ACTIVITY = StringDecoder.decode("");


    /**
     * 开屏接口
     */
    String OPEN_SERVICE = StringDecoder.decode("");

    /**
     * 货币接口
     */
    String CURRENCY_SERVICE = StringDecoder.decode("");

    /**
     * 用户體系相关接口
     */
    String ACCOUNT_SERVICE = StringDecoder.decode("");

    /**
     * 通用sdk服务接口
     */
    String COMMERCE_SDK_SERVICE = StringDecoder.decode("");

    /**
     * 通用接口
     **/
    String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");


    /**
     * 归因相关接口
     **/
    String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");

    /**
     * 分销相关接口
     **/
    String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");

    /**
     * 支付相关接口
     **/
    String COMMERCE_PAY_SERVICE = StringDecoder.decode("");

    /**
     * 数据采集相关接口
     **/
    String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");

    /**
     * 金币获取相关接口
     **/
    String COMMERCE_COIN_SERVICE = StringDecoder.decode("");


    /**
     * 开屏相关接口
     **/
    String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");

    /**
     * 内容数据源相关接口
     **/
    String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");

    String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");

    /**
     * 数据相关接口
     **/
    String COMMERCE_DATA_SERVICE = StringDecoder.decode("");

    /**
     * 链接服务相关接口
     **/
    String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
}
