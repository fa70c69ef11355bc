/*
 * Holds a phone dialling code, region code and region name, read from JSON with unknown fields
 * skipped and written without null fields. Instances also pass through Android parcels, with
 * writeToParcel and Creator handling the three strings in one fixed order. Equality and hashing
 * use all three fields.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class PhoneCountry(
    var countryCode: String? = null,
    var regionCode: String? = null,
    var regionName: String? = null
) : Parcelable {
    /**
     * Android reads CREATOR when unparcelling, while creator is a separate instance built lazily
     * by parcelableCreator.
     */
    companion object {
        val creator: Parcelable.Creator<PhoneCountry> by lazy {
            parcelableCreator<PhoneCountry>()
        }
        @JvmField val CREATOR: Parcelable.Creator<PhoneCountry> = Creator()
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhoneCountry

        if (countryCode != other.countryCode) return false
        if (regionCode != other.regionCode) return false
        if (regionName != other.regionName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryCode?.hashCode() ?: 0
        result = 31 * result + (regionCode?.hashCode() ?: 0)
        result = 31 * result + (regionName?.hashCode() ?: 0)
        return result
    }
    
    /**
     * JsonIgnore keeps this is-prefixed method out of JSON output.
     */
    @JsonIgnore
    fun isEmpty(): Boolean {
        return countryCode.isNullOrEmpty() && regionCode.isNullOrEmpty() && regionName.isNullOrEmpty()
    }
    
    /**
     * For regionCode RO and countryCode 40 this gives (RO) +40, and toString returns the same
     * text; a null field shows as null.
     */
    @JsonIgnore
    fun phoneLongPrefixForm() = "($regionCode) +$countryCode"
    
    override fun toString() = phoneLongPrefixForm()
    
    override fun describeContents() = 0
    
    /**
     * The write order here must match the reads in Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(regionCode)
        dest.writeString(regionName)
    }
    
    class Creator : Parcelable.Creator<PhoneCountry> {
        override fun createFromParcel(parcel: Parcel) = PhoneCountry(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<PhoneCountry?>  = arrayOfNulls(size)
    }
    
}
