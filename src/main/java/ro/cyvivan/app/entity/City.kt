/*
 * City is Parcelable by hand: writeToParcel and Creator must agree on the fields and their order.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The city of a Location.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class City(
    var id: Int = 0,
    var name: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }

    override fun describeContents() = 0

    /**
     * The write order, id then name, must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<City> {
        /**
         * readString may give null, which suits the nullable name.
         */
        override fun createFromParcel(parcel: Parcel) = City(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }
}
