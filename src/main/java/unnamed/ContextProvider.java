/*
 * Factory contract that builds a non-null CacheStore from an Android Context and layout options.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ContextProvider {
    @NonNull
    CacheStore create(@NonNull Context context, @NonNull LayoutOptions options);
}
