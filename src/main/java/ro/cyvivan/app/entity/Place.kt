/*
 * Describes a place by an optional id, coordinates and name, read from JSON with unknown fields
 * ignored and carried in Android parcels. Because it is a data class, equality covers all four
 * fields, while toString shows only the name.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class Place(
    val placeId: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val name: String? = null,
        ) : Parcelable {
    companion object {
        val creator: Parcelable.Creator<Place> by lazy {
            parcelableCreator<Place>()
        }
        @JvmField val CREATOR: Parcelable.Creator<Place> = Creator()
    }

    /**
     * Creates a place from location text only, with zero coordinates
     */
    constructor(locationText: String) : this(null, 0.0, 0.0, locationText)
    
    override fun describeContents() = 0
    
    /**
     * Parcel has no nullable double, so each coordinate gets an int flag first: 0 for null, or 1
     * followed by the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placeId)
        if (lat == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        dest.writeString(name)
    }
    
    override fun toString(): String {
        return name ?: ""
    }
    
    class Creator : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            // Arguments evaluate left to right, so the reads follow the write order: id, lat flag
            // and value, lng flag and value, then name.
            return Place(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else parcel.readDouble(), parcel.readString())
        }
        
        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}
