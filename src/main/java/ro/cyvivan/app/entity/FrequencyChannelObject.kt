/*
 * Read from JSON by Jackson and parcelled by hand; writeToParcel and Creator must keep the same
 * three fields in the same order.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One notification channel or alert frequency; status 1 means on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FrequencyChannelObject(
    @JsonProperty("id")
    var id: Int = 0,
    @JsonProperty("name")
    var name: String = "",
    @JsonProperty("status")
    var status: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrequencyChannelObject> = Creator()
    }

    override fun describeContents() = 0

    /**
     * The write order, id, name, status, must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(status)
    }

    class Creator : Parcelable.Creator<FrequencyChannelObject> {
        /**
         * name cannot be null in the constructor, so it is always written as a string; the !!
         * would throw if a null were read back.
         */
        override fun createFromParcel(parcel: Parcel) =
            FrequencyChannelObject(parcel.readInt(), parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<FrequencyChannelObject?> = arrayOfNulls(size)
    }
}
