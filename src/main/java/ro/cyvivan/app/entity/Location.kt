/*
 * Location holds an address, a place name, coordinates and an optional city, and moves between
 * layers three ways: as JSON through Jackson (unknown fields ignored, default-valued fields left
 * out), as an Android Parcelable, and as an autocomplete entry whose shown value and filter key
 * are both the address. Equality and hashing use only the place, so two locations with different
 * addresses but the same place count as equal. Creator must read fields in exactly the order
 * writeToParcel writes them.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
class Location(
    var id: Int = 0,
    var address: String = "",
    var place: String = "",
    var latitude: Double = .0,
    var longitude: Double = .0,
    var city: City? = City()
) : Parcelable, AutocompleteContract {

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()

        // Looks up the static CREATOR field of Location on first access
        val creator: Parcelable.Creator<Location> by lazy { parcelableCreator<Location>() }
    }

    @JsonIgnore
    override fun getValue(): String {
        return address
    }

    /**
     * Everything not passed keeps its default, so id is 0, coordinates are 0.0 and city is a new
     * City().
     */
    constructor(place: String, address: String) : this() {
        this.place = place
        this.address = address
    }

    @JsonIgnore
    override fun filterKey(): String {
        return address
    }

    /**
     * Hashes the place alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return place.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // An exact class check, so a subclass instance never equals a plain Location.
        if (other == null || Location::class != other::class) return false

        other as Location

        return place == other.place
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(address)
        dest.writeString(place)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // A 0/1 presence flag comes before the city so the reader knows whether city data follows.
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            city!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Location> {
        /**
         * A flag of 0 gives a null city, not the default City().
         */
        override fun createFromParcel(parcel: Parcel): Location = Location(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }

}
