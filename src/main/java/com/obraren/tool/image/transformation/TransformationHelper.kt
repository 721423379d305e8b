/*
 * Sealed type that ImageLoader.transform accepts, so its subclasses form a closed set.
 */
package com.obraren.tool.image.transformation

sealed class TransformationHelper private constructor()
