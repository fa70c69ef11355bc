/*
 * Describes a written interview video record that Jackson can read and Android can pass around as
 * a Parcelable. writeToParcel and createFromParcel must keep the same order: the presence flag,
 * then questionId if present, then id, name and locale.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobAiInterviewVideoWrite(
        val questionId: Int? = 0,
        val id: String = "",
        val name: String = "",
        val locale: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether questionId is present
        if (questionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questionId)
        }
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(locale)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobAiInterviewVideoWrite> {
        override fun createFromParcel(parcel: Parcel): JobAiInterviewVideoWrite {
            // The flag is read first, and 0 means questionId was null, so no second int is read.
            // For example, the ints 1 and 7 give questionId 7.
            return JobAiInterviewVideoWrite(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JobAiInterviewVideoWrite?> {
            return arrayOfNulls(size)
        }
    }
}
