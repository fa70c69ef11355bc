/*
 * Holds a workplace's details, read from JSON with unknown properties ignored, and lets Android
 * pass it between components as a Parcel. writeToParcel and Creator.createFromParcel must handle
 * the fields in exactly the same order. Strings are written directly, and every other nullable
 * field is preceded by an int presence flag (0 for null, 1 for a value). The images are written
 * and read through JobDetailImage's own parcel code.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailWorkplace(
    val name: String? = null,
    val slug: String? = null,
    val logoName: String? = null,
    val logoUrl: String? = null,
    val rating: Float? = null,
    val description: String? = null,
    val responsive: Boolean? = null,
    val premium: Boolean? = null,
    val images: List<JobDetailImage>? = null,
    val showRating: Boolean? = null,
): Parcelable {

    // Nullable values are written as a presence flag followed by the value itself
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(logoName)
        dest.writeString(logoUrl)
        // A null rating writes only 0, while 4.5 writes 1 and then 4.5, so the reader reads one or
        // two values depending on the flag.
        if (rating == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(rating)
        }
        dest.writeString(description)
        if (responsive == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // A Boolean is stored as 1 or 0 after its flag, and the reader treats any nonzero int
            // as true.
            dest.writeInt(if (responsive) 1 else 0)
        }
        if (premium == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (premium) 1 else 0)
        }
        if (images == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size goes before the items so the reader's repeat knows how many to read; an
            // empty list writes 1 then 0 and comes back as an empty list, not null.
            dest.writeInt(images.size)
            images.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
        if (showRating == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (showRating) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JobDetailWorkplace> {

        override fun createFromParcel(parcel: Parcel): JobDetailWorkplace {
            // The arguments follow the constructor's order and read the parcel in the write order,
            // so reordering either side shifts every later read.
            return JobDetailWorkplace(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else ArrayList<JobDetailImage>().apply {
                    repeat(parcel.readInt()) {
                        add(JobDetailImage.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JobDetailWorkplace?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is how Android finds a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JobDetailWorkplace> = Creator()
    }
}
