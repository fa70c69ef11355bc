/*
 * Request body carrying one state string, empty by default.
 */
package ro.cyvivan.app.entity.openapi.request

data class JobStateWrite(
    val state: String = ""
)
