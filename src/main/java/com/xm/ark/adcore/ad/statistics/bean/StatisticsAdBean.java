/*
 * Holds the statistics for one ad request or impression as a mutable bean that extends
 * StatisticsAdBaseBean: strategy and module ids, source and placement details, ecpm values,
 * limits, cache and pool comparisons, and a set of timestamps. makeCommonStatisticsAdBean seeds a
 * new bean from a PositionConfigBean, and callers fill in the other fields through setters as the
 * request moves forward. The *Take methods derive durations from two stored timestamps, or from
 * one stored timestamp and the current SystemClock.uptimeMillis(). They clamp negative results to
 * 0 and return 0 when the starting mark is unset. equals and hashCode read the same fields in the
 * same order, so any setter that changes a compared value also changes the bean's hash. The
 * initial value of isOpenShare and every call to setOpenShare are gated on the global
 * AdConfigManager.isOpenShare() switch.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告请求事件统计的数据实体
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * 未设置
     */
    public static final int NOT_SET = -1;

    /**
     * 缓存事件：已过期
     */
    public static final int CACHE_EVENT_EXPIRED = 1;

    /**
     * 缓存事件：已展示
     */
    public static final int CACHE_EVENT_HAD_SHOW = 2;

    /**
     * 缓存事件：移除
     */
    public static final int CACHE_EVENT_REMOVE = 3;

    /**
     * 实时请求
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;

    /**
     * 启动预加载
     */
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;

    /**
     * 展示后预加载
     */
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;

    /**
     * 缓存比较
     */
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;

    /**
     * 高ecpm补充
     */
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;

    /**
     * 限制的类型：产品限制
     */
    public static final int LIMIT_PRODUCT = 1;

    /**
     * 限制的类型：广告位类型限制
     */
    public static final int LIMIT_AD_POS_TYPE = 2;

    /**
     * 限制的类型：源限制
     */
    public static final int LIMIT_SOURCE = 3;

    /**
     * 限制的类型：代码位限制
     */
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * 策略来自请求
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");

    /**
     * 策略来自缓存
     */
    public static final String STG_FROM_CACHE = StringDecoder.decode("");

    /**
     * 策略来自请求并比较ecpm
     */
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");

    /**
     * 策略来自高ecpm池
     */
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /**
     * 广告来自请求
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");

    /**
     * 广告来自缓存
     */
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * 非补充场景
     */
    public static final int FILL_TYPE_NORMAL = 0;

    /**
     * 从虚拟广告位补充
     */
    public static final int FILL_TYPE_V_AD_POS = 1;

    /**
     * 从广告共享池补充
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;

    /**
     * 从高ecpm池补充
     */
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;


    /**
     * 策略类型
     */
    private String stgType;

    /**
     * 策略id
     */
    private String stgId;

    /**
     * 策略名称
     */
    private String stgName;

    /**
     * 人群id
     */
    private String crowdId;

    /**
     * 模块id
     */
    private String adModule;

    /**
     * 模块名称
     */
    private String adModuleName;

    /**
     * 配置结果返回数据code
     */
    private int configResultCode;

    /**
     * 配置结果返回信息描述
     */
    private String configResultMessage;

    /**
     * 展示类型
     */
    private String impressionType;

    /**
     * 分层最佳等待时间
     */
    private long stratifyBestWaiting = NOT_SET;

    /**
     * 填充数量
     */
    private int fillCount;

    /**
     * 单位请求数量
     */
    private int unitRequestNum;

    /**
     * 单位请求类型
     */
    private String unitRequestType;

    /**
     * 广告展示的次序
     */
    private int impressionOrder;

    /**
     * 广告源id
     */
    private String sourceId;

    /**
     * 广告位id
     */
    private String placementId;

    /**
     * 媒介标识
     */
    private String mediation;

    /**
     * 媒介id
     */
    private String mediationId;

    /**
     * 广告类型
     */
    private int adType;

    /**
     * 广告样式
     */
    private String adStyle;

    /**
     * 广告样式名称
     */
    private String adStyleName;

    /**
     * 广告模式
     */
    private String adMode;

    /**
     * 广告源优先级
     */
    private String priority;

    /**
     * 广告源权重
     */
    private int weight;

    /**
     * 广告源ecpm
     */
    private double adEcpm;

    /**
     * 广告源报价
     */
    private double adEcpmReveal;

    /**
     * 广告主
     */
    private String advertiser;

    /**
     * 广告标题
     */
    private String adTitle;

    /**
     * 广告描述
     */
    private String adDesc;

    /**
     * 广告图标
     */
    private String adIcon;

    /**
     * 广告原图
     */
    private String adImage;

    /**
     * 开始请求广告时间
     */
    private long startRequestTime;

    /**
     * 请求广告完成时间
     */
    private long finishRequestTime;

    /**
     * S2S拉取价格完成时间
     */
    private long s2sRequestPriceTime;

    /**
     * S2S开始拉取物料时间
     */
    private long s2sStartRequestMaterialTime;

    /**
     * S2S拉取物料完成时间
     */
    private long s2sRequestMaterialTime;

    /**
     * 广告展示时间
     */
    private long startShowTime;

    /**
     * 广告展示前的时间
     */
    private Long beforeShowTime;

    /**
     * 缓存广告位id
     */
    private String cachePlacementId;

    /**
     * 缓存广告源id
     */
    private String cacheSourceId;

    /**
     * 缓存广告ecpm
     */
    private double cachePlacementEcpm = -1d;

    /**
     * 缓存广告的优先级
     */
    private String cachePlacementPriority;

    /**
     * 当前广告位id
     */
    private String currentPlacementId;

    /**
     * 当前广告源id
     */
    private String currentSourceId;

    /**
     * 当前广告位ecpm
     */
    private double currentPlacementEcpm = -1d;

    /**
     * 当前广告位优先级
     */
    private String currentPlacementPriority;

    /**
     * 推广产品ecpm
     */
    private Double promotionPrdEcpm;

    /**
     * 广告池缓存广告ecpm
     */
    private double adPoolCachePlacementEcpm = -1d;

    /**
     * 广告池广告位id
     */
    private String adpoolAdposId;

    /**
     * 广告SDK版本名称
     */
    private String adSdkVersionName;

    /**
     * 广告SDK版本号
     */
    private int adSdkVersionCode;

    /**
     * 广告源当日展示量
     */
    private int todayImpTimes;

    /**
     * 广告源总展示量
     */
    private int totalImpTimes;

    /**
     * 广告主id
     */
    private String aderIds;

    /**
     * 广告来源id
     */
    private String adFromId;

    /**
     * 广告来源app名称
     */
    private String adAppName;

    /**
     * 广告来源app开发者
     */
    private String adAppDeveloperName;

    /**
     * 广告来源app的包名
     */
    private String adAppPackageName;

    /**
     * 反射异常的类名
     */
    private String adReflectionAbnormalClassName;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 是否是子包
     */
    private boolean isSubPackage;

    /**
     * 缓存耗时
     */
    private long cacheTake;

    /**
     * 是否上报广告源请求
     */
    private boolean isSourceRequestUpload;

    /**
     * Marked deprecated, yet it is still stored, read, compared by equals, hashed by hashCode and
     * printed by toString, so removing it means changing all of those members together.
     */
    @Deprecated
    private String csjRequestId;

    /**
     * 广告位请求id
     */
    private String placementRequestId;

    /**
     * 是否已经安装
     */
    private boolean isInstall;

    /**
     * 事件数据
     */
    private JSONObject eventDataJsonObject;

    /**
     * 广告展示时的缓存池信息
     */
    private String cachePoolStrWhenAdShow;

    /**
     * 补充广告位
     */
    private String fillAdpos;

    /**
     * 预加载类型
     */
    private int preloadType;

    /**
     * 广告池中胜出的缓存广告ecpm
     */
    private double winAdPoolCachePlacementEcpm = -1d;

    /**
     * worker,目标对象hashCode
     */
    private int targetAdWorkerHashCode = -1;

    /**
     * 是否开启共享池
     */
    private boolean isOpenShare = AdConfigManager.isOpenShare();


    /**
     * 是否使用本地策略
     */
    private boolean isUseLocalStg;

    /**
     * 展示次数限制
     */
    private int showLimit = 0;

    /**
     * ECPM限制
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * 补充类型
     */
    private int fillType;

    /**
     * 广告源会话id
     */
    private String sourceSessionId;

    /**
     * 限制类型
     */
    private int limitType;

    /**
     * 限制策略id
     */
    private String limitStg;

    /**
     * 限制平台
     */
    private List<String> limitPlatform;

    /**
     * 限制的广告id
     */
    private List<String> limitAdId;

    /**
     * 会话id
     */
    private String mSessionId;

    /**
     * Builds a new bean and copies its position, strategy, crowd, module and limit fields from
     * pcBean. pcBean must not be null, because every copy line dereferences it. Timing, source,
     * ecpm and cache fields keep their declared defaults here, such as NOT_SET for
     * stratifyBestWaiting and -1 for the placement ecpm fields, so callers set those later.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean pcBean) {
        // The field initializer captures AdConfigManager.isOpenShare() at this moment, so the new
        // bean starts with whatever the global share switch holds now.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

        // These first six setters belong to StatisticsAdBaseBean. The config's cpAdPosId ends up
        // as the base bean's adPosDbId, so the two names refer to the same value.
        statisticsAdBean.setAdPosDbId(pcBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(pcBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(pcBean.getVadPosName());
        statisticsAdBean.setAdPosName(pcBean.getAdPosName());
        statisticsAdBean.setAdPositionType(pcBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(pcBean.getAdPositionTypeName());
        // Strategy id, strategy name and crowd id come straight from the position config, and
        // equals and hashCode compare them later.
        statisticsAdBean.setStgId(pcBean.getStgId());
        statisticsAdBean.setStgName(pcBean.getStgName());
        statisticsAdBean.setCrowdId(pcBean.getCrowdId());
        // adModule receives the config's module id and adModuleName its module name, so the module
        // fields follow the config's naming rather than their own.
        statisticsAdBean.setAdModule(pcBean.getModuleId());
        statisticsAdBean.setAdModuleName(pcBean.getModuleName());
        // Replaces the declared defaults, Integer.MAX_VALUE for ecpmLimit and 0 for showLimit,
        // with the config's values. A bean built without this factory keeps those defaults.
        statisticsAdBean.setEcpmLimit(pcBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(pcBean.getShowLimit());
        // The config's isCache flag is the only source of useLocalStg in this method; the bean
        // records a local strategy exactly when the config reports its data as cached.
        statisticsAdBean.setUseLocalStg(pcBean.isCache());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return statisticsAdBean;
    }


    /**
     * Returns finishRequestTime minus startRequestTime, in whatever units both marks were recorded
     * in. Example: start 1000 and finish 1800 give 800. Start 1000 with finish still 0 gives
     * max(0, -1000) = 0.
     */
    public long getAdRequestTake() {
        // A start mark of 0 or less means the request was never marked. Measuring from 0 would
        // return the raw finish timestamp instead of a duration.
        if (startRequestTime <= 0) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        // Math.max turns a finish mark that is missing or earlier than the start into 0, so a
        // reordered or absent finish never reports a negative duration.
        long take = Math.max(0, finishRequestTime - startRequestTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * Measures the gap from beforeShowTime to startShowTime. Both marks must be present and
     * positive, otherwise the result is 0. Example: before 5000 and show 5300 give 300. A null
     * before mark, or a show mark of 0, gives 0.
     */
    public long getAdImpressingTake() {
        // The null test has to stay to the left of the comparisons: && short-circuits, and 0 <
        // beforeShowTime unboxes the Long, which would throw on null.
        if (null != beforeShowTime && 0 < beforeShowTime &&
                0 < startShowTime) {
            // A show mark earlier than the before mark clamps to 0. For example, before 5300 and
            // show 5000 give max(0, -300) = 0.
            long take = Math.max(0, startShowTime - beforeShowTime);
            String msg = StringDecoder.decode("") + beforeShowTime + StringDecoder.decode("") + startShowTime + StringDecoder.decode("") + take + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return take;
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Time from the end of the request to the show mark. Only finishRequestTime is checked, so
     * while the ad has not been shown yet (startShowTime 0) the subtraction is negative and clamps
     * to 0. Example: finish 2000 and show 2600 give 600.
     */
    public long getAdImpressionTake() {
        // Without a finish mark there is no reference point. Subtracting 0 would return the raw
        // show timestamp, so the method returns 0 instead.
        if (finishRequestTime <= 0) {
            for (int i =0;i<10;i++){
            }
            return 0;
        }

        // finishRequestTime and startShowTime are subtracted directly, so both must come from the
        // same clock. The show-relative takes below compare startShowTime with
        // SystemClock.uptimeMillis(), which ties the request marks to that clock too.
        long take = Math.max(0, startShowTime - finishRequestTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * Elapsed time from the show mark to the moment of the call. The method reads the clock when
     * it is called, so it only gives a click duration if it is called as the click happens.
     * startShowTime must have been recorded with SystemClock.uptimeMillis() for the difference to
     * mean anything.
     */
    public long getAdClickTake() {
        // An unset show mark returns 0; otherwise the result would be the whole uptime since boot.
        if (startShowTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }

        // Example: startShowTime 10_000 and an uptime of 12_500 at the call give 2500. A show mark
        // taken from System.currentTimeMillis() would be far larger than uptime and would always
        // clamp to 0.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        for (int i =0;i<10;i++){
        }
        return take;
    }

    /**
     * Same computation as getAdClickTake. The value depends only on when it is called, so calling
     * it when the ad closes is what makes it a close duration.
     */
    public long getAdCloseTake() {
        // An unset show mark gives 0 rather than the full uptime.
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        // Clamped at 0, so a show mark ahead of the current uptime, for example one recorded on a
        // different clock, reports 0.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * Show-relative duration read at call time, meant to be called when the reward is granted. It
     * shares startShowTime with the click and close takes, so all three measure from the same show
     * mark.
     */
    public long getAdRewardTake() {
        // No show mark means there is nothing to measure from, so the method returns 0.
        if (startShowTime <= 0) {
            for (int i =0;i<10;i++){
            }
            return 0;
        }

        // Example: a show mark of 40_000 and an uptime of 70_000 at the reward callback give
        // 30_000.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * Computes the same value as the other show-relative takes. Keeping it separate lets the
     * reward-close event take its own reading at its own moment.
     */
    public long getAdRewardCloseTake() {
        // Returns 0 while the show mark is unset, like the other show-relative takes.
        if (startShowTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        // Example: a show mark of 40_000 and an uptime of 95_000 when the reward ad closes give
        // 55_000. Any negative difference reports 0.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * Measures from the overall request start, not from a separate S2S start mark, to the moment
     * the price arrived. Example: start 1000 and price 1150 give 150. A price mark left at 0 gives
     * 0 through the clamp.
     */
    public long getS2SRequestPriceTake() {
        // Uses the same guard as getAdRequestTake. s2sRequestPriceTime itself is not checked, so
        // the clamp below is what handles a missing price mark.
        if (startRequestTime <= 0) {
            for (int i =0;i<10;i++){
            }
            return 0;
        }

        long take = Math.max(0, s2sRequestPriceTime - startRequestTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * Unlike the price take, this measures from its own start mark, s2sStartRequestMaterialTime,
     * to the material finish mark. It does not depend on startRequestTime.
     */
    public long getS2SRequestMaterialTake() {
        // Without a material start mark, the method returns 0 rather than the raw finish
        // timestamp.
        if (s2sStartRequestMaterialTime <= 0) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        // Example: material start 3000 and finish 3400 give 400. A finish still at 0 gives max(0,
        // -3000) = 0.
        long take = Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
        for (int i =0;i<10;i++){
        }
        return take;
    }

    /**
     * ecpm为0时取报价
     */
    public double getTrueEcpm() {
        // Reads through the getters rather than the fields, so a subclass that overrides getAdEcpm
        // or getAdEcpmReveal changes this result as well.
        double ecpm = getAdEcpm();
        // This is an exact comparison with 0: 0.0 and -0.0 both fall back to the reveal price, and
        // any other value, even a tiny positive one, is returned unchanged. Example: adEcpm 0 with
        // adEcpmReveal 12.5 returns 12.5, and adEcpm 8 returns 8. A NaN ecpm is not equal to 0, so
        // it is returned as NaN.
        if (ecpm == 0) {
            ecpm = getAdEcpmReveal();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        } else {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        }

        return ecpm;
    }


    /**
     * Returns NOT_SET (-1) until setStratifyBestWaiting stores a real value, so callers should
     * test for -1 before treating the result as a wait time.
     */
    public long getStratifyBestWaiting() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return stratifyBestWaiting;
    }

    /**
     * Defaults to 0 like any int field without an initializer, so an unset count looks the same as
     * a count of zero.
     */
    public int getFillCount() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return fillCount;
    }

    /**
     * Defaults to 0, and setUnitRequestNum stores any int without a range check, including
     * negatives.
     */
    public int getUnitRequestNum() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return unitRequestNum;
    }

    /**
     * Defaults to 0, so a bean that was never given an order looks the same as one with order 0.
     */
    public int getImpressionOrder() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return impressionOrder;
    }

    /**
     * Stored and compared as a plain int. No range check is applied, so any value a caller sets is
     * reported and hashed as given.
     */
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adType;
    }

    /**
     * Defaults to 0 and is not validated; equals and hashCode use it as given.
     */
    public int getWeight() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return weight;
    }

    /**
     * getTrueEcpm treats a value of exactly 0 here as "no ecpm" and switches to the reveal price.
     */
    public double getAdEcpm() {
        for (int i =0;i<10;i++){
        }
        return adEcpm;
    }

    /**
     * getTrueEcpm only consults this when adEcpm is exactly 0. It is still compared and hashed in
     * its own right.
     */
    public double getAdEcpmReveal() {
        for (int i =0;i<10;i++){
        }
        return adEcpmReveal;
    }

    /**
     * Starting mark for both getAdRequestTake and getS2SRequestPriceTake. A value of 0 or less
     * makes both of them return 0.
     */
    public long getStartRequestTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return startRequestTime;
    }

    /**
     * End mark for getAdRequestTake and start mark for getAdImpressionTake, which returns 0 while
     * this value is 0 or negative.
     */
    public long getFinishRequestTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return finishRequestTime;
    }

    /**
     * End mark for getS2SRequestPriceTake, measured against startRequestTime rather than a
     * separate S2S start.
     */
    public long getS2sRequestPriceTime() {
        for (int i =0;i<10;i++){
        }
        return s2sRequestPriceTime;
    }

    /**
     * Start mark for getS2SRequestMaterialTake; a value of 0 or less makes that method return 0.
     */
    public long getS2sStartRequestMaterialTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return s2sStartRequestMaterialTime;
    }

    /**
     * End mark paired with s2sStartRequestMaterialTime. It has to come from the same clock as that
     * start mark.
     */
    public long getS2sRequestMaterialTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return s2sRequestMaterialTime;
    }

    /**
     * Six derived durations depend on this value. It is the end mark for getAdImpressingTake and
     * getAdImpressionTake, and the start mark for the click, close, reward and reward-close takes.
     */
    public long getStartShowTime() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return startShowTime;
    }

    /**
     * Defaults to -1 rather than 0, so a cached placement whose ecpm really is 0 can be told apart
     * from one that was never set.
     */
    public double getCachePlacementEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return cachePlacementEcpm;
    }

    /**
     * Also defaults to -1, matching cachePlacementEcpm, so the two can be compared knowing that -1
     * means unset on either side.
     */
    public double getCurrentPlacementEcpm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return currentPlacementEcpm;
    }

    /**
     * Defaults to 0; the setter stores any int, and equals and hashCode compare it directly.
     */
    public int getAdSdkVersionCode() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSdkVersionCode;
    }

    /**
     * Defaults to 0. Nothing here ties it to totalImpTimes, so the bean does not check that
     * today's count stays within the total.
     */
    public int getTodayImpTimes() {
        for (int i =0;i<10;i++){
        }
        return todayImpTimes;
    }

    /**
     * Defaults to 0 and is stored independently of todayImpTimes.
     */
    public int getTotalImpTimes() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return totalImpTimes;
    }

    /**
     * A duration that callers set directly, unlike the *Take methods, which compute theirs from
     * stored timestamps.
     */
    public long getCacheTake() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return cacheTake;
    }

    /**
     * Defaults to -1 when unset, like the other placement ecpm fields.
     */
    public double getAdPoolCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPoolCachePlacementEcpm;
    }

    /**
     * Defaults to -1. It is kept apart from adPoolCachePlacementEcpm so that the pool value and
     * the winning value can both be reported.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return winAdPoolCachePlacementEcpm;
    }

    /**
     * 0 unless makeCommonStatisticsAdBean or setShowLimit has stored a config value.
     */
    public int getShowLimit() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return showLimit;
    }

    /**
     * Defaults to Integer.MAX_VALUE, so a bean built without a config reports the largest int here
     * rather than 0.
     */
    public int getEcpmLimit() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return ecpmLimit;
    }

    /**
     * False by default; only setSubPackage changes it.
     */
    public boolean isSubPackage() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isSubPackage;
    }

    /**
     * False by default. It is compared and hashed like the other flags, contributing 79 when true
     * and 97 when false.
     */
    public boolean isSourceRequestUpload() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isSourceRequestUpload;
    }

    /**
     * False by default; only setInstall changes it.
     */
    public boolean isInstall() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return isInstall;
    }

    /**
     * Defaults to -1. A worker whose real hash code is -1 would therefore look the same as an
     * unset value.
     */
    public int getTargetAdWorkerHashCode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return targetAdWorkerHashCode;
    }

    /**
     * Defaults to 0, which equals FILL_TYPE_NORMAL. setFillType does not check the value against
     * the FILL_TYPE_* constants.
     */
    public int getFillType() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return fillType;
    }

    /**
     * Defaults to 0, a value outside the LIMIT_* constants 1 to 4. setLimitType does not validate
     * what it stores.
     */
    public int getLimitType() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return limitType;
    }

    /**
     * Null until setLimitStg is called. equals treats two null values as matching.
     */
    public String getLimitStg() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return limitStg;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it also change this bean's
     * equals and hashCode results.
     */
    public List<String> getLimitPlatform() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return limitPlatform;
    }

    /**
     * Returns the stored list itself. Element order matters when equals compares it.
     */
    public List<String> getLimitAdId() {
        for (int i =0;i<10;i++){
        }
        return limitAdId;
    }

    /**
     * Set from PositionConfigBean.isCache() by makeCommonStatisticsAdBean, and otherwise false.
     */
    public boolean isUseLocalStg() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return isUseLocalStg;
    }

    /**
     * Defaults to 0, which equals PRELOAD_TYPE_REAL_TIME_REQUEST. A bean nobody classified
     * therefore reads as a real-time request.
     */
    public int getPreloadType() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return preloadType;
    }

    /**
     * Holds either the global flag captured at construction or the result of the last setOpenShare
     * call. It is never re-read from AdConfigManager here, so a later change to the global flag
     * does not reach existing beans.
     */
    public boolean isOpenShare() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isOpenShare;
    }

    /**
     * Null until setStgType is called; makeCommonStatisticsAdBean does not fill it.
     */
    public String getStgType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return stgType;
    }

    /**
     * Copied from the position config by makeCommonStatisticsAdBean; null if the config had none.
     */
    public String getStgId() {
        for (int i =0;i<10;i++){
        }
        return stgId;
    }

    public String getStgName() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return stgName;
    }

    /**
     * Copied from the position config by makeCommonStatisticsAdBean.
     */
    public String getCrowdId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return crowdId;
    }

    /**
     * Holds the value PositionConfigBean.getModuleId() returned when the bean was built by
     * makeCommonStatisticsAdBean.
     */
    public String getAdModule() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adModule;
    }

    /**
     * Holds PositionConfigBean.getModuleName() for beans built by makeCommonStatisticsAdBean.
     */
    public String getAdModuleName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adModuleName;
    }

    /**
     * Defaults to 0 until setConfigResultCode is called, so an unset code looks the same as a code
     * of 0.
     */
    public int getConfigResultCode() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return configResultCode;
    }

    public String getConfigResultMessage() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return configResultMessage;
    }

    public String getImpressionType() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return impressionType;
    }

    public String getUnitRequestType() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return unitRequestType;
    }

    public String getSourceId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceId;
    }

    public String getPlacementId() {
        for (int i =0;i<10;i++){
        }
        return placementId;
    }

    public String getMediation() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return mediation;
    }

    public String getMediationId() {
        for (int i =0;i<10;i++){
        }
        return mediationId;
    }

    public String getAdStyle() {
        for (int i =0;i<10;i++){
        }
        return adStyle;
    }

    public String getAdStyleName() {
        for (int i =0;i<10;i++){
        }
        return adStyleName;
    }

    public String getAdMode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adMode;
    }

    public String getPriority() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return priority;
    }

    public String getAdvertiser() {
        for (int i =0;i<10;i++){
        }
        return advertiser;
    }

    public String getAdTitle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adTitle;
    }

    public String getAdDesc() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adDesc;
    }

    public String getAdIcon() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adIcon;
    }

    public String getAdImage() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adImage;
    }

    /**
     * Returns null until setBeforeShowTime is called. Callers that unbox the result must check for
     * null first, as getAdImpressingTake does.
     */
    public Long getBeforeShowTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return beforeShowTime;
    }

    public String getCachePlacementId() {
        for (int i =0;i<10;i++){
        }
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return cacheSourceId;
    }

    public String getCachePlacementPriority() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        for (int i =0;i<10;i++){
        }
        return currentSourceId;
    }

    public String getCurrentPlacementPriority() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return currentPlacementPriority;
    }

    /**
     * A boxed Double, so null means never set. The primitive ecpm fields use -1 or 0 for that
     * purpose instead.
     */
    public Double getPromotionPrdEcpm() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return promotionPrdEcpm;
    }

    public String getAdpoolAdposId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adSdkVersionName;
    }

    public String getAderIds() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return aderIds;
    }

    public String getAdFromId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adFromId;
    }

    public String getAdAppName() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adAppName;
    }

    public String getAdAppDeveloperName() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        for (int i =0;i<10;i++){
        }
        return adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adReflectionAbnormalClassName;
    }

    public String getProjectId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return projectId;
    }

    /**
     * Deprecated, yet toString, equals and hashCode all still read it through this getter.
     */
    @Deprecated
    public String getCsjRequestId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjRequestId;
    }

    public String getPlacementRequestId() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return placementRequestId;
    }

    /**
     * Returns the stored JSONObject itself, so edits made through the returned object are seen by
     * every holder of this bean.
     */
    public JSONObject getEventDataJsonObject() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return eventDataJsonObject;
    }

    /**
     * Null until set. toString prints it as is, so a large pool description makes the string long.
     */
    public String getCachePoolStrWhenAdShow() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return cachePoolStrWhenAdShow;
    }

    public String getFillAdpos() {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return fillAdpos;
    }

    public String getSourceSessionId() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceSessionId;
    }

    public String getMSessionId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return mSessionId;
    }

    /**
     * Stores the reference without a null or format check. null is accepted, and equals treats two
     * nulls as equal.
     */
    public void setStgType(String stgType) {
        this.stgType = stgType;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overwrites the value copied from the position config, if any.
     */
    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        for (int i =0;i<10;i++){
        }
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * No range check is applied; any int is stored and later compared and hashed.
     */
    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing NOT_SET puts the unset marker back; any other value, including 0, is returned as is
     * by the getter.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Any int is accepted, negatives included; nothing checks it against unitRequestNum.
     */
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        for (int i =0;i<10;i++){
        }
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
        for (int i =0;i<10;i++){
        }
    }

    /**
     * No check against a set of known types; the value is stored exactly as passed.
     */
    public void setAdType(int adType) {
        this.adType = adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setPriority(String priority) {
        this.priority = priority;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Setting 0 here makes getTrueEcpm return adEcpmReveal instead of this value.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only matters to getTrueEcpm when adEcpm is 0, though equals and hashCode always include it.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
        for (int i =0;i<10;i++){
        }
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Must come from the same clock as finishRequestTime and s2sRequestPriceTime, because both are
     * subtracted from it. A value of 0 or less disables the request and price takes.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Must share a clock with startRequestTime and startShowTime, because getAdRequestTake and
     * getAdImpressionTake subtract across them.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Measured against startRequestTime by getS2SRequestPriceTake, so it needs the same clock as
     * that mark.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A positive value enables getS2SRequestMaterialTake; 0 or less makes it return 0.
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Paired with s2sStartRequestMaterialTime; a value earlier than that mark yields a take of 0.
     */
    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
        for (int i =0;i<10;i++){
        }
    }

    /**
     * Must be a SystemClock.uptimeMillis() value, because the click, close, reward and
     * reward-close takes subtract it from the current uptime. Setting 0 turns all four back to
     * returning 0.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes a primitive and autoboxes it, so once this is called the field is never null again.
     * Nothing in this class clears it back to null.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing -1 makes the cached ecpm look unset again, matching the field's default.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
        for (int i =0;i<10;i++){
        }
    }

    /**
     * -1 is the unset marker, so storing a real ecpm of -1 would look the same as an unset value.
     */
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts null, which clears the value; the primitive ecpm setters cannot do that.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        for (int i =0;i<10;i++){
        }
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        for (int i =0;i<10;i++){
        }
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        for (int i =0;i<10;i++){
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A stored value, not derived from any timestamp in this class.
     */
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * -1 matches the field's default and reads as unset.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        for (int i =0;i<10;i++){
        }
    }

    /**
     * Overwrites the value copied from the config by makeCommonStatisticsAdBean.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overwrites either Integer.MAX_VALUE or the value copied from the config.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
        for (int i =0;i<10;i++){
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setInstall(boolean install) {
        isInstall = install;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any int is stored, including -1, which is also the unset default.
     */
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Keeps the caller's JSONObject rather than a copy, so later edits made through the caller's
     * reference show up in this bean and in its toString output.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Not checked against the FILL_TYPE_* constants; values outside 0 to 3 are stored as given.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        for (int i =0;i<10;i++){
        }
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Not checked against the LIMIT_* constants 1 to 4; 0 or other values are stored as given.
     */
    public void setLimitType(int limitType) {
        this.limitType = limitType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list change this bean's
     * equals and hashCode results.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        for (int i =0;i<10;i++){
        }
    }

    /**
     * Stores the list reference as given; null is allowed and hashes to 43.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overrides the value that makeCommonStatisticsAdBean derived from the config's isCache flag.
     */
    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
        for (int i =0;i<10;i++){
        }
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Not checked against the PRELOAD_TYPE_* constants; any int is stored.
     */
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
        for (int i =0;i<10;i++){
        }
    }

    /**
     * 全局未开启共享池时始终为false
     */
    public void setOpenShare(boolean openShare) {
        // The global switch wins. With AdConfigManager.isOpenShare() false, setOpenShare(true)
        // still stores false. With it true, the argument is stored as given. The global flag is
        // read on each call, so the outcome follows its current value rather than the one seen at
        // construction.
        if (!AdConfigManager.isOpenShare()) {
            isOpenShare = false;
        } else {
            isOpenShare = openShare;
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * equals calls this on the other bean with this bean as the argument. A subclass that
     * overrides it to accept only its own type keeps equals symmetric, because its own check then
     * refuses a plain StatisticsAdBean.
     */
    protected boolean canEqual(final Object other) {
        boolean isInstance = other instanceof StatisticsAdBean;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return isInstance;
    }

    /**
     * Places a decoded label before each value and one after the last value, reading every value
     * through its getter. Null fields print as "null", and the limit lists and event JSON object
     * print through their own toString, so the whole string is rebuilt on every call.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getStgType() +
                StringDecoder.decode("") + this.getStgId() +
                StringDecoder.decode("") + this.getStgName() +
                StringDecoder.decode("") + this.getCrowdId() +
                StringDecoder.decode("") + this.getAdModule() +
                StringDecoder.decode("") + this.getAdModuleName() +
                StringDecoder.decode("") + this.getConfigResultCode() +
                StringDecoder.decode("") + this.getConfigResultMessage() +
                StringDecoder.decode("") + this.getImpressionType() +
                StringDecoder.decode("") + this.getStratifyBestWaiting() +
                StringDecoder.decode("") + this.getFillCount() +
                StringDecoder.decode("") + this.getUnitRequestNum() +
                StringDecoder.decode("") + this.getUnitRequestType() +
                StringDecoder.decode("") + this.getImpressionOrder() +
                StringDecoder.decode("") + this.getSourceId() +
                StringDecoder.decode("") + this.getPlacementId() +
                StringDecoder.decode("") + this.getMediation() +
                StringDecoder.decode("") + this.getMediationId() +
                StringDecoder.decode("") + this.getAdType() +
                StringDecoder.decode("") + this.getAdStyle() +
                StringDecoder.decode("") + this.getAdStyleName() +
                StringDecoder.decode("") + this.getAdMode() +
                StringDecoder.decode("") + this.getPriority() +
                StringDecoder.decode("") + this.getWeight() +
                StringDecoder.decode("") + this.getAdEcpm() +
                StringDecoder.decode("") + this.getAdEcpmReveal() +
                StringDecoder.decode("") + this.getAdvertiser() +
                StringDecoder.decode("") + this.getAdTitle() +
                StringDecoder.decode("") + this.getAdDesc() +
                StringDecoder.decode("") + this.getAdIcon() +
                StringDecoder.decode("") + this.getAdImage() +
                StringDecoder.decode("") + this.getStartRequestTime() +
                StringDecoder.decode("") + this.getFinishRequestTime() +
                StringDecoder.decode("") + this.getS2sRequestPriceTime() +
                StringDecoder.decode("") + this.getS2sStartRequestMaterialTime() +
                StringDecoder.decode("") + this.getS2sRequestMaterialTime() +
                StringDecoder.decode("") + this.getStartShowTime() +
                StringDecoder.decode("") + this.getBeforeShowTime() +
                StringDecoder.decode("") + this.getCachePlacementId() +
                StringDecoder.decode("") + this.getCacheSourceId() +
                StringDecoder.decode("") + this.getCachePlacementEcpm() +
                StringDecoder.decode("") + this.getCachePlacementPriority() +
                StringDecoder.decode("") + this.getCurrentPlacementId() +
                StringDecoder.decode("") + this.getCurrentSourceId() +
                StringDecoder.decode("") + this.getCurrentPlacementEcpm() +
                StringDecoder.decode("") + this.getCurrentPlacementPriority() +
                StringDecoder.decode("") + this.getPromotionPrdEcpm() +
                StringDecoder.decode("") + this.getAdpoolAdposId() +
                StringDecoder.decode("") + this.getAdSdkVersionName() +
                StringDecoder.decode("") + this.getAdSdkVersionCode() +
                StringDecoder.decode("") + this.getTodayImpTimes() +
                StringDecoder.decode("") + this.getTotalImpTimes() +
                StringDecoder.decode("") + this.getAderIds() +
                StringDecoder.decode("") + this.getAdFromId() +
                StringDecoder.decode("") + this.getAdAppName() +
                StringDecoder.decode("") + this.getAdAppDeveloperName() +
                StringDecoder.decode("") + this.getAdAppPackageName() +
                StringDecoder.decode("") + this.getAdReflectionAbnormalClassName() +
                StringDecoder.decode("") + this.getCacheTake() +
                StringDecoder.decode("") + this.getAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") + this.getWinAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") + this.getShowLimit() +
                StringDecoder.decode("") + this.getEcpmLimit() +
                StringDecoder.decode("") + this.getProjectId() +
                StringDecoder.decode("") + this.isSubPackage() +
                StringDecoder.decode("") + this.isSourceRequestUpload() +
                StringDecoder.decode("") + this.getCsjRequestId() +
                StringDecoder.decode("") + this.getPlacementRequestId() +
                StringDecoder.decode("") + this.isInstall() +
                StringDecoder.decode("") + this.getTargetAdWorkerHashCode() +
                StringDecoder.decode("") + this.getEventDataJsonObject() +
                StringDecoder.decode("") + this.getCachePoolStrWhenAdShow() +
                StringDecoder.decode("") + this.getFillType() +
                StringDecoder.decode("") + this.getFillAdpos() +
                StringDecoder.decode("") + this.getSourceSessionId() +
                StringDecoder.decode("") + this.getLimitType() +
                StringDecoder.decode("") + this.getLimitStg() +
                StringDecoder.decode("") + this.getLimitPlatform() +
                StringDecoder.decode("") + this.getLimitAdId() +
                StringDecoder.decode("") + this.isUseLocalStg() +
                StringDecoder.decode("") + this.getMSessionId() +
                StringDecoder.decode("") + this.getPreloadType() +
                StringDecoder.decode("") + this.isOpenShare() +
                StringDecoder.decode("");
    }

    /**
     * Checks in this order: identity, type, canEqual on the other bean, StatisticsAdBaseBean's
     * equals, the primitive fields, then the object fields with null-safe checks. The first
     * mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof StatisticsAdBean)) {
            return false;
        } else {
            StatisticsAdBean other = (StatisticsAdBean)o;
            // Asking the other bean, rather than this one, lets a subclass with its own canEqual
            // refuse equality in both directions.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.getConfigResultCode() != other.getConfigResultCode()) {
                return false;
            } else if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
                return false;
            } else if (this.getFillCount() != other.getFillCount()) {
                return false;
            } else if (this.getUnitRequestNum() != other.getUnitRequestNum()) {
                return false;
            } else if (this.getImpressionOrder() != other.getImpressionOrder()) {
                return false;
            } else if (this.getAdType() != other.getAdType()) {
                return false;
            } else if (this.getWeight() != other.getWeight()) {
                return false;
            } else if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) {
                return false;
            } else if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
                return false;
            } else if (this.getStartRequestTime() != other.getStartRequestTime()) {
                return false;
            } else if (this.getFinishRequestTime() != other.getFinishRequestTime()) {
                return false;
            } else if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) {
                return false;
            } else if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) {
                return false;
            } else if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) {
                return false;
            } else if (this.getStartShowTime() != other.getStartShowTime()) {
                return false;
            } else if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
                return false;
            } else if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
                return false;
            } else if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
                return false;
            } else if (this.getTodayImpTimes() != other.getTodayImpTimes()) {
                return false;
            } else if (this.getTotalImpTimes() != other.getTotalImpTimes()) {
                return false;
            } else if (this.getCacheTake() != other.getCacheTake()) {
                return false;
            } else if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
                return false;
            } else if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
                return false;
            } else if (this.getShowLimit() != other.getShowLimit()) {
                return false;
            } else if (this.getEcpmLimit() != other.getEcpmLimit()) {
                return false;
            } else if (this.isSubPackage() != other.isSubPackage()) {
                return false;
            } else if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) {
                return false;
            } else if (this.isInstall() != other.isInstall()) {
                return false;
            } else if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) {
                return false;
            } else if (this.getFillType() != other.getFillType()) {
                return false;
            } else if (this.getLimitType() != other.getLimitType()) {
                return false;
            } else if (this.isUseLocalStg() != other.isUseLocalStg()) {
                return false;
            } else if (this.getPreloadType() != other.getPreloadType()) {
                return false;
            } else if (this.isOpenShare() != other.isOpenShare()) {
                return false;
            } else {
                // A null-safe comparison: two nulls match, null against non-null fails, and
                // otherwise the values' own equals decides. beforeShowTime is compared as Long
                // values, not as references.
                Object this$beforeShowTime = this.getBeforeShowTime();
                Object other$beforeShowTime = other.getBeforeShowTime();
                if (this$beforeShowTime == null) {
                    if (other$beforeShowTime != null) {
                        return false;
                    }
                } else if (!this$beforeShowTime.equals(other$beforeShowTime)) {
                    return false;
                }

                // promotionPrdEcpm is compared with Double.equals, which also treats NaN as equal
                // to NaN and 0.0 as different from -0.0.
                Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
                Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
                if (this$promotionPrdEcpm == null) {
                    if (other$promotionPrdEcpm != null) {
                        return false;
                    }
                } else if (!this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) {
                    return false;
                }

                Object this$stgType = this.getStgType();
                Object other$stgType = other.getStgType();
                if (this$stgType == null) {
                    if (other$stgType != null) {
                        return false;
                    }
                } else if (!this$stgType.equals(other$stgType)) {
                    return false;
                }

                // The labelled block is the same null-safe test with the logic inverted: it breaks
                // out on a match and otherwise falls through to return false.
                label890: {
                    Object this$stgId = this.getStgId();
                    Object other$stgId = other.getStgId();
                    if (this$stgId == null) {
                        if (other$stgId == null) {
                            break label890;
                        }
                    } else if (this$stgId.equals(other$stgId)) {
                        break label890;
                    }

                    return false;
                }

                Object this$stgName = this.getStgName();
                Object other$stgName = other.getStgName();
                if (this$stgName == null) {
                    if (other$stgName != null) {
                        return false;
                    }
                } else if (!this$stgName.equals(other$stgName)) {
                    return false;
                }

                Object this$crowdId = this.getCrowdId();
                Object other$crowdId = other.getCrowdId();
                if (this$crowdId == null) {
                    if (other$crowdId != null) {
                        return false;
                    }
                } else if (!this$crowdId.equals(other$crowdId)) {
                    return false;
                }

                label862: {
                    Object this$adModule = this.getAdModule();
                    Object other$adModule = other.getAdModule();
                    if (this$adModule == null) {
                        if (other$adModule == null) {
                            break label862;
                        }
                    } else if (this$adModule.equals(other$adModule)) {
                        break label862;
                    }

                    return false;
                }

                label855: {
                    Object this$adModuleName = this.getAdModuleName();
                    Object other$adModuleName = other.getAdModuleName();
                    if (this$adModuleName == null) {
                        if (other$adModuleName == null) {
                            break label855;
                        }
                    } else if (this$adModuleName.equals(other$adModuleName)) {
                        break label855;
                    }

                    return false;
                }

                Object this$configResultMessage = this.getConfigResultMessage();
                Object other$configResultMessage = other.getConfigResultMessage();
                if (this$configResultMessage == null) {
                    if (other$configResultMessage != null) {
                        return false;
                    }
                } else if (!this$configResultMessage.equals(other$configResultMessage)) {
                    return false;
                }

                Object this$impressionType = this.getImpressionType();
                Object other$impressionType = other.getImpressionType();
                if (this$impressionType == null) {
                    if (other$impressionType != null) {
                        return false;
                    }
                } else if (!this$impressionType.equals(other$impressionType)) {
                    return false;
                }

                Object this$unitRequestType = this.getUnitRequestType();
                Object other$unitRequestType = other.getUnitRequestType();
                if (this$unitRequestType == null) {
                    if (other$unitRequestType != null) {
                        return false;
                    }
                } else if (!this$unitRequestType.equals(other$unitRequestType)) {
                    return false;
                }

                label827: {
                    Object this$sourceId = this.getSourceId();
                    Object other$sourceId = other.getSourceId();
                    if (this$sourceId == null) {
                        if (other$sourceId == null) {
                            break label827;
                        }
                    } else if (this$sourceId.equals(other$sourceId)) {
                        break label827;
                    }

                    return false;
                }

                Object this$placementId = this.getPlacementId();
                Object other$placementId = other.getPlacementId();
                if (this$placementId == null) {
                    if (other$placementId != null) {
                        return false;
                    }
                } else if (!this$placementId.equals(other$placementId)) {
                    return false;
                }

                Object this$mediation = this.getMediation();
                Object other$mediation = other.getMediation();
                if (this$mediation == null) {
                    if (other$mediation != null) {
                        return false;
                    }
                } else if (!this$mediation.equals(other$mediation)) {
                    return false;
                }

                label806: {
                    Object this$mediationId = this.getMediationId();
                    Object other$mediationId = other.getMediationId();
                    if (this$mediationId == null) {
                        if (other$mediationId == null) {
                            break label806;
                        }
                    } else if (this$mediationId.equals(other$mediationId)) {
                        break label806;
                    }

                    return false;
                }

                label799: {
                    Object this$adStyle = this.getAdStyle();
                    Object other$adStyle = other.getAdStyle();
                    if (this$adStyle == null) {
                        if (other$adStyle == null) {
                            break label799;
                        }
                    } else if (this$adStyle.equals(other$adStyle)) {
                        break label799;
                    }

                    return false;
                }

                Object this$adStyleName = this.getAdStyleName();
                Object other$adStyleName = other.getAdStyleName();
                if (this$adStyleName == null) {
                    if (other$adStyleName != null) {
                        return false;
                    }
                } else if (!this$adStyleName.equals(other$adStyleName)) {
                    return false;
                }

                label785: {
                    Object this$adMode = this.getAdMode();
                    Object other$adMode = other.getAdMode();
                    if (this$adMode == null) {
                        if (other$adMode == null) {
                            break label785;
                        }
                    } else if (this$adMode.equals(other$adMode)) {
                        break label785;
                    }

                    return false;
                }

                Object this$priority = this.getPriority();
                Object other$priority = other.getPriority();
                if (this$priority == null) {
                    if (other$priority != null) {
                        return false;
                    }
                } else if (!this$priority.equals(other$priority)) {
                    return false;
                }

                Object this$advertiser = this.getAdvertiser();
                Object other$advertiser = other.getAdvertiser();
                if (this$advertiser == null) {
                    if (other$advertiser != null) {
                        return false;
                    }
                } else if (!this$advertiser.equals(other$advertiser)) {
                    return false;
                }

                Object this$adTitle = this.getAdTitle();
                Object other$adTitle = other.getAdTitle();
                if (this$adTitle == null) {
                    if (other$adTitle != null) {
                        return false;
                    }
                } else if (!this$adTitle.equals(other$adTitle)) {
                    return false;
                }

                label750: {
                    Object this$adDesc = this.getAdDesc();
                    Object other$adDesc = other.getAdDesc();
                    if (this$adDesc == null) {
                        if (other$adDesc == null) {
                            break label750;
                        }
                    } else if (this$adDesc.equals(other$adDesc)) {
                        break label750;
                    }

                    return false;
                }

                Object this$adIcon = this.getAdIcon();
                Object other$adIcon = other.getAdIcon();
                if (this$adIcon == null) {
                    if (other$adIcon != null) {
                        return false;
                    }
                } else if (!this$adIcon.equals(other$adIcon)) {
                    return false;
                }

                label736: {
                    Object this$adImage = this.getAdImage();
                    Object other$adImage = other.getAdImage();
                    if (this$adImage == null) {
                        if (other$adImage == null) {
                            break label736;
                        }
                    } else if (this$adImage.equals(other$adImage)) {
                        break label736;
                    }

                    return false;
                }

                label729: {
                    Object this$cachePlacementId = this.getCachePlacementId();
                    Object other$cachePlacementId = other.getCachePlacementId();
                    if (this$cachePlacementId == null) {
                        if (other$cachePlacementId == null) {
                            break label729;
                        }
                    } else if (this$cachePlacementId.equals(other$cachePlacementId)) {
                        break label729;
                    }

                    return false;
                }

                Object this$cacheSourceId = this.getCacheSourceId();
                Object other$cacheSourceId = other.getCacheSourceId();
                if (this$cacheSourceId == null) {
                    if (other$cacheSourceId != null) {
                        return false;
                    }
                } else if (!this$cacheSourceId.equals(other$cacheSourceId)) {
                    return false;
                }

                label715: {
                    Object this$cachePlacementPriority = this.getCachePlacementPriority();
                    Object other$cachePlacementPriority = other.getCachePlacementPriority();
                    if (this$cachePlacementPriority == null) {
                        if (other$cachePlacementPriority == null) {
                            break label715;
                        }
                    } else if (this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
                        break label715;
                    }

                    return false;
                }

                label708: {
                    Object this$currentPlacementId = this.getCurrentPlacementId();
                    Object other$currentPlacementId = other.getCurrentPlacementId();
                    if (this$currentPlacementId == null) {
                        if (other$currentPlacementId == null) {
                            break label708;
                        }
                    } else if (this$currentPlacementId.equals(other$currentPlacementId)) {
                        break label708;
                    }

                    return false;
                }

                label701: {
                    Object this$currentSourceId = this.getCurrentSourceId();
                    Object other$currentSourceId = other.getCurrentSourceId();
                    if (this$currentSourceId == null) {
                        if (other$currentSourceId == null) {
                            break label701;
                        }
                    } else if (this$currentSourceId.equals(other$currentSourceId)) {
                        break label701;
                    }

                    return false;
                }

                Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
                Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
                if (this$currentPlacementPriority == null) {
                    if (other$currentPlacementPriority != null) {
                        return false;
                    }
                } else if (!this$currentPlacementPriority.equals(other$currentPlacementPriority)) {
                    return false;
                }

                label687: {
                    Object this$adpoolAdposId = this.getAdpoolAdposId();
                    Object other$adpoolAdposId = other.getAdpoolAdposId();
                    if (this$adpoolAdposId == null) {
                        if (other$adpoolAdposId == null) {
                            break label687;
                        }
                    } else if (this$adpoolAdposId.equals(other$adpoolAdposId)) {
                        break label687;
                    }

                    return false;
                }

                Object this$adSdkVersionName = this.getAdSdkVersionName();
                Object other$adSdkVersionName = other.getAdSdkVersionName();
                if (this$adSdkVersionName == null) {
                    if (other$adSdkVersionName != null) {
                        return false;
                    }
                } else if (!this$adSdkVersionName.equals(other$adSdkVersionName)) {
                    return false;
                }

                label673: {
                    Object this$aderIds = this.getAderIds();
                    Object other$aderIds = other.getAderIds();
                    if (this$aderIds == null) {
                        if (other$aderIds == null) {
                            break label673;
                        }
                    } else if (this$aderIds.equals(other$aderIds)) {
                        break label673;
                    }

                    return false;
                }

                Object this$adFromId = this.getAdFromId();
                Object other$adFromId = other.getAdFromId();
                if (this$adFromId == null) {
                    if (other$adFromId != null) {
                        return false;
                    }
                } else if (!this$adFromId.equals(other$adFromId)) {
                    return false;
                }

                label659: {
                    Object this$adAppName = this.getAdAppName();
                    Object other$adAppName = other.getAdAppName();
                    if (this$adAppName == null) {
                        if (other$adAppName == null) {
                            break label659;
                        }
                    } else if (this$adAppName.equals(other$adAppName)) {
                        break label659;
                    }

                    return false;
                }

                label652: {
                    Object this$adAppDeveloperName = this.getAdAppDeveloperName();
                    Object other$adAppDeveloperName = other.getAdAppDeveloperName();
                    if (this$adAppDeveloperName == null) {
                        if (other$adAppDeveloperName == null) {
                            break label652;
                        }
                    } else if (this$adAppDeveloperName.equals(other$adAppDeveloperName)) {
                        break label652;
                    }

                    return false;
                }

                label645: {
                    Object this$adAppPackageName = this.getAdAppPackageName();
                    Object other$adAppPackageName = other.getAdAppPackageName();
                    if (this$adAppPackageName == null) {
                        if (other$adAppPackageName == null) {
                            break label645;
                        }
                    } else if (this$adAppPackageName.equals(other$adAppPackageName)) {
                        break label645;
                    }

                    return false;
                }

                Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
                Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
                if (this$adReflectionAbnormalClassName == null) {
                    if (other$adReflectionAbnormalClassName != null) {
                        return false;
                    }
                } else if (!this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) {
                    return false;
                }

                label631: {
                    Object this$projectId = this.getProjectId();
                    Object other$projectId = other.getProjectId();
                    if (this$projectId == null) {
                        if (other$projectId == null) {
                            break label631;
                        }
                    } else if (this$projectId.equals(other$projectId)) {
                        break label631;
                    }

                    return false;
                }

                label624: {
                    Object this$csjRequestId = this.getCsjRequestId();
                    Object other$csjRequestId = other.getCsjRequestId();
                    if (this$csjRequestId == null) {
                        if (other$csjRequestId == null) {
                            break label624;
                        }
                    } else if (this$csjRequestId.equals(other$csjRequestId)) {
                        break label624;
                    }

                    return false;
                }

                Object this$placementRequestId = this.getPlacementRequestId();
                Object other$placementRequestId = other.getPlacementRequestId();
                if (this$placementRequestId == null) {
                    if (other$placementRequestId != null) {
                        return false;
                    }
                } else if (!this$placementRequestId.equals(other$placementRequestId)) {
                    return false;
                }

                label610: {
                    Object this$eventDataJsonObject = this.getEventDataJsonObject();
                    Object other$eventDataJsonObject = other.getEventDataJsonObject();
                    if (this$eventDataJsonObject == null) {
                        if (other$eventDataJsonObject == null) {
                            break label610;
                        }
                    } else if (this$eventDataJsonObject.equals(other$eventDataJsonObject)) {
                        break label610;
                    }

                    return false;
                }

                label603: {
                    Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
                    Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
                    if (this$cachePoolStrWhenAdShow == null) {
                        if (other$cachePoolStrWhenAdShow == null) {
                            break label603;
                        }
                    } else if (this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow)) {
                        break label603;
                    }

                    return false;
                }

                Object this$fillAdpos = this.getFillAdpos();
                Object other$fillAdpos = other.getFillAdpos();
                if (this$fillAdpos == null) {
                    if (other$fillAdpos != null) {
                        return false;
                    }
                } else if (!this$fillAdpos.equals(other$fillAdpos)) {
                    return false;
                }

                Object this$sourceSessionId = this.getSourceSessionId();
                Object other$sourceSessionId = other.getSourceSessionId();
                if (this$sourceSessionId == null) {
                    if (other$sourceSessionId != null) {
                        return false;
                    }
                } else if (!this$sourceSessionId.equals(other$sourceSessionId)) {
                    return false;
                }

                label582: {
                    Object this$limitStg = this.getLimitStg();
                    Object other$limitStg = other.getLimitStg();
                    if (this$limitStg == null) {
                        if (other$limitStg == null) {
                            break label582;
                        }
                    } else if (this$limitStg.equals(other$limitStg)) {
                        break label582;
                    }

                    return false;
                }

                // List.equals compares elements one by one in order, so the same platforms in a
                // different order do not match.
                Object this$limitPlatform = this.getLimitPlatform();
                Object other$limitPlatform = other.getLimitPlatform();
                if (this$limitPlatform == null) {
                    if (other$limitPlatform != null) {
                        return false;
                    }
                } else if (!this$limitPlatform.equals(other$limitPlatform)) {
                    return false;
                }

                // Same ordered, element-wise comparison as limitPlatform; two null lists match.
                label568: {
                    Object this$limitAdId = this.getLimitAdId();
                    Object other$limitAdId = other.getLimitAdId();
                    if (this$limitAdId == null) {
                        if (other$limitAdId == null) {
                            break label568;
                        }
                    } else if (this$limitAdId.equals(other$limitAdId)) {
                        break label568;
                    }

                    return false;
                }

                Object this$mSessionId = this.getMSessionId();
                Object other$mSessionId = other.getMSessionId();
                if (this$mSessionId == null) {
                    if (other$mSessionId != null) {
                        return false;
                    }
                } else if (!this$mSessionId.equals(other$mSessionId)) {
                    return false;
                }

                // Reached only when every field above, and the base bean's fields, matched.
                return true;
            }
        }
    }

    /**
     * Combines super.hashCode() with every field that equals compares, multiplying by 59 before
     * each addition, so beans that are equal under equals hash alike. All inputs are mutable, so a
     * bean changed after it was put into a HashSet or used as a HashMap key will no longer be
     * found there.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // int arithmetic wraps silently on overflow; the result stays deterministic for the same
        // field values.
        result = result * 59 + this.getConfigResultCode();
        long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // Long values are folded to int by XOR-ing the high 32 bits with the low 32 bits. For
        // example, 0x0000_0001_0000_0002 becomes 1 ^ 2 = 3. The NOT_SET default of -1 folds to 0.
        result = result * 59 + (int)($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * 59 + this.getFillCount();
        result = result * 59 + this.getUnitRequestNum();
        result = result * 59 + this.getImpressionOrder();
        result = result * 59 + this.getAdType();
        result = result * 59 + this.getWeight();
        // Doubles are hashed through doubleToLongBits and the same fold, consistent with the
        // Double.compare checks in equals.
        long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * 59 + (int)($adEcpm >>> 32 ^ $adEcpm);
        long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * 59 + (int)($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        long $startRequestTime = this.getStartRequestTime();
        result = result * 59 + (int)($startRequestTime >>> 32 ^ $startRequestTime);
        long $finishRequestTime = this.getFinishRequestTime();
        result = result * 59 + (int)($finishRequestTime >>> 32 ^ $finishRequestTime);
        long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * 59 + (int)($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * 59 + (int)($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * 59 + (int)($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        long $startShowTime = this.getStartShowTime();
        result = result * 59 + (int)($startShowTime >>> 32 ^ $startShowTime);
        long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * 59 + (int)($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * 59 + (int)($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * 59 + this.getAdSdkVersionCode();
        result = result * 59 + this.getTodayImpTimes();
        result = result * 59 + this.getTotalImpTimes();
        long $cacheTake = this.getCacheTake();
        result = result * 59 + (int)($cacheTake >>> 32 ^ $cacheTake);
        long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * 59 + (int)($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * 59 + (int)($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * 59 + this.getShowLimit();
        result = result * 59 + this.getEcpmLimit();
        // Booleans contribute 79 for true and 97 for false, so flipping a flag always changes this
        // step's term.
        result = result * 59 + (this.isSubPackage() ? 79 : 97);
        result = result * 59 + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * 59 + (this.isInstall() ? 79 : 97);
        result = result * 59 + this.getTargetAdWorkerHashCode();
        result = result * 59 + this.getFillType();
        result = result * 59 + this.getLimitType();
        result = result * 59 + (this.isUseLocalStg() ? 79 : 97);
        result = result * 59 + this.getPreloadType();
        result = result * 59 + (this.isOpenShare() ? 79 : 97);
        Object $beforeShowTime = this.getBeforeShowTime();
        // Null object fields contribute 43 instead of calling hashCode, which would throw on null.
        result = result * 59 + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * 59 + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        Object $stgType = this.getStgType();
        result = result * 59 + ($stgType == null ? 43 : $stgType.hashCode());
        Object $stgId = this.getStgId();
        result = result * 59 + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgName = this.getStgName();
        result = result * 59 + ($stgName == null ? 43 : $stgName.hashCode());
        Object $crowdId = this.getCrowdId();
        result = result * 59 + ($crowdId == null ? 43 : $crowdId.hashCode());
        Object $adModule = this.getAdModule();
        result = result * 59 + ($adModule == null ? 43 : $adModule.hashCode());
        Object $adModuleName = this.getAdModuleName();
        result = result * 59 + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        Object $configResultMessage = this.getConfigResultMessage();
        result = result * 59 + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        Object $impressionType = this.getImpressionType();
        result = result * 59 + ($impressionType == null ? 43 : $impressionType.hashCode());
        Object $unitRequestType = this.getUnitRequestType();
        result = result * 59 + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        Object $sourceId = this.getSourceId();
        result = result * 59 + ($sourceId == null ? 43 : $sourceId.hashCode());
        Object $placementId = this.getPlacementId();
        result = result * 59 + ($placementId == null ? 43 : $placementId.hashCode());
        Object $mediation = this.getMediation();
        result = result * 59 + ($mediation == null ? 43 : $mediation.hashCode());
        Object $mediationId = this.getMediationId();
        result = result * 59 + ($mediationId == null ? 43 : $mediationId.hashCode());
        Object $adStyle = this.getAdStyle();
        result = result * 59 + ($adStyle == null ? 43 : $adStyle.hashCode());
        Object $adStyleName = this.getAdStyleName();
        result = result * 59 + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        Object $adMode = this.getAdMode();
        result = result * 59 + ($adMode == null ? 43 : $adMode.hashCode());
        Object $priority = this.getPriority();
        result = result * 59 + ($priority == null ? 43 : $priority.hashCode());
        Object $advertiser = this.getAdvertiser();
        result = result * 59 + ($advertiser == null ? 43 : $advertiser.hashCode());
        Object $adTitle = this.getAdTitle();
        result = result * 59 + ($adTitle == null ? 43 : $adTitle.hashCode());
        Object $adDesc = this.getAdDesc();
        result = result * 59 + ($adDesc == null ? 43 : $adDesc.hashCode());
        Object $adIcon = this.getAdIcon();
        result = result * 59 + ($adIcon == null ? 43 : $adIcon.hashCode());
        Object $adImage = this.getAdImage();
        result = result * 59 + ($adImage == null ? 43 : $adImage.hashCode());
        Object $cachePlacementId = this.getCachePlacementId();
        result = result * 59 + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        Object $cacheSourceId = this.getCacheSourceId();
        result = result * 59 + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * 59 + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * 59 + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        Object $currentSourceId = this.getCurrentSourceId();
        result = result * 59 + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * 59 + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * 59 + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * 59 + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        Object $aderIds = this.getAderIds();
        result = result * 59 + ($aderIds == null ? 43 : $aderIds.hashCode());
        Object $adFromId = this.getAdFromId();
        result = result * 59 + ($adFromId == null ? 43 : $adFromId.hashCode());
        Object $adAppName = this.getAdAppName();
        result = result * 59 + ($adAppName == null ? 43 : $adAppName.hashCode());
        Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * 59 + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        Object $adAppPackageName = this.getAdAppPackageName();
        result = result * 59 + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * 59 + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        Object $projectId = this.getProjectId();
        result = result * 59 + ($projectId == null ? 43 : $projectId.hashCode());
        Object $csjRequestId = this.getCsjRequestId();
        result = result * 59 + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        Object $placementRequestId = this.getPlacementRequestId();
        result = result * 59 + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * 59 + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * 59 + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        Object $fillAdpos = this.getFillAdpos();
        result = result * 59 + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        Object $sourceSessionId = this.getSourceSessionId();
        result = result * 59 + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        Object $limitStg = this.getLimitStg();
        result = result * 59 + ($limitStg == null ? 43 : $limitStg.hashCode());
        Object $limitPlatform = this.getLimitPlatform();
        // List.hashCode depends on element order, in line with the ordered comparison in equals.
        result = result * 59 + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        Object $limitAdId = this.getLimitAdId();
        result = result * 59 + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        Object $mSessionId = this.getMSessionId();
        result = result * 59 + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        return result;
    }
}
