/*
 * Names the lists an entity can appear in, from search results to saved items, each paired with a
 * lowercase string form.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

enum class TrackListType(val type: String) {
    SEARCH("search"),
    SIMILAR("similar"),
    RECOMMENDATIONS("recommendations"),
    CHAT("chat"),
    APPLIED("applied"),
    SAVED("saved"),
    REJECTED("rejected"),
    EVALUATIONS("evaluations"),
    WORKPLACE("workplace"),
    STORIES("stories"),
    OTHER("other")
}
