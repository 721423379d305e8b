package unnamed;

import android.util.Pair;

/**
 * web 页面的外部注册项：额外的 js 接口类（名字和类）与页面关闭回调
 */
public class WebInterfaceRegistry {

    private static final WebInterfaceRegistry INSTANCE = new WebInterfaceRegistry();

    private Pair<String, Class> webInterfaceClass;
    private CloseCallback closeCallback;

    public static WebInterfaceRegistry getInstance() {
        return INSTANCE;
    }

    public Pair<String, Class> getWebInterfaceClass() {
        return webInterfaceClass;
    }

    public CloseCallback getCloseCallback() {
        return closeCallback;
    }
}
