/*
 * A preference entry as a type label and a value, both optional strings, read by Jackson and
 * passable as a Parcelable.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Preference(
    var preferenceType: String? = null,
    var value: String? = null
) : Parcelable {
    override fun describeContents() = 0

    companion object {
        /**
         * Built once on first access, then reused.
         */
        val creator by lazy { parcelableCreator<Preference>() }
    }
}
