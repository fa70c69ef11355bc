/*
 * Lists the three search kinds, each tagged with a lowercase string.
 */
package ro.cyvivan.app.components.helpers.googlePlaces

enum class PlacesSearchType(val type:String) {
  FULL_ADDRESS("full_address"),
  LOCATION("location"),
  CITY("city")
}
