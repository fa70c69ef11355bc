/*
 * Rewrites an image URL by swapping every occurrence of one preset string for another.
 */
package ro.cyvivan.app.components.util.view

class ImagePresetHelper {
    fun transformImageUrl(url:String, oldPreset:String, newPreset:String):String{
        return url.replace(oldPreset, newPreset)
    }
}
