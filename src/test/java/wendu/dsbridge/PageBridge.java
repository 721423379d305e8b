package wendu.dsbridge;

import android.webkit.WebView;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * A page's side of the DSBridge stand-in: calls made as a page's script makes them, through the one JavaScript
 * interface object that DWebView registers on the web view.
 */
public final class PageBridge {

    private final Object bridge;
    private final Method call;

    public PageBridge(WebView webView) throws NoSuchMethodException {
        bridge = shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME);
        call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
    }

    /** The page's call of "namespace.method" with its argument; the answer of a synchronous method, else null. */
    public Object call(String method, String argument, String callback) throws ReflectiveOperationException {
        return call.invoke(bridge, method, argument, callback);
    }
}
