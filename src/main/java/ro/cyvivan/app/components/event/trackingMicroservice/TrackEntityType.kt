/*
 * Names the two kinds of tracked entity, each paired with a lowercase string form.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

enum class TrackEntityType(val type: String) {
    JOB("job"),
    RESUME("resume")
}
