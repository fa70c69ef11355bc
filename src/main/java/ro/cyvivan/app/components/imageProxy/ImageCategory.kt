package ro.cyvivan.app.components.imageProxy

/** What an image shows, told to ImageProxyUrlBuilder. */
enum class ImageCategory {
    EMPLOYER_LOGO,
    SUCCESS_STORY_IMAGE
}
