/*
 * Builds a custom notification layout that shows a downloaded image and has a close button. It
 * picks one of three layout heights from the push config's style text, then fills the image
 * synchronously before returning the views.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotification

/**
 * 图片推送
 */
class ImageNotification(pushConfig: PushConfig) : BaseNotification(pushConfig) {

    override fun createRemoteViews(context: Context): RemoteViews {
        val notificationView: RemoteViews
        // The checks run in order, so a style containing both "104" and "88" gets the 104 layout.
        // A null or unmatched style falls back to the 96 layout.
        if (mPushConfig.style?.contains("104") == true) {
            notificationView =
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
        } else if (mPushConfig.style?.contains("88") == true) {
            notificationView =
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
        } else {
            notificationView =
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height96)
        }
        notificationView.setOnClickPendingIntent(
            R.id.iv_close,
            getCloseIntent(context)
        )
        // Glide's get() blocks the calling thread until the bitmap loads or fails, and any
        // exception leaves the image view unset.
        try {
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(mPushConfig.imageUrl)
                .submit()
                .get() as Bitmap
            notificationView.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (e : Exception) {
            // The notification is shown without the image if it cannot be loaded
        }

        return notificationView
    }

    override fun hasCustomLayout(): Boolean {
        return true
    }

    override fun getTypeName(): String {
        return "图片"
    }

    override fun getNotificationId(): Int {
        return 6666
    }

    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_IMAGE
    }


}
