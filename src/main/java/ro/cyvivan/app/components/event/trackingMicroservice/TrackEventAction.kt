/*
 * Lists the user actions a tracking event can record, each paired with the string kept in its type
 * field.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

enum class TrackEventAction(val type: String) {
    APPLY("apply"),
    LIKE("like"),
    LIKE_REMOVE("like_remove"),
    DISLIKE("dislike"),
    DISLIKE_REMOVE("dislike_remove"),
    CONTACT("contact"),
    INTERVIEW("interview"),
    SAVE("save"),
    CALL("call"),
    UNKNOWN("")
}
