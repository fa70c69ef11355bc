/*
 * Pairs an optional id with an optional value. Jackson reads it with unknown properties ignored,
 * and it is parcelled as two nullable strings, id first and then value.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class SimpleObject(
    var id: String? = null,
    var value: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleObject> {
            override fun createFromParcel(parcel: Parcel): SimpleObject =
                SimpleObject(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<SimpleObject?> = arrayOfNulls(size)
        }

        // Resolved lazily through the class's static CREATOR field
        val creator: Parcelable.Creator<SimpleObject> by lazy { parcelableCreator<SimpleObject>() }
    }
}
