package cards

import imageloading.ContentImageLoader
import imageloading.ContentImageLoaderHolder

/** The zeus content cards' image loader (the same loader as the core cards'). */
object CardImageLoaderHolder {
    @JvmStatic
    val loader: ContentImageLoader get() = ContentImageLoaderHolder.loader

    @JvmStatic
    val imageLoader: ContentImageLoader get() = ContentImageLoaderHolder.loader
}
