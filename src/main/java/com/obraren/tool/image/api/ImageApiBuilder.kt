/*
 * A fluent ImageLoader: each setter stores its value and returns this builder, and into turns the
 * stored values into one Glide request bound to the ImageView's host.
 */
package com.obraren.tool.image.api

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.obraren.tool.image.transformation.TransformationHelper

/**
 * 收集一次图片加载的参数（见 loadImage），build 后由 Glide 加载到 ImageView
 */
class ImageApiBuilder : ImageLoader {

    private var model: Any? = null
    private var thumbnail: Any? = null
    private var error: Any? = null
    /**
     * 0 means no placeholder, and into skips it.
     */
    private var placeholder: Int = 0
    private var width: Int = 0
    /**
     * Width and height are applied only when both are positive; for example, size(200, 0) leaves
     * the size to Glide.
     */
    private var height: Int = 0

    override fun load(model: Any?): ImageLoader {
        this.model = model
        return this
    }

    override fun thumbnail(model: Any?): ImageLoader {
        this.thumbnail = model
        return this
    }

    override fun error(model: Any?): ImageLoader {
        this.error = model
        return this
    }

    override fun placeholder(resId: Int): ImageLoader {
        this.placeholder = resId
        return this
    }

    override fun transform(transformation: TransformationHelper): ImageLoader {
        return this
    }

    override fun size(width: Int, height: Int): ImageLoader {
        this.width = width
        this.height = height
        return this
    }

    fun build(): ImageLoader = this

    override fun into(imageView: ImageView) {
        val manager = Glide.with(imageView)
        // The same RequestManager, tied to the view through Glide.with, builds the main, thumbnail
        // and error requests.
        var request = manager.load(model)
        if (thumbnail != null) request = request.thumbnail(manager.load(thumbnail))
        if (error != null) request = request.error(manager.load(error))
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (width > 0 && height > 0) request = request.override(width, height)
        // Starting the load into the view replaces any earlier Glide request on that view.
        request.into(imageView)
    }
}
