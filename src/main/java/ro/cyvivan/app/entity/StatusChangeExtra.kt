/*
 * Carries one job number that is read from JSON with unknown fields ignored, and written to JSON
 * without fields that match a default instance. It crosses a Parcel as a single int, and both
 * equals and hashCode depend only on job.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
class StatusChangeExtra(
    var job: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusChangeExtra> = Creator()

        val creator: Parcelable.Creator<StatusChangeExtra> by lazy {
            parcelableCreator<StatusChangeExtra>()
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StatusChangeExtra
        if (job != other.job) return false
        return true
    }

    override fun hashCode(): Int = job

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(job)
    }

    class Creator : Parcelable.Creator<StatusChangeExtra> {
        override fun createFromParcel(parcel: Parcel): StatusChangeExtra =
            StatusChangeExtra(parcel.readInt())

        override fun newArray(size: Int): Array<StatusChangeExtra?> = arrayOfNulls(size)
    }
}
