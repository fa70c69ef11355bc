/*
 * Latitude/longitude pair; both default to 0.0, so it can be built with no arguments.
 */
package ro.cyvivan.app.components.helpers

data class SerializableLocation(
    var latitude: Double = 0.toDouble(),
    var longitude: Double = 0.toDouble()
)
