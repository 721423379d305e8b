/*
 * Builds an AlertDialog with one NumberPicker wheel per enabled calendar field, each starting at
 * the current time. The type flags line up with FIELDS by index, from year to second, and fields
 * without a wheel keep their current value. On OK, the chosen values are written into a Calendar
 * and passed, with the wheel row, to OnTimeSelectListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 时间选择器：type 依次为 年、月、日、时、分、秒 是否显示；每项一个滚轮，确定后回调选定的时间
 */
public class DatePickerBuilder {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * The default shows year, month and day only. A replacement array needs at least six entries,
     * one per FIELDS index.
     */
    private boolean[] type = {true, true, true, false, false, false};

    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public Dialog build() {
        final Calendar calendar = Calendar.getInstance();
        final LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                picker.setMinValue(START_YEAR);
                picker.setMaxValue(END_YEAR);
            } else {
                // Ranges come from the current date. The month wheel runs from 0 to 11, and the
                // day wheel spans the current month, for example 1 to 30 when built in April.
                picker.setMinValue(calendar.getActualMinimum(field));
                picker.setMaxValue(calendar.getActualMaximum(field));
            }
            picker.setValue(calendar.get(field));
            pickers[i] = picker;
            wheels.addView(picker);
        }
        return new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Setting the day to 1 before the month is written stops a lenient rollover:
                    // on the 31st, choosing February would otherwise land in March.
                    if (pickers[2] != null) {
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) {
                            int value = pickers[i].getValue();
                            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                                // Year and month are written earlier in this loop, so the clamp
                                // uses the chosen month: day 31 in February 2023 becomes 28.
                                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                            calendar.set(FIELDS[i], value);
                        }
                    }
                    // The listener receives the row of wheels as its view argument.
                    listener.onTimeSelect(calendar.getTime(), wheels);
                })
                .create();
    }
}
