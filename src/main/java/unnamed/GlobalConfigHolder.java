/*
 * Holds one GlobalConfigBean set at construction and returns that same reference from getConfig.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {
    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean riskControlConfigBean) {
          this.config= riskControlConfigBean;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
