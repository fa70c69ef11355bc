/*
 * Represents a skill read from JSON that also acts as an autocomplete entry, with its preferred
 * label used as filter key, value and display text. Being a data class, its equality covers all
 * four fields, including the selected flag.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Skill(
    @JsonProperty("id")
    var id: String? = null,
    @JsonProperty("preferredLabel")
    var preferredLabel: String? = null,
    @JsonProperty("highlight")
    var highlight: Boolean? = false,
    @JsonIgnore
    @JsonProperty("selected")
    var selected: Boolean = false
) : Parcelable, AutocompleteContract {

    /**
     * A null label yields an empty string, so a skill without one still works in filtering without
     * a null check.
     */
    override fun filterKey(): String = preferredLabel.orEmpty()

    override fun getValue(): String = preferredLabel.orEmpty()

    override fun toString(): String = preferredLabel.orEmpty()

    companion object {
        // Resolved lazily from the generated CREATOR field
        val creator: Parcelable.Creator<Skill> by lazy { parcelableCreator<Skill>() }
    }
}
