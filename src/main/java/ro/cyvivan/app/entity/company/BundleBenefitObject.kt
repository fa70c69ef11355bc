/*
 * Holds a bundle benefit made of a title and a URL, read from JSON or passed in a Parcel.
 * writeToParcel writes both strings in order, and Creator reads them back in that order. Neither
 * needs a presence flag, because Parcel.writeString accepts null and readString returns it. So a
 * null title round-trips as null.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class BundleBenefitObject(
        var title: String? = "",
        var url: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundleBenefitObject> = Creator()

        val creator by lazy { parcelableCreator<BundleBenefitObject>() }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<BundleBenefitObject> {

        override fun createFromParcel(parcel: Parcel) = BundleBenefitObject(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BundleBenefitObject>(size)
    }
}
