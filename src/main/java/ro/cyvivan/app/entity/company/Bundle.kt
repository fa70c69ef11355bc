/*
 * Holds one purchasable bundle as mapped from JSON by Jackson, and lets it travel between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, because a Parcel is read back purely by position. Booleans go over as
 * 1/0 ints. The nullable fields first write a presence flag. The benefits list is written inline
 * by delegating to BundleBenefitObject, and read back with its CREATOR. Equality and hashing use
 * only id.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.components.helpers.parcelableCreator

/**
 * JSON keys that match no property are skipped rather than making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Bundle(
        @JsonProperty("id")
        var id: String = "",

        @JsonProperty("title")
        var title: String = "",

        @JsonProperty("discountedPrice")
        var discountedPrice: Int = 0,

        @JsonProperty("euroPrice")
        var euroPrice: String = "",

        @JsonProperty("isDefault")
        @set:JsonProperty("isDefault")
        var isDefault: Boolean = false,

        @JsonProperty("euroPriceRaw")
        var euroPriceRaw: Double = 0.0,

        @JsonProperty("selected")
        @JsonIgnore
        var selected: Boolean = false,

        @JsonProperty("serviceDescription")
        var serviceDescription: ArrayList<String> = ArrayList(),

        @JsonProperty("showOwnApplyUrl")
        var showOwnApplyUrl: Boolean = false,

        @JsonProperty("additionalCredits")
        @JsonIgnore
        var additionalCredits : Int? = null,

        @JsonProperty("benefits")
        var benefits: ArrayList<BundleBenefitObject>? = ArrayList()
) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Bundle> = Creator()

                val creator by lazy { parcelableCreator<Bundle>() }
        }

        override fun describeContents(): Int = 0

        /**
         * Any field added here must be read at the same position in Creator.createFromParcel, or
         * every later value is misread.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(title)
                dest.writeInt(discountedPrice)
                dest.writeString(euroPrice)
                dest.writeInt(if (isDefault) 1 else 0)
                dest.writeDouble(euroPriceRaw)
                dest.writeInt(if (selected) 1 else 0)
                dest.writeStringList(serviceDescription)
                dest.writeInt(if (showOwnApplyUrl) 1 else 0)
                // A 0 flag stands for null; otherwise a 1 flag is followed by the value, so 5 is
                // written as 1, 5.
                additionalCredits.let {
                        if(it == null) dest.writeInt(0)
                        else {
                                dest.writeInt(1)
                                dest.writeInt(it)
                        }
                }
                // Writes a presence flag, then the count, then each element's two strings in turn,
                // so two benefits become 1, 2, title, url, title, url.
                benefits.let {
                        if(it == null) dest.writeInt(0)
                        else {
                                dest.writeInt(1)
                                dest.writeInt(it.size)
                                it.forEach { el -> el.writeToParcel(dest, flags) }
                        }
                }

        }

        /**
         * Leaves out additionalCredits and benefits.
         */
        override fun toString(): String {
                return "Bundle(id='$id', " +
                        "title='$title', " +
                        "discountedPrice=$discountedPrice, " +
                        "euroPrice='$euroPrice', " +
                        "isDefault=$isDefault, " +
                        "euroPriceRaw=$euroPriceRaw, " +
                        "selected=$selected, " +
                        "serviceDescription=$serviceDescription, " +
                        "showOwnApplyUrl=$showOwnApplyUrl)"
        }

        /**
         * Two bundles with the same id are equal even if their prices or titles differ, which
         * matches hashCode below.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Bundle

                if (id != other.id) return false

                return true
        }

        override fun hashCode(): Int {
                return id.hashCode()
        }

        class Creator : Parcelable.Creator<Bundle> {
                override fun createFromParcel(parcel: Parcel): Bundle {
                        // The !! throws if the parcel holds a null string at this position.
                        val id = parcel.readString()!!
                        val title = parcel.readString()!!
                        val discountedPrice = parcel.readInt()
                        val euroPrice = parcel.readString()!!
                        // Any nonzero int reads as true, matching the 1/0 written by
                        // writeToParcel.
                        val isDefault: Boolean = parcel.readInt() != 0
                        val euroPriceRaw = parcel.readDouble()
                        val selected: Boolean = parcel.readInt() != 0
                        val serviceDescription = parcel.createStringArrayList()!!
                        val showOwnApplyUrl: Boolean = parcel.readInt() != 0
                        // Reads the presence flag, and reads the second int only when that flag is
                        // nonzero.
                        val additionalCredits = if(parcel.readInt() == 0) null else parcel.readInt()

                        val benefits: ArrayList<BundleBenefitObject>? = if(parcel.readInt() == 0) null else {
                                val size = parcel.readInt()
                                // Gives the list the written count as its starting capacity, then
                                // consumes exactly that many nested objects.
                                ArrayList<BundleBenefitObject>(size).let {
                                        for(i in 0 until size)
                                                // Each call reads the two strings that
                                                // BundleBenefitObject.writeToParcel wrote, in
                                                // title-then-url order.
                                                it.add(BundleBenefitObject.CREATOR.createFromParcel(parcel))
                                        it
                                }
                        }
                        return Bundle(
                                id,
                                title,
                                discountedPrice,
                                euroPrice,
                                isDefault,
                                euroPriceRaw,
                                selected,
                                serviceDescription,
                                showOwnApplyUrl,
                                additionalCredits,
                                benefits
                        )
                }

                override fun newArray(size: Int): Array<Bundle?> = arrayOfNulls(size)
        }
}
