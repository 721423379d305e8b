/*
 * View binding written by hand for the fragment_safe_detect layout. inflate inflates the layout
 * with no parent, and the constructor then looks up each child view once by id and stores it in a
 * public final field. getRoot returns the inflated LinearLayout.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;

/**
 * fragment_safe_detect 的视图绑定
 */
public final class FragmentSafeDetectBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final View startPanel;
    public final View scanLayout;
    public final ImageView rotateForward;
    public final ImageView rotateBackward;
    public final View detectPanel;
    public final View detectingLayout;
    public final TextView detectTitle;
    public final RecyclerView detectList;
    public final View resultLayout;
    public final View liveEntry;
    public final ViewGroup adContainer;

    /**
     * findViewById returns null for an id not found in the layout, so a field can be null rather
     * than the constructor failing.
     */
    private FragmentSafeDetectBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.startPanel = rootView.findViewById(R.id.start_panel);
        this.scanLayout = rootView.findViewById(R.id.scan_layout);
        this.rotateForward = rootView.findViewById(R.id.rotate_forward);
        this.rotateBackward = rootView.findViewById(R.id.rotate_backward);
        this.detectPanel = rootView.findViewById(R.id.detect_panel);
        this.detectingLayout = rootView.findViewById(R.id.detecting_layout);
        this.detectTitle = rootView.findViewById(R.id.detect_title);
        this.detectList = rootView.findViewById(R.id.detect_list);
        this.resultLayout = rootView.findViewById(R.id.result_layout);
        this.liveEntry = rootView.findViewById(R.id.live_entry);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout root to be a LinearLayout. With no parent and attachToRoot
        // false, the root's layout_* attributes are not applied until a caller adds it to a
        // container.
        return new FragmentSafeDetectBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_safe_detect, null, false));
    }
}
