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

    /**
     * @param name  the name the page calls it by
     * @param clazz a BaseWebInterface with a (Context, WebView, IBaseWebViewContainer) constructor
     */
    public void setWebInterfaceClass(String name, Class clazz) {
        webInterfaceClass = new Pair<>(name, clazz);
    }

    public CloseCallback getCloseCallback() {
        return closeCallback;
    }
}
