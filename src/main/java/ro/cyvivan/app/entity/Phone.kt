/*
 * Phone pairs an optional country with an optional number. It serializes to JSON without null
 * fields and travels as a Parcelable. format builds a dialable string only when both a country
 * code and a number are present.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Phone(
    var country: PhoneCountry? = null,
    var number: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Phone> = Creator()

        // Looks up the static CREATOR field of Phone on first access
        val creator: Parcelable.Creator<Phone> by lazy { parcelableCreator<Phone>() }
    }

    @JsonIgnore
    fun format(): String {
        // With country code 40 and number "712345678" this gives "+40712345678". If the code is
        // null, or the number is null or empty, it gives "".
        return if (country?.countryCode != null && !number.isNullOrEmpty())
            "+" + country?.countryCode + number
        else
            ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a presence flag before the country, then the number. Creator reads the flag, then
        // the country if present, then the number.
        if (country == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            country!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.number)
    }

    class Creator : Parcelable.Creator<Phone> {
        override fun createFromParcel(parcel: Parcel): Phone = Phone(
                if (parcel.readInt() == 0) null else PhoneCountry.CREATOR.createFromParcel(parcel),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
    }
}
