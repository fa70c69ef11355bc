/*
 * Holds one location suggestion read from JSON with unknown fields ignored. The locality is the
 * returned value, the filter key and the shown text, with its case left unchanged. Country, county
 * code and coordinates play no part in matching.
 */
package ro.cyvivan.app.entity.filterable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.components.editdialog.presenter.autocomplete.AutocompleteContract

@JsonIgnoreProperties(ignoreUnknown=true)
class LocationTooltipOpenApi(
    var locality: String = "",
    var country: String = "",
    var countyCode: String = "",
    var lat : Double = 0.toDouble(),
    var lon : Double = 0.toDouble()
) : AutocompleteContract {
    override fun getValue(): String = locality
    override fun filterKey(): String = locality
    override fun toString(): String = locality
}
