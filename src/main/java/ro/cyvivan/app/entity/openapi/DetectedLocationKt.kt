/*
 * Turns a DetectedLocation into a map with keys lat and lng, for query parameters.
 */
@file:JvmName("DetectedLocationKt")

package ro.cyvivan.app.entity.openapi

fun DetectedLocation.toQueryMap() = mapOf(
    "lat" to lat,
    "lng" to lng
)
