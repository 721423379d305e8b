/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which no registry that this
 * build reaches serves: the interface that every view binding class implements.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
