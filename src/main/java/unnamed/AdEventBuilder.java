package unnamed;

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
        record.packageName = statisticsAdBean.getAdAppPackageName();
        record.clickTime = System.currentTimeMillis();
        return record;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getClickTime() {
        return clickTime;
    }
}
