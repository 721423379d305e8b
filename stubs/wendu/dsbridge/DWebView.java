// Stand-in for DSBridge's DWebView (wendu.dsbridge), which no registry serves: a WebView that keeps the JavaScript
// objects set on it, by namespace ("" for those set without one), and registers one JavaScript interface object,
// "_dsbridge", through which a page calls their @JavascriptInterface methods:
//   _dsbridge.call("namespace.method" or "method", argument as JSON text, name of a page function)
// A method (JSONObject, CompletionHandler) answers through the handler: the page function is called with the
// answer (as a string). A method (JSONObject) or () answers at once: call returns its result as a string.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, List<Object>> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        addJavascriptInterface(object, "");
    }

    public void addJavascriptInterface(Object object) {
        addJavascriptInterface(object, "");
    }

    /** Keeps the object under the namespace name (the page calls "name.method"). */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        javascriptObjects.computeIfAbsent(name, key -> new ArrayList<>()).add(object);
    }

    public boolean checkMethod(String method) {
        return findMethod(method) != null;
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    /** The kept object and its @JavascriptInterface method that "namespace.method" names, or null. */
    private Object[] findMethod(String method) {
        int dot = method.lastIndexOf('.');
        String namespace = dot < 0 ? "" : method.substring(0, dot);
        String name = method.substring(dot + 1);
        List<Object> objects = javascriptObjects.get(namespace);
        if (objects == null) {
            return null;
        }
        for (Object object : objects) {
            for (Method m : object.getClass().getMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    return new Object[]{object, m};
                }
            }
        }
        return null;
    }

    private void answer(String callback, Object value) {
        String script = callback + "(" + (value == null ? "" : JSONObject.quote(String.valueOf(value))) + ")";
        mainHandler.post(() -> evaluateJavascript(script));
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String method, String argument, String callback) {
            Object[] found = findMethod(method);
            if (found == null) {
                Log.w(BRIDGE_NAME, "no method " + method);
                return null;
            }
            Method m = (Method) found[1];
            try {
                JSONObject json = TextUtils.isEmpty(argument) ? new JSONObject() : new JSONObject(argument);
                Class<?>[] types = m.getParameterTypes();
                Object result;
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    result = m.invoke(found[0], json, new CompletionHandler() {
                        @Override
                        public void complete(Object retValue) {
                            answer(callback, retValue);
                        }

                        @Override
                        public void complete() {
                            answer(callback, null);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            answer(callback, value);
                        }
                    });
                } else if (types.length == 1) {
                    result = m.invoke(found[0], json);
                } else {
                    result = m.invoke(found[0]);
                }
                return result == null ? null : String.valueOf(result);
            } catch (JSONException | IllegalAccessException e) {
                Log.w(BRIDGE_NAME, method, e);
            } catch (InvocationTargetException e) {
                Log.w(BRIDGE_NAME, method, e.getCause());
            }
            return null;
        }
    }
}
