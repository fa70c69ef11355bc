/*
 * Holds a suggestion query: its text, a size and a list of field names nested as
 * types.documents.fields. Unknown JSON keys are skipped when it is read.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Jackson can
 * use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class QuerySuggestionRequest(
    var query: String = "",
    var size: Int = 0,
    var types: QuerySuggestionRequestType = QuerySuggestionRequestType()
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class QuerySuggestionRequestType(
        var documents: QuerySuggestionResultDocument = QuerySuggestionResultDocument()
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class QuerySuggestionResultDocument(
        var fields: ArrayList<String> = arrayListOf()
    )
}
