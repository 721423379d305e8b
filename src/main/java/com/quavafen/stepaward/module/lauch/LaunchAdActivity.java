/*
 * Shows an interstitial ad when the app comes back to the foreground. onCreate asks the callback
 * provider for a status through LaunchAdCallback, and handleAdResult then either shows the
 * interstitial or finishes the page. A static reference to the live instance lets finishCurrent
 * end it from outside.
 */
package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.router.ProviderRouter;
import com.quavafen.stepaward.R;

import unnamed.CallbackProvider;

/**
 * 回到前台时的开屏广告页：广告模块决定是否展示，关闭或不展示时结束
 */
public class LaunchAdActivity extends AppCompatActivity {

    /**
     * Newest created instance. onDestroy clears it only while it still points at the instance
     * being destroyed.
     */
    private static LaunchAdActivity current;
    private CallbackProvider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        current = this;
        provider = ProviderRouter.getInstance().getCallbackProvider();
        if (provider == null) {
            finish();
            return;
        }
        provider.queryStatus(new LaunchAdCallback(this));
    }

    void handleAdResult(Boolean show) {
        // A null result counts as no ad, so the page finishes.
        if (Boolean.TRUE.equals(show)) {
            provider.showInterstitial(this, AdClosedCallback.INSTANCE);
        } else {
            finish();
        }
    }

    static void finishCurrent() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }
}
