package ro.cyvivan.components.network.apiclient

import ro.cyvivan.app.entity.JobTitleAutocompleteResult

/**
 * The job title search's answer in the form its screen reads (hits, each with its source): the
 * titles of v1/job-title-autocomplete; none when the call failed.
 */
class JobTitleSearchResponse(response: ro.cyvivan.components.network.api.ApiResponse<*>) {
    val hits: Hits? = (response.data as? List<*>)?.let { titles -> Hits(titles.map { Hit(it as JobTitleAutocompleteResult?) }) }

    class Hits(val hits: List<Hit?>?)

    class Hit(val _source: JobTitleAutocompleteResult?)
}
