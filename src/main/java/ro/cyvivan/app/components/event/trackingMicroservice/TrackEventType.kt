/*
 * Separates viewing, clicking and acting on an entity, each paired with a lowercase string.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

enum class TrackEventType(val type: String) {
    VIEW("view"),
    CLICK("click"),
    ACTION("action")
}
