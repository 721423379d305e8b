/*
 * Configures a container layout through setters whose LayoutOptions return type allows chaining,
 * and exposes the non-null ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface LayoutOptions {

    LayoutOptions setAnimated(boolean enabled);

    LayoutOptions setClipToOutline(boolean enabled);

    @NonNull
    ViewGroup getLayout();

    LayoutOptions setScale(@FloatRange(from = 1.0d, to = 10.0d) float scale);
}
