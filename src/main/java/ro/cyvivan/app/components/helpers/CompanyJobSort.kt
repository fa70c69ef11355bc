/*
 * Job sort options, each paired with the string it carries.
 */
package ro.cyvivan.app.components.helpers

enum class CompanyJobSort(val type: String) {
    CREATION_DATE("new"),
    ACTIVATION_DATE("recent"),
    LAST_ACTIVITY("lastActivity"),
}
