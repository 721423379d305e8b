/*
 * Holds two things. The first is a click record made by the static build, which captures the ad's
 * statistics bean, the app package name read from it, and the time of the call. The second is a
 * nested fluent Builder that collects the fields of one ad event and renders them as a
 * space-separated string for reporting.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.UnionType;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 一次广告点击的记录：点击时的广告统计数据、下载应用的包名与点击时间
 */
public class AdEventBuilder {

    public StatisticsAdBean statisticsAdBean;
    private String packageName;
    private long clickTime;

    public static AdEventBuilder build(StatisticsAdBean statisticsAdBean) {
        AdEventBuilder record = new AdEventBuilder();
        record.statisticsAdBean = statisticsAdBean;
        // The package name is read once here, so later changes inside the bean are not reflected;
        // a null bean throws NullPointerException.
        record.packageName = statisticsAdBean.getAdAppPackageName();
        // Milliseconds since the epoch from System.currentTimeMillis, so the value follows the
        // device clock.
        record.clickTime = System.currentTimeMillis();
        return record;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getClickTime() {
        return clickTime;
    }

    /**
     * 一次 UROI 广告事件：广告位、操作、广告平台、场景、价格等
     */
    public static class Builder {
        private String adId;
        private Operate operate;
        private ADN adNetwork;
        private boolean adShow;
        private String sceneId;
        private String sdkVersion;
        private String adMd5;
        private UnionType unionType;
        private String price;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOperate(Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdNetwork(ADN adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder setAdShow(boolean adShow) {
            this.adShow = adShow;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAdMd5(String adMd5) {
            this.adMd5 = adMd5;
            return this;
        }

        public Builder setUnionType(UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder build() {
            // Returns the same object, not a copy, so setters called after build still change the
            // built event.
            return this;
        }

        @Override
        public String toString() {
            // Fields are joined with single spaces in declaration order; unset object fields print
            // as null, and adShow prints as true or false.
            return adId + ' ' + operate + ' ' + adNetwork + ' ' + adShow + ' ' + sceneId + ' ' + sdkVersion + ' '
                    + adMd5 + ' ' + unionType + ' ' + price;
        }
    }
}
