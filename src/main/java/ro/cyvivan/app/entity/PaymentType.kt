/*
 * Describes one payment type with its actions, name, label and selection, mapped from JSON by
 * Jackson and moved through Android Parcels. writeToParcel emits the id, the flagged action list,
 * two strings and the flagged selection. Creator.createFromParcel mirrors that exact sequence, so
 * both sides must stay in step.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentType(
        var id: Int = 0,
        var actions: ArrayList<PtAction>? = arrayListOf(),
        var name: String? = "",
        var nameLabel: String? = "",
        var selected: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // A null list is written as 0; otherwise 1, the size and then each item
        val actions = this.actions
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            actions.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(name)
        dest.writeString(nameLabel)
        // The nullable Boolean takes two ints: 0 for null, otherwise 1 followed by 1 for true or 0
        // for false. So false is written as 1, 0, and the reader turns it back into false because
        // 0 != 0 is false.
        val selected = this.selected
        if (selected == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentType> = Creator()
        val creator: Parcelable.Creator<PaymentType> by lazy { parcelableCreator() }
    }

    class Creator: Parcelable.Creator<PaymentType>{
        override fun createFromParcel(parcel: Parcel): PaymentType {
            // A list flag of 0 means null and no size follows; otherwise the next int gives how
            // many PtAction records to read.
            val result = PaymentType(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<PtAction>(size).apply {
                            repeat(size) { add(PtAction.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            return result
        }

        override fun newArray(size: Int): Array<PaymentType?> {
            val aux = arrayOfNulls<PaymentType>(size)
            return aux
        }
    }
}
