/*
 * A suggestion entry for autocomplete. Its name serves as the filter key, the value and the
 * display text, while id, type and extraInfo are carried along.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@JsonIgnoreProperties(ignoreUnknown = true)
class QuerySuggestionResultItem (
    var id: String = "",
    var name: String = "",
    var type: String ="",
    var extraInfo: Any? = null
) : AutocompleteContract {

    override fun filterKey(): String  = name

    override fun getValue(): String {
        return name
    }

    override fun toString(): String {
        return name
    }

}
