/*
 * Names severity levels, each carrying its lowercase string form.
 */
package ro.cyvivan.app.entity.openapi

enum class NotificationType (val type: String){
    WARNING("warning"),
    DANGER("danger"),
    INFO("info")
}
