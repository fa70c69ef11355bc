/*
 * Holds a video name and status that can be read from JSON and passed between Android components
 * as a Parcelable. writeToParcel writes the name, then a flag int and, only when a status is set,
 * the status itself. createFromParcel must read the values back in that same order.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResumeVideoRead(
    var name: String? = "",
    var status: Int? = 0,
):  Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // For example, status 3 writes 1 and then 3, while a null status writes only 0, so the
        // reader skips the second readInt.
        if (status != null) {
            with(dest) {
                writeInt(1)
                status?.let { writeInt(it) }

            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ResumeVideoRead> {
        override fun createFromParcel(parcel: Parcel): ResumeVideoRead {
            // A leading 0 marks a null status
            return ResumeVideoRead(
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResumeVideoRead?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResumeVideoRead> = Creator()

        val creator: Parcelable.Creator<ResumeVideoRead> by lazy { parcelableCreator<ResumeVideoRead>() }

    }

}
