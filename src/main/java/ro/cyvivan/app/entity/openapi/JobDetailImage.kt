/*
 * Image with thumbnail and full sources, read by Jackson and passed between Android components as
 * a Parcelable.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailImage(
    val thumbSrc: String? = null,
    val imageSrc: String? = null
) : Parcelable {

    /**
     * Writes thumbSrc then imageSrc; createFromParcel reads them back in this same order, so the
     * two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbSrc)
        dest.writeString(imageSrc)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobDetailImage> {
            // Either string may come back null, matching the nullable fields.
            override fun createFromParcel(parcel: Parcel) = JobDetailImage(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<JobDetailImage>(size)
        }
    }
}
