/*
 * Holds a resume video's id and name as a Jackson-mapped model that can also pass through an
 * Android Parcel; writeToParcel writes id then name, and Creator reads them back in that same
 * order.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class ResumeVideoWrite(
    var id: String? = "",
    var name: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResumeVideoWrite> = Creator()

        val creator: Parcelable.Creator<ResumeVideoWrite> by lazy { parcelableCreator<ResumeVideoWrite>() }
    }

    class Creator : Parcelable.Creator<ResumeVideoWrite> {
        override fun createFromParcel(parcel: Parcel) = ResumeVideoWrite(
            id = parcel.readString(),
            name = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ResumeVideoWrite>(size)
    }
}
