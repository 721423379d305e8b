/*
 * Abstract Glide BitmapTransformation base that ImageTransformation extends.
 */
package com.obraren.tool.image.transformation

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

abstract class BaseTransformation : BitmapTransformation()
