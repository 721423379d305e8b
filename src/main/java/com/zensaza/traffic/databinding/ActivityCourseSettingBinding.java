/*
 * Inflates activity_course_setting with a LinearLayout root and resolves its back button, three
 * value rows, a day row and a save button into public fields. Each row is exposed both as a
 * LinearLayout and as a TextView.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * activity_course_setting 的视图绑定
 */
public final class ActivityCourseSettingBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView backButton;
    /**
     * The first, second and third value rows share one shape: a LinearLayout field paired with a
     * TextView field.
     */
    public final LinearLayout firstValueLayout;
    public final TextView firstValueText;
    public final LinearLayout secondValueLayout;
    public final TextView secondValueText;
    public final LinearLayout thirdValueLayout;
    public final TextView thirdValueText;
    public final LinearLayout dayLayout;
    public final TextView dayText;
    public final TextView saveButton;

    /**
     * Lookups run once per inflation; an id absent from the layout leaves that field null.
     */
    private ActivityCourseSettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.firstValueLayout = rootView.findViewById(R.id.first_value_layout);
        this.firstValueText = rootView.findViewById(R.id.first_value_text);
        this.secondValueLayout = rootView.findViewById(R.id.second_value_layout);
        this.secondValueText = rootView.findViewById(R.id.second_value_text);
        this.thirdValueLayout = rootView.findViewById(R.id.third_value_layout);
        this.thirdValueText = rootView.findViewById(R.id.third_value_text);
        this.dayLayout = rootView.findViewById(R.id.day_layout);
        this.dayText = rootView.findViewById(R.id.day_text);
        this.saveButton = rootView.findViewById(R.id.save_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so root layout_ attributes are dropped, and the root must be a
        // LinearLayout for the cast.
        return new ActivityCourseSettingBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_course_setting, null, false));
    }
}
