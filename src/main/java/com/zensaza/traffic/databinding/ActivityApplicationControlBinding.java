/*
 * Inflates activity_application_control, whose root is a LinearLayout, and looks up the list and
 * the add, edit and confirm buttons once, so callers read public fields instead of calling
 * findViewById.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * activity_application_control 的视图绑定
 */
public final class ActivityApplicationControlBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView addButton;
    public final TextView editButton;
    public final TextView confirmButton;

    /**
     * Private: instances come only from inflate, which supplies the inflated root.
     */
    private ActivityApplicationControlBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.addButton = rootView.findViewById(R.id.add_button);
        this.editButton = rootView.findViewById(R.id.edit_button);
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout_ attributes are dropped; the cast
        // fails if the layout's root stops being a LinearLayout.
        return new ActivityApplicationControlBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_application_control, null, false));
    }
}
