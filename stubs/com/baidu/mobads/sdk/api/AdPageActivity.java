/*
 * Part of the stand-in for the Baidu ad SDK (Baidu mobads aar), not one of its classes: the SDK's own full-screen page
 * (a video ad, an interstitial, the landing page that a click on a feed ad opens), as the plain placeholder with the
 * ad's title and a close button; the page's ad hears when it shows, is clicked and is closed (the activity finishes).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdPageActivity extends Activity {

    interface Page {
        String title();

        void shown();

        void clicked();

        void closed();
    }

    private static Page opening;
    private Page page;

    static void open(Context context, Page page) {
        opening = page;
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
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(this);
        close.setText("X");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> finish());
        content.addView(close);
        content.addView(StandIn.view(this, page.title(), page::clicked),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        page.shown();
    }

    @Override
    public void finish() {
        super.finish();
        if (page != null) {
            page.closed();
            page = null;
        }
    }
}
