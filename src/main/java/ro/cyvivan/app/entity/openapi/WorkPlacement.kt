/*
 * Three work locations: office, remote, or partly remote, with no extra data.
 */
package ro.cyvivan.app.entity.openapi

enum class WorkPlacement {
    OFFICE,
    REMOTE,
    PARTIAL_REMOTE
}
