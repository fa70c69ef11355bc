/*
 * Wraps a single driver's-licence flag that Jackson reads from JSON, ignoring unknown fields, and
 * that crosses a Parcel as one int.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class ResumeDriverLicense(
    var driversLicence: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResumeDriverLicense> = Creator()

        val creator: Parcelable.Creator<ResumeDriverLicense> by lazy {
            parcelableCreator<ResumeDriverLicense>()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0, and the Creator turns any nonzero int back into true.
        parcel.writeInt(if (driversLicence) 1 else 0)
    }

    class Creator : Parcelable.Creator<ResumeDriverLicense> {
        override fun createFromParcel(parcel: Parcel): ResumeDriverLicense =
            ResumeDriverLicense(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<ResumeDriverLicense?> = arrayOfNulls(size)
    }
}
