/*
 * Holds one nullable user id, 0 by default, with data-class equality over it.
 */
package ro.cyvivan.app.entity

data class ReporterUser(
    var userId: Int? = 0,
)
