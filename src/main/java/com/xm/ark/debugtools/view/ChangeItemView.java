/*
 * Vertical debug row with a title above a value. bind fills both from an ISettingChange and makes
 * the whole row clickable.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;

/**
 * 标题与当前值，点击切换
 */
public class ChangeItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public ChangeItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(titleView);
        addView(valueView);
    }

    public void bind(DebugModelItemChangeFac.DebugModelItemChange item) {
        DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting = item.getSetting();
        titleView.setText(setting.showTitle());
        valueView.setText(setting.defaultValue());
        // Each tap asks the setting for the next value and shows the string it returns. The view
        // keeps no state of its own, so a setting cycling A, B, C shows B after the first tap and
        // C after the second.
        setOnClickListener(v -> valueView.setText(setting.onChangeValue(getContext())));
    }
}
