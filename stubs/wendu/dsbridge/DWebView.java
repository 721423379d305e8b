// Stand-in for DSBridge's DWebView (wendu.dsbridge), which no registry serves: a plain WebView.
// JavaScript objects set through it are kept; checkMethod answers whether one of them has a
// @JavascriptInterface method of that name (no JavaScript-side bridge is injected).
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DWebView extends WebView {

    private final List<Object> javascriptObjects = new ArrayList<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJavascriptInterface(Object object) {
        javascriptObjects.add(object);
    }

    public void addJavascriptInterface(Object object) {
        javascriptObjects.add(object);
    }

    public boolean checkMethod(String method) {
        for (Object object : javascriptObjects) {
            for (Method m : object.getClass().getMethods()) {
                if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}
