/*
 * Pairs an integer id with a location string; both are required and mutable.
 */
package ro.cyvivan.app.entity.openapi

data class LocationHelperClass(
    var id: Int,
    var location: String
)
