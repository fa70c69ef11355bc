/*
 * Holds one employer suggestion for an autocomplete list, read from JSON with unknown fields
 * ignored and passed between Android components as a Parcelable. The list shows and returns text,
 * while matching uses the name. Equality and hashing cover id, name, text, location and logo but
 * not claimed, so two entries that differ only in claimed count as equal.
 */
package ro.cyvivan.app.entity.filterable

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Locale
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@Parcelize
@JsonIgnoreProperties(ignoreUnknown=true)
class EmployerTooltip(
    var id: String = "",
    var name: String = "",
    var text: String = "",
    var location: String = "",
    var logo: String = "",
    var claimed: Boolean? = null
) : Parcelable, AutocompleteContract {
    override fun getValue(): String = text
    /**
     * Lowercasing uses the device's default locale, so the key can vary between locales, for
     * example for "I" under a Turkish locale.
     */
    override fun filterKey(): String = name.lowercase(Locale.getDefault())
    override fun toString(): String = text

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes rejects subclasses as well as null, because a null other
        // yields a null class.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as EmployerTooltip

        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (location != other.location) {
            return false
        }
        if (logo != other.logo) {
            return false
        }

        return true
    }

    /**
     * Combines the same five fields that equals compares and leaves out claimed, so equal objects
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + logo.hashCode()
        return result
    }

    // region: Parcelable
    companion object {
        /**
         * The creator is built on first access and reused after that.
         */
        val creator: Parcelable.Creator<EmployerTooltip> by lazy { parcelableCreator<EmployerTooltip>() }
    }
    // endregion
}
