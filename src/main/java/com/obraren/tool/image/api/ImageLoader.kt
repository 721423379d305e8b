/*
 * Describes a chainable image request: each setup method returns an ImageLoader for further calls,
 * and into hands the request to an ImageView.
 */
package com.obraren.tool.image.api

import android.widget.ImageView

import com.obraren.tool.image.transformation.TransformationHelper

interface ImageLoader {

    fun load(model: Any?): ImageLoader

    fun thumbnail(model: Any?): ImageLoader

    fun error(model: Any?): ImageLoader

    fun placeholder(resId: Int): ImageLoader

    fun transform(transformation: TransformationHelper): ImageLoader

    fun size(width: Int, height: Int): ImageLoader

    fun into(imageView: ImageView)


}
