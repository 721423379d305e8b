/*
 * Part of the stand-in for the Baidu ad SDK (Baidu mobads aar), not one of its classes: the SDK's own full-screen page
 * (a video ad, an interstitial, the landing page that a click on a feed ad opens), as the plain placeholder with the
 * ad's title and a close control; the page's ad hears when it shows, is clicked and is closed (the activity finishes).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xm.standin.AdPlaceholders;

public class AdPageActivity extends Activity {

    private record Page(String title, Runnable shown, Runnable clicked, Runnable closed) {
    }

    private static Page opening;
    private Page page;

    static void open(Context context, String title, Runnable shown, Runnable clicked, Runnable closed) {
        opening = new Page(title, shown, clicked, closed);
        Intent intent = new Intent(context, AdPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = opening;
        opening = null;
        if (page == null) {
            finish();
            return;
        }
        setContentView(AdPlaceholders.adView(this, page.title(), StandIn.COLOR, page.clicked(), "close", this::finish));
        page.shown().run();
    }

    @Override
    public void finish() {
        super.finish();
        if (page != null) {
            page.closed().run();
            page = null;
        }
    }
}
