/*
 * Lets the user set three numeric values and a day of the month, then saves them to MmkvStore and
 * returns the first value and the day to the caller. initView first loads any nonzero stored
 * values into both the fields and their labels, then wires the click handlers. The three value
 * rows share one TrafficSettingDialog and replace its listener on each click, so a confirmation
 * writes to the row that opened it. The day comes from a date picker, and the save button persists
 * all four values only when the first value is nonzero.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.dialog.TrafficSettingDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.MmkvStore;

import java.util.Date;

import unnamed.DatePickerBuilder;
import unnamed.OnTimeSelectListener;

public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding>{
    /**
     * Zero means not set yet: saving requires a nonzero first value, and the second value is
     * checked against it.
     */
    private float firstValue=0;
    private float secondValue=0;
    /**
     * Holds the picked day of the month, from 1 to 31, or 0 while nothing has been loaded or
     * picked.
     */
    private int dayOfMonth=0;
    private float thirdValue=0;
    private TrafficSettingDialog settingDialog;
    /**
     * Lets the anonymous listeners below pass the activity as a Context, since inside them this
     * refers to the listener.
     */
    private Context activityContext;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        activityContext=this;
        if (settingDialog == null) {
            settingDialog = new TrafficSettingDialog();
        }
        // A stored zero, which is also the default when the key is missing, counts as absent, so
        // the label keeps its layout text and the field stays 0.
        if(MmkvStore.getFloat(StringDecoder.decode(""),0)!=0){
            binding.firstValueText.setText(MmkvStore.getFloat(StringDecoder.decode("")) +StringDecoder.decode(""));
            firstValue = MmkvStore.getFloat(StringDecoder.decode(""));
        }
        if(MmkvStore.getFloat(StringDecoder.decode(""),0)!=0){
            binding.secondValueText.setText(MmkvStore.getFloat(StringDecoder.decode("")) +StringDecoder.decode(""));
            secondValue = MmkvStore.getFloat(StringDecoder.decode(""));
        }
        if(MmkvStore.getInt(StringDecoder.decode(""),0)!=0){
            binding.dayText.setText(MmkvStore.getInt(StringDecoder.decode("")) +StringDecoder.decode(""));
            dayOfMonth = MmkvStore.getInt(StringDecoder.decode(""));
        }
        if(MmkvStore.getFloat(StringDecoder.decode(""),0)!=0){
            binding.thirdValueText.setText(MmkvStore.getFloat(StringDecoder.decode("")) +StringDecoder.decode(""));
            thirdValue = MmkvStore.getFloat(StringDecoder.decode(""));
        }
        binding.firstValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                // The listener is set again on every click because the dialog is shared, and the
                // last setter decides which field a confirmation updates.
                settingDialog.setOnValueSelectedListener(new TrafficSettingDialog.TrafficSettingListener() {
                    @Override
                    public void onValueConfirm(String value, int type) {
                        binding.firstValueText.setText(value + StringDecoder.decode(""));
                        // Float.valueOf throws NumberFormatException if the dialog returns text
                        // that is not a number.
                        firstValue = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager()," ");
                // Runs after show with type code 1 and the current value, so the dialog receives
                // the value already held for this row.
                settingDialog.setValue(1,firstValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.dayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The flag array turns on only the third of the picker's six columns. Date.getDate
                // then gives the day of the month, 1 to 31, in the local time zone.
                new DatePickerBuilder(activityContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dayOfMonth = date.getDate();
                        binding.dayText.setText((date.getDate()) + StringDecoder.decode(""));
                    }
                }).setType(new boolean[]{false, false, true, false, false, false})
                        .build()
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a first value, the activity shows a toast and finishes without calling
                // setResult, so the caller receives RESULT_CANCELED and nothing is persisted.
                if (firstValue != 0f) {
                    Intent intent = new Intent();
                    // Only the first value and the day go back in the result; the second and third
                    // values are only persisted.
                    intent.putExtra(StringDecoder.decode(""), firstValue);
                    intent.putExtra(StringDecoder.decode(""), dayOfMonth);
                    MmkvStore.putFloat(StringDecoder.decode(""),firstValue);
                    MmkvStore.putFloat(StringDecoder.decode(""),secondValue);
                    MmkvStore.putInt(StringDecoder.decode(""),dayOfMonth);
                    MmkvStore.putFloat(StringDecoder.decode(""),thirdValue);
                    // The caller must compare against this result code, 11, to read the extras.
                    setResult(11, intent);
                    finish();
                } else {
                    ToastUtils2.showToastNow(activityContext, StringDecoder.decode(""));
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.secondValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setOnValueSelectedListener(new TrafficSettingDialog.TrafficSettingListener() {
                    @Override
                    public void onValueConfirm(String value, int type) {
                        // A rejected value returns before dismiss, so the dialog stays open for
                        // another try. For example, with a first value of 30, entering 40 shows a
                        // toast, while entering 20 is accepted.
                        if (firstValue == 0) {
                            ToastUtils2.showToastNow(activityContext, StringDecoder.decode(""));
                            return;
                        }
                        if (firstValue < Float.valueOf(value)) {
                            ToastUtils2.showToastNow(activityContext, StringDecoder.decode(""));
                            return;
                        }
                        binding.secondValueText.setText(value + StringDecoder.decode(""));
                        secondValue = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });

                settingDialog.show(getSupportFragmentManager()," ");
                // Same shared-dialog pattern as the first row, but with type code 4 and the
                // current second value.
                settingDialog.setValue(4,secondValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.thirdValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(settingDialog==null){
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setOnValueSelectedListener(new TrafficSettingDialog.TrafficSettingListener() {
                    @Override
                    public void onValueConfirm(String value, int type) {
                        // Unlike the second value, the third is not checked against the first
                        // value.
                        binding.thirdValueText.setText(value+StringDecoder.decode(""));
                        thirdValue= Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager()," ");
                settingDialog.setValue(3,thirdValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected ActivityCourseSettingBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        // Inflates the generated view binding for this activity's layout.
        return ActivityCourseSettingBinding.inflate(layoutInflater);
    }

}
