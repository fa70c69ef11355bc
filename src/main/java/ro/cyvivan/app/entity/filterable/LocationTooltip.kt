/*
 * Holds a location suggestion that Jackson can read from JSON, skipping unknown fields, and that
 * Android can pass between components as a Parcel. Autocomplete filters it, shows it and takes its
 * value by its text alone. Equality and hashing use only text, locality and place, so two
 * suggestions that differ only in country, countyCode or coordinates count as equal. writeToParcel
 * and Creator must handle the seven fields in the same order.
 */
package ro.cyvivan.app.entity.filterable

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteSuggestion

@JsonIgnoreProperties(ignoreUnknown = true)
class LocationTooltip(
    var text: String = "",
    var locality: String = "",
    var place: String = "",
    var country: String = "",
    var countyCode: String = "",
    var lat: Double = 0.0,
    var long: Double = 0.0
) : AutocompleteSuggestion, Parcelable {

    override fun filterKey() = text
    override fun getValue() = text
    override fun toString(): String {
        return text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationTooltip

        if (text != other.text) return false
        if (locality != other.locality) return false
        if (place != other.place) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + locality.hashCode()
        result = 31 * result + place.hashCode()
        return result
    }

    /**
     * Returning 0 means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(locality)
        dest.writeString(place)
        dest.writeString(country)
        dest.writeString(countyCode)
        dest.writeDouble(lat)
        dest.writeDouble(long)
    }

    class Creator : Parcelable.Creator<LocationTooltip> {
        override fun createFromParcel(parcel: Parcel): LocationTooltip {
            // The !! throws if a string read back is null, which cannot happen when writeToParcel
            // wrote the non-null fields.
            return LocationTooltip(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LocationTooltip?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationTooltip> = Creator()

        /**
         * Built only on first access.
         */
        val creator: Parcelable.Creator<LocationTooltip> by lazy { parcelableCreator<LocationTooltip>() }
    }
}
