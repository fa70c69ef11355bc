/*
 * Preset path segments; the surrounding slashes keep "/eg/" from matching inside "/egt/".
 */
package ro.cyvivan.app.components.util.view

enum class ImagePresetTypes(var type:String) {
    EGT("/egt/"),
    EG("/eg/"),
    FI("/fi/")
}
