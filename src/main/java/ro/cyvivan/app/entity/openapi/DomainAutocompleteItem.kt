/*
 * A domain suggestion read from JSON; the autocomplete contract filters and returns it by its text
 * alone, not by id or parent.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@JsonIgnoreProperties(ignoreUnknown = true)
data class DomainAutocompleteItem(
    var id: String? = null,
    var text: String? = null,
    var parent: String? = null
) : AutocompleteContract {
    override fun filterKey(): String? = text
    override fun getValue(): String? = text
    /**
     * Renders as "text - parent"; a null part prints as "null".
     */
    override fun toString() = "$text - $parent"
}
