/*
 * Holds one action entry (a label, an endpoint, a visibility flag and a route) that Jackson fills
 * from JSON while skipping unknown fields, and that can travel through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same order: label, endpoint, flagged
 * visible, route.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PtAction(
    var label: String? = "",
    var endpoint: String? = "",
    var visible: Boolean? = false,
    var route: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PtAction> = Creator()

        val creator: Parcelable.Creator<PtAction> by lazy {
            parcelableCreator<PtAction>()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(endpoint)
        // A nullable value is preceded by a presence flag
        if (visible == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (visible!!) 1 else 0)
        }
        parcel.writeString(route)
    }

    class Creator : Parcelable.Creator<PtAction> {
        /**
         * Reads in write order. The third argument reads the presence flag first and reads a value
         * int only when that flag is nonzero, so true arrives as 1,1 and null as a lone 0.
         */
        override fun createFromParcel(parcel: Parcel): PtAction =
            PtAction(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<PtAction?> = arrayOfNulls(size)
    }
}
