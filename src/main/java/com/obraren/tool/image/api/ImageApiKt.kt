/*
 * Builds an image request through an ImageApiBuilder that the caller configures, then loads it
 * into the given ImageView.
 */
package com.obraren.tool.image.api

import android.widget.ImageView


fun loadImage(imageView: ImageView, action: Function1<in ImageApiBuilder , Unit>) {
    val imageLoader = ImageApiBuilder()
    action.invoke(imageLoader)
    imageLoader.build().into(imageView)
}
