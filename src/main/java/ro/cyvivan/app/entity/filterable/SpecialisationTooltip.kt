/*
 * Holds one specialisation suggestion read from JSON. Its text is the shown text, the returned
 * value and the filter key, with case left unchanged. Because it is a data class, equality and
 * hashing use both id and text.
 */
package ro.cyvivan.app.entity.filterable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@JsonIgnoreProperties(ignoreUnknown=true)
data class SpecialisationTooltip(
    var id : String = "",
    var text : String = "",
) : AutocompleteContract {
    override fun getValue(): String = text
    override fun filterKey(): String = text
    override fun toString(): String = text
}
