/*
 * Names the video sources, each paired with a lowercase snake_case string.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

enum class TrackVideoSource(val type: String) {
    MY_RESUME_DETAILS("my_resume_details"),
    RESUME_DETAILS("resume_details"),
    STORIES("stories"),
}
