/*
 * Maps each filter choice to the type string it carries.
 */
package ro.cyvivan.app.components.helpers

enum class FilterBy(val type: String) {
    ALL("all"),
    ACTIVE("active"),
    PASSIVE("inactive"),
    ARCHIVED("draft"),
}
