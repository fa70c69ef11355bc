/*
 * Bundles a nullable list of payment types with a nullable subscription package, mapped from JSON
 * by Jackson and passed through Android Parcels. Each nullable field is written behind a 0/1
 * presence flag, the list first and the package second. Creator.createFromParcel reads the flags
 * in that same order to decide whether to read the data that follows.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentObject(
        var paymentTypes: ArrayList<PaymentType>? = arrayListOf(),
        var subscriptionPackage: SubscriptionPackage? = SubscriptionPackage()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as 0; otherwise 1, the size and then each item
        val paymentTypes = this.paymentTypes
        if (paymentTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentTypes.size)
            paymentTypes.forEach { it.writeToParcel(dest, flags) }
        }
        val subscriptionPackage = this.subscriptionPackage
        // A null package writes only its 0 flag, and since it is the last field, returning here
        // ends this object's parcel data.
        if (subscriptionPackage == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        subscriptionPackage.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentObject> = Creator()
        val creator: Parcelable.Creator<PaymentObject> by lazy { parcelableCreator() }
    }

    class Creator: Parcelable.Creator<PaymentObject>{
        override fun createFromParcel(parcel: Parcel): PaymentObject {
            // The arguments are read left to right in write order. For example, a null list with a
            // present package arrives as 0, then 1 and the package data, so the first branch gives
            // null and the second reads the package.
            val result = PaymentObject(
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<PaymentType>(size).apply {
                            repeat(size) { add(PaymentType.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() != 0) SubscriptionPackage.creator.createFromParcel(parcel) else null
            )
            return result
        }

        override fun newArray(size: Int): Array<PaymentObject?> {
            val aux = arrayOfNulls<PaymentObject>(size)
            return aux
        }
    }
}
