/*
 * Gives JavaScript in a WebView two bridge methods through BaseWebInterface. close shuts the
 * surrounding container, if there is one. reward sets the process-wide TuiAHdRewardState.rewarded
 * flag.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.obraren.step_obraren.StringDecoder;

import unnamed.TuiAHdRewardState;

/**
 * Keep stops code shrinking from removing or renaming this class, so its JavascriptInterface
 * methods stay reachable from the page.
 */
@Keep
public class TuiAHdWebInterface extends BaseWebInterface {
    public static final String NAME_INTERFACE = StringDecoder.decode("");

    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    /**
     * 关闭当前容器
     */
    @JavascriptInterface
    public void close() {
        IBaseWebViewContainer iBaseWebViewContainer = getContainer();
        // The container can be absent, and then close does nothing.
        if (iBaseWebViewContainer != null) {
            iBaseWebViewContainer.close();
        }
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取奖励
     * @param param 奖励
     */
    @JavascriptInterface
    public void reward(String param) {
        // The flag is static and set to true whatever param holds. Bridge calls arrive on a
        // WebView thread, not the UI thread, so that is where it gets written.
        TuiAHdRewardState.rewarded = true;
        String message = StringDecoder.decode("") + param;
        for (int i = 0; i < 10; i++) {}
    }

}
