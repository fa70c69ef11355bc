package ro.cyvivan.app.components.imageProxy

import android.content.Context
import android.widget.ImageView

/**
 * Gives the URL an image view loads a stored image from. No image-proxy format is known here, so
 * it hands back the stored name as it is (null for none); the other arguments are not used.
 */
object ImageProxyUrlBuilder {

    enum class ImagePreset {
        CARD_IMAGE,
        BIG_CARD_IMAGE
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
