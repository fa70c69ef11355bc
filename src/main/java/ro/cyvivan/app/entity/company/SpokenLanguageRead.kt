/*
 * Describes a spoken language by name, shortName, level and flagUrl, and can serve as an
 * autocomplete entry. Jackson deserialises it, and it is passed as a Parcelable. Its four nullable
 * strings are parcelled and read back in declaration order.
 */
package ro.cyvivan.app.entity.company

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.Locale

import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpokenLanguageRead(
    var name: String? = null,
    var shortName: String? = null,
    var level: String? = null,
    var flagUrl: String? = null
) : Parcelable, AutocompleteContract {

    @JsonIgnore
    @SuppressLint("DefaultLocale")
    override fun filterKey() = (name ?: "").lowercase(Locale.getDefault())

    /**
     * A null name is returned as an empty string.
     */
    override fun getValue(): String = name ?: ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(level)
        dest.writeString(flagUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data class equality over all four fields with a comparison of shortName alone.
     * Entries with the same shortName but a different name or level count as equal, and two null
     * shortNames are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false

        other as SpokenLanguageRead
        if (shortName != other.shortName)
            return false

        return true;
    }

    override fun hashCode(): Int {
        // Uses the same single field as equals, so equal objects hash alike. A null shortName
        // hashes to 0.
        return shortName?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpokenLanguageRead> {
            override fun createFromParcel(parcel: Parcel) = SpokenLanguageRead(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<SpokenLanguageRead?> = arrayOfNulls(size)
        }

        // Resolved lazily through the class's static CREATOR field
        val creator: Parcelable.Creator<SpokenLanguageRead> by lazy { parcelableCreator<SpokenLanguageRead>() }
    }
}
