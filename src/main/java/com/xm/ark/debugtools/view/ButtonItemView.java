/*
 * Debug row holding a single Button. bind sets the label from the ISettingButton title and routes
 * clicks to onClick with this view's Context.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 一个按钮
 */
public class ButtonItemView extends LinearLayout {

    private final Button button;

    public ButtonItemView(Context context) {
        super(context);
        button = new Button(context);
        addView(button);
    }

    public void bind(DebugModelItemButtonFac.DebugModelItemButton item) {
        DebugModelItemButtonFac.DebugModelItemButton.ISettingButton setting = item.getSetting();
        button.setText(setting.showTitle());
        // Replaces any earlier listener, so binding the view to another item drops the old action.
        button.setOnClickListener(v -> setting.onClick(getContext()));
    }
}
