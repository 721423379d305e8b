/*
 * Vertical debug row with a title, an input field and a submit button, all bound from an
 * ISettingEdit. The entered text is passed on only when the button is pressed.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 标题、输入框与提交按钮
 */
public class EditItemView extends LinearLayout {

    private final TextView titleView;
    private final EditText editText;
    private final Button button;

    public EditItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        editText = new EditText(context);
        button = new Button(context);
        addView(titleView);
        addView(editText);
        addView(button);
    }

    public void bind(DebugModelItemEditFac.DebugModelItemEdit item) {
        DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = item.getSetting();
        titleView.setText(setting.showTitle());
        editText.setHint(setting.editDialogTitleShow());
        // Prefills the field, so submitting without editing sends the defaultValue text back.
        editText.setText(setting.defaultValue());
        button.setText(setting.rightButtonShow());
        // Reads the field when the button is clicked; the boolean result of onChangeValue is
        // discarded here.
        button.setOnClickListener(v -> setting.onChangeValue(getContext(), editText.getText().toString()));
    }
}
