/*
 * NotificationSettings is one notification preference: an id, name, description, an on/off flag
 * and a list of channel entries. It maps to JSON keys named explicitly per field and travels
 * between Android components as a Parcelable. The parcel layout is id, name, description, active
 * as an int, then a list flag, a count and the elements. Creator rebuilds the object by reading in
 * that same order.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationSettings(
    @JsonProperty("id")
    var id: Int = 0,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null,
    @JsonProperty("active")
    var active: Boolean = false,
    @JsonProperty("channel")
    var channel: ArrayList<FrequencyChannelObject>? = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        // A Boolean is stored as an int because it is read back as an int, where 1 means true.
        dest.writeInt((if (active) 1 else 0))
        // Writes 0 for a null list and 1 plus the size otherwise, so an empty list reads back as
        // empty rather than null.
        if (channel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt((1))
            dest.writeInt(channel!!.size)
            // The loop variable shadows the property, and each element appends its own fields in
            // turn.
            for (channel in channel!!) {
                channel.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<NotificationSettings> {
        override fun createFromParcel(parcel: Parcel): NotificationSettings {
            val id = parcel.readInt()
            val name = parcel.readString()
            val description = parcel.readString()
            // Any nonzero value reads as true.
            val active = parcel.readInt() != 0
            var channel: ArrayList<FrequencyChannelObject>? = null
            if (parcel.readInt() != 0) {
                // For a list of two entries, the stream holds 1, then 2, then both elements, so
                // this loop runs twice.
                val channelLength = parcel.readInt()
                channel = ArrayList(channelLength)
                var i = 0
                while (i != channelLength) {
                    channel.add(FrequencyChannelObject.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return NotificationSettings(
                id,
                name,
                description,
                active,
                channel
            )
        }

        override fun newArray(size: Int): Array<NotificationSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSettings> = Creator()
    }
}
