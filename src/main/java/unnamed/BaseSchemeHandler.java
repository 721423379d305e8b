/*
 * doLaunch tries this handler, then follows next until one handler returns true; a handler with no
 * next ends the chain with false.
 */
package unnamed;

import android.content.Context;

/**
 * 调起协议的处理链节点：自己处理不了就交给下一个
 */
public abstract class BaseSchemeHandler {
    private BaseSchemeHandler next;

    public void setNext(BaseSchemeHandler next) {
        this.next = next;
    }

    public boolean doLaunch(Context context, String launchScheme) {
        if (handle(context, launchScheme)) {
            return true;
        }
        return next != null && next.doLaunch(context, launchScheme);
    }

    public abstract boolean handle(Context context, String param);
}
