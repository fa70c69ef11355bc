package ro.cyvivan.app.components.imageProxy

import android.content.Context
import android.widget.ImageView

/**
 * Gives the URL an image view loads a stored image from. No image-proxy format is known here, so
 * the URL handed back is the image's own (null for none); category, size, mode and preset are
 * taken as the callers give them.
 */
object ImageProxyUrlBuilder {

    enum class ImagePreset {
        CARD_IMAGE
    }

    fun buildUrlForImageView(
        context: Context,
        imageView: ImageView,
        resourceName: String,
        category: ImageCategory,
        resolution: Int,
        mode: String,
        preset: ImagePreset,
        onSuccess: (String?) -> Unit
    ) {
        onSuccess(resourceName.ifEmpty { null })
    }
}
