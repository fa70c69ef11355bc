/*
 * Bundles a job's slug and title with optional list, placement and position.
 */
package ro.cyvivan.app.entity.openapi

data class JobActionFirebaseData(
    val slug: String,
    val title: String,
    val list: Int?,
    val placement: String?,
    val pos: Int?
)
