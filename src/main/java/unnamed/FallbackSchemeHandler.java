/*
 * Last handler in the chain: it declines every scheme by returning false.
 */
package unnamed;

import android.content.Context;

/**
 * 处理链的末端：前面的节点都不认识这个协议
 */
public class FallbackSchemeHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, String param) {
        return false;
    }
}
