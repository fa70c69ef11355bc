/*
 * Holds one autocomplete place suggestion: an id, styled primary and secondary text, and an
 * optional distance and coordinates.
 */
package ro.cyvivan.app.entity

import android.text.Spannable
import com.google.android.gms.maps.model.LatLng

data class AutocompletePlace(
  val placeId: String,
  val primaryText: Spannable,
  val secondaryText: Spannable,
  val distance: Int? = null,
  val latLng: LatLng? = null)
