/*
 * Wraps the package id sent when asking for a subscription's calculated price, bound from JSON
 * with unknown keys ignored and parcelled as a single int.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class SubscriptionCalculatePriceBody(
    var packageId: Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(packageId)
    }

    class Creator : Parcelable.Creator<SubscriptionCalculatePriceBody> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCalculatePriceBody =
            SubscriptionCalculatePriceBody(parcel.readInt())

        override fun newArray(size: Int): Array<SubscriptionCalculatePriceBody?> = arrayOfNulls(size)
    }

    companion object {
        val creator by lazy { parcelableCreator<SubscriptionCalculatePriceBody>() }
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for the creator
         * when unparcelling; the lazy creator above is built separately through parcelableCreator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCalculatePriceBody> = Creator()
    }
}
