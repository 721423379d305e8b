package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WifiProvider extends IProvider {
    String getName();
    String getValue();
    String getLabel();
    DrawAdSetting getDrawAdSetting();
    String getTag();
    boolean isEnabled();
    boolean isActive();
}
