/*
 * Carries a verification code as a single non-null string, read from JSON with unknown fields
 * ignored and passed between Android components as a parcel. Equality and hashing depend only on
 * code.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PhoneVerification(
        var code: String = ""
) : Parcelable {
    /**
     * Android uses CREATOR, while creator is built lazily on first access.
     */
    companion object {
        val creator: Parcelable.Creator<PhoneVerification> by lazy {
            parcelableCreator<PhoneVerification>()
        }
        @JvmField val CREATOR: Parcelable.Creator<PhoneVerification> = Creator()
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhoneVerification

        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }
    
    override fun describeContents() = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }
    
    class Creator : Parcelable.Creator<PhoneVerification> {
        /**
         * writeToParcel always writes the non-null code, so this read is asserted non-null, and a
         * null in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = PhoneVerification(parcel.readString()!!)
        override fun newArray(size: Int): Array<PhoneVerification?> = arrayOfNulls(size)
    }
    
}
