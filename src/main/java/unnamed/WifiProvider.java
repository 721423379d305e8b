/*
 * ARouter provider supplying enabled and use-dp flags, three positions, draw-ad settings and a
 * JSON config.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WifiProvider extends IProvider {
    boolean isEnabled();
    boolean isUseDp();
    String getPosition();
    String getSecondPosition();
    String getThirdPosition();
    DrawAdSetting getDrawAdSetting();
    String getJsonConfig();
}
