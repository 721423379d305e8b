package com.obraren.tool.image.api

import android.widget.ImageView

import unnamed.Callback

fun loadImage(imageView: ImageView, action: Callback<in ImageApiBuilder , Unit>) {
    val imageLoader = ImageApiBuilder()
    action.invoke(imageLoader)
    imageLoader.build().into(imageView)
}
