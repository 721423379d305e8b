/*
 * Debug row with one Switch whose own text serves as the title. bind sets the label, state and
 * enabled flag from an ISettingSwitch and forwards changes to it.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * 标题与开关
 */
public class SwitchItemView extends LinearLayout {

    private final Switch switchView;

    public SwitchItemView(Context context) {
        super(context);
        switchView = new Switch(context);
        addView(switchView);
    }

    public void bind(DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting = item.getSetting();
        switchView.setText(setting.showTitle());
        switchView.setChecked(setting.defaultValue());
        switchView.setEnabled(setting.canClick());
        // On the first bind no listener is attached yet when setChecked runs, so the initial state
        // is not reported to onChangeValue.
        switchView.setOnCheckedChangeListener((v, checked) -> setting.onChangeValue(getContext(), checked));
    }
}
