// Stand-in for DSBridge's DWebView (wendu.dsbridge), which no registry serves: a plain WebView.
// No JavaScript objects are registered through it, so checkMethod answers false.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean checkMethod(String method) {
        return false;
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }
}
