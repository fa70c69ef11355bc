/*
 * Reads a suggestion reply whose results.documents is a list of string-to-string maps; both levels
 * stay null when the JSON omits them.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class QuerySuggestionResponse(

        var results: QuerySuggestionResult?= null


) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class QuerySuggestionResult (

        var documents:  ArrayList<HashMap<String,String>>? = null

    )

}
