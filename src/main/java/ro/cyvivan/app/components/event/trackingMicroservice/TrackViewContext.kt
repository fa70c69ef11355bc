/*
 * Separates card and detail view contexts, each paired with a lowercase string form.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

enum class TrackViewContext(val type: String) {
    CARD("card"),
    DETAIL("detail")
}
