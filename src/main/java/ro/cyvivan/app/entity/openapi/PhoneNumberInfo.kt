/*
 * Two phone-number status flags, read by Jackson and passable as a Parcelable, each false when
 * absent.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class PhoneNumberInfo(
  @param:JsonProperty("isAlreadyInUse") @set:JsonProperty("isAlreadyInUse")
  var isAlreadyInUse: Boolean = false,
  @param:JsonProperty("isConfirmed") @set:JsonProperty("isConfirmed")
  var isConfirmed: Boolean = false
) : Parcelable {
  override fun describeContents() = 0

  companion object {
    val creator by lazy { parcelableCreator<PhoneNumberInfo>() }
  }
}
