/*
 * Holds one required account id, compared and copied as a data class.
 */
package ro.cyvivan.app.entity

data class ShareContactData(
    var accountId: Int,
)
