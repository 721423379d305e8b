/*
 * Holds Glide cache limits as companion values shared by every GlideConfig instance.
 */
package com.obraren.tool.image.glide

import com.obraren.tool.image.api.ImageConfig

internal class GlideConfig : ImageConfig {

    companion object {

        private var maxEntries: Int = 250

        /**
         * (500 MiB × 2) / 5 = 200 MiB, which is 209,715,200 bytes; only the companion can reassign
         * it.
         */
        var maxCacheSize: Long = (500 * 1024 * 1024L) * 2 / 5
            private set


    }

}
