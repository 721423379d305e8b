/*
 * Adds one centred text view per page button to a title-bar container, and wires each tap to run
 * that button's JavaScript in the given web view. It remembers the views it added, so release can
 * remove exactly those. bindButtons releases first, so a second call replaces the previous buttons
 * instead of stacking them.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * 把页面设置的按钮放进标题栏的菜单区，点击时执行按钮的 js
 */
public class ActionBarButtonController {

    private final Context context;
    private final List<View> buttonViews = new ArrayList<>();
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList buttonList, ViewGroup container, DWebView webView) {
        release();
        // The container is stored even when binding stops early, so a later release still has it.
        this.container = container;
        if (buttonList == null || buttonList.getButtons() == null || container == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : buttonList.getButtons()) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(button.getText());
            // The lambda captures this button and web view, so each tap runs against the web view
            // passed at bind time.
            view.setOnClickListener(v -> WebViewHelper.callJs(webView, button.getCallback()));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            buttonViews.add(view);
        }
    }

    public void release() {
        if (container != null) {
            for (View view : buttonViews) {
                // Only views added here are removed; other children of the container stay.
                container.removeView(view);
            }
        }
        buttonViews.clear();
        container = null;
    }
}
