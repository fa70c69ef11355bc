/*
 * Holds the name, address and registration number returned by an identifier lookup. It is filled
 * from JSON with unknown keys skipped, and is passed between Android components as a Parcelable.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class IdentifierCheckResponse(var name: String = "", var address: String = "", var registrationNumber: String = "") : Parcelable {
    
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name);dest.writeString(address);dest.writeString(registrationNumber) }
    
    companion object {
        /**
         * The Android framework looks up this static CREATOR field to rebuild instances from a
         * parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IdentifierCheckResponse> = IdentifierCheckResponse.Creator()

        val creator: Parcelable.Creator<IdentifierCheckResponse> by lazy { parcelableCreator<IdentifierCheckResponse>() }
    }

    class Creator : Parcelable.Creator<IdentifierCheckResponse> {
        /**
         * Reads the strings in the order writeToParcel wrote them; the non-null assertions throw
         * if a null string is read at any position.
         */
        override fun createFromParcel(parcel: Parcel): IdentifierCheckResponse =
            IdentifierCheckResponse(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<IdentifierCheckResponse?> = arrayOfNulls(size)
    }
}
