/*
 * Defines a Glide bitmap transformation whose disk cache identity comes from one fixed byte array
 * held in its companion object.
 */
package com.obraren.tool.image.transformation

import android.graphics.Bitmap

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.obraren.step_obraren.StringDecoder
import java.security.MessageDigest

class ImageTransformation : BaseTransformation() {

    companion object {

        @JvmStatic
        fun getScale(transformation: ImageTransformation): Float = throw NullPointerException()

        @JvmStatic
        fun getRadius(transformation: ImageTransformation): Int = throw NullPointerException()

        private val ID = StringDecoder.decode("")

        /**
         * Encoded once with Glide's Key.CHARSET (UTF-8), so each updateDiskCacheKey call feeds
         * identical bytes.
         */
        private val ID_BYTES = StringDecoder.decode("").toByteArray(Key.CHARSET)

    }

    protected override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {


        throw AbstractMethodError(

        )
    }

    /**
     * Every instance writes the same bytes, so this transformation's share of Glide's disk cache
     * key never differs between instances.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }


}
