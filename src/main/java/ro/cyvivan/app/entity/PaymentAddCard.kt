/*
 * Holds card-adding details mapped from JSON by Jackson, which skips unknown properties, and
 * carries them across Android Parcels. writeToParcel writes id, the nullable action list, then
 * four strings, and Creator.createFromParcel reads them back in that same order, so any field
 * added or moved must change both methods together.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentAddCard(
        var id: Int = 0,
        var action: ArrayList<PtAction>? = arrayListOf(),
        var firstName: String? = "",
        var lastName: String? = "",
        var email: String? = "",
        var address: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id goes first because createFromParcel reads the first int as id.
        dest.writeInt(id)
        // A null list is written as 0; otherwise 1, the size and then each item
        val action = this.action
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(action.size)
            action.forEach { it.writeToParcel(dest, flags) }
        }
        // Parcel strings may be null and readString gives null back, so empty and null names stay
        // distinct after the round trip.
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(address)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAddCard> = Creator()
        val creator: Parcelable.Creator<PaymentAddCard> by lazy { parcelableCreator() }
    }

    class Creator: Parcelable.Creator<PaymentAddCard>{
        override fun createFromParcel(parcel: Parcel): PaymentAddCard {
            val result = PaymentAddCard(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // Reached only after a nonzero flag. For example, two actions are written
                        // as 1, 2 and then both records, so the reader takes size 2 and rebuilds
                        // two actions, while a 1 followed by size 0 gives an empty list rather
                        // than null.
                        val size = parcel.readInt()
                        ArrayList<PtAction>(size).apply {
                            repeat(size) { add(PtAction.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            return result
        }

        override fun newArray(size: Int): Array<PaymentAddCard?> {
            val aux = arrayOfNulls<PaymentAddCard>(size)
            return aux
        }
    }
}
