/*
 * Job states, each carrying a lowercase string in its type property.
 */
package ro.cyvivan.app.entity.openapi

enum class JobState(val type: String) {
    ACTIVE("active"),
    PASSIVE("passive"),
    ARCHIVED("archived")
}
