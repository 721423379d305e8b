/*
 * Inflates activity_application_pack_list with a LinearLayout root and resolves the back button,
 * title and list once into public fields.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensaza.traffic.R;

/**
 * activity_application_pack_list 的视图绑定
 */
public final class ActivityApplicationPackListBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * Each lookup runs once here; a view missing from the layout leaves its field null.
     */
    private ActivityApplicationPackListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.titleView = rootView.findViewById(R.id.title_view);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped, and the cast needs the
        // layout's root to be a LinearLayout.
        return new ActivityApplicationPackListBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_application_pack_list, null, false));
    }
}
