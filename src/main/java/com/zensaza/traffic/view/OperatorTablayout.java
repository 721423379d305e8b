/*
 * Builds a horizontal row of three equal-width text tabs from string resources, keeps one of them
 * selected, and reports a change of selection to a single listener. Each tab's click goes to
 * select, which updates the selected state of all child views before calling the listener.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.traffic.R;

/**
 * 运营商标签栏：移动、联通、电信三个标签，点选时回调标签序号
 */
public class OperatorTablayout extends LinearLayout {

    private static final int[] TAB_NAMES = {R.string.operator_mobile, R.string.operator_unicom, R.string.operator_telecom};

    private OnTabChangeListener listener;
    /**
     * Starts at 0, so the first tab shows as selected after construction without any listener
     * call.
     */
    private int selectedIndex = 0;

    public OperatorTablayout(Context context) {
        this(context, null);
    }

    public OperatorTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSelected(i == selectedIndex);
            tab.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the row evenly among the three tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Tapping the tab that is already selected returns here, so the listener hears only real
        // changes.
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabChange(index);
        }
    }

    public interface OnTabChangeListener {
        void onTabChange(int index);
    }
}
