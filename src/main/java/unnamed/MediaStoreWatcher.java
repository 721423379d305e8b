/*
 * Registers a content observer on the external image store and logs each changed URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 监听外部存储图片库的变化
 */
public class MediaStoreWatcher implements UriChangeObserver.Listener {

    private UriChangeObserver observer;

    public void registerObserver(Context context) {
        // Repeat calls return early, so each instance registers at most one observer.
        if (observer != null) {
            return;
        }
        // The handler is on the main looper, so change callbacks arrive on the main thread.
        observer = new UriChangeObserver(new Handler(Looper.getMainLooper()));
        observer.setListener(this);
        // Passing true also reports changes to descendant URIs of the images collection.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    @Override
    public void onUriChanged(boolean selfChange, Uri uri) {
        LogUtils.e(MediaStoreWatcher.class.getSimpleName(), String.valueOf(uri));
    }
}
