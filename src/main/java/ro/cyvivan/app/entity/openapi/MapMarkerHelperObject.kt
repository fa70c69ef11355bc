/*
 * Pairs an identifier string with its Activations content, without JSON annotations.
 */
package ro.cyvivan.app.entity.openapi

data class MapMarkerHelperObject
    (
    val indentifier: String,
    val content: Activations
)
