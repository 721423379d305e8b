/*
 * Vertical debug row showing a title and a value; tapping it copies the shown value to the
 * clipboard. bind also installs the item's update listener, so the value can be refreshed from
 * outside the view.
 */
package com.xm.ark.debugtools.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * 显示标题与值，点击复制值
 */
public class CopyItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public CopyItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView);
        addView(valueView);
    }

    public void bind(DebugModelItemCopyFac.DebugModelItemCopy item) {
        DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting = item.getSetting();
        titleView.setText(setting.showTitle());
        valueView.setText(setting.defaultValue());
        // post runs the refresh on this view's UI thread, so update may be called from another
        // thread. Reading defaultValue again picks up the setting's latest value.
        item.setUpdateListener(() -> post(() -> valueView.setText(setting.defaultValue())));
        setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text as currently displayed, using the title as the clip label, then
            // shows the title in a toast as confirmation.
            clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), valueView.getText()));
            Toast.makeText(getContext(), setting.showTitle(), Toast.LENGTH_SHORT).show();
        });
    }
}
