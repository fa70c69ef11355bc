/*
 * Wraps one nullable string so that plain strings can feed an autocomplete list and be parcelled.
 * The string is the returned value and the shown text, with null shown as an empty string, and its
 * lowercase form is the filter key. Equality and hashing depend only on data.
 */
package ro.cyvivan.app.entity.filterable

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList
import java.util.Locale
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@Parcelize
@JsonIgnoreProperties(ignoreUnknown=true)
class FilterableStringEntity(
    var data : String? = null,
) : AutocompleteContract, Parcelable {
    override fun getValue(): String? = data
    /**
     * A null data gives a null key, not an empty one.
     */
    override fun filterKey(): String? = data?.lowercase(Locale.getDefault())
    override fun toString(): String = data ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as FilterableStringEntity

        // Two nulls count as equal, but a null and a non-null value do not.
        if (data != null) {
            if (data != other.data) {
                return false
            }
        } else if (other.data != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    // region: Parcelable
    companion object {
        val creator: Parcelable.Creator<FilterableStringEntity> by lazy { parcelableCreator<FilterableStringEntity>() }

        fun fromStringList(items: List<String>) : List<FilterableStringEntity> = items.map { FilterableStringEntity(it) }
        /**
         * Null data turns into an empty string, so [null, "a"] becomes ["", "a"] and a round trip
         * through fromStringList does not restore the null.
         */
        fun toStringList(items: List<FilterableStringEntity>) : ArrayList<String> = ArrayList(items.map { it.data ?: "" })
    }
    // endregion
}
