/*
 * Titled link that carries a JobSearch; every field has a default so JSON can fill it.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.entity.candidate.JobSearch

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobSearchLink(
    var title: String = "",
    var url: String = "",
    var jobSearchData: JobSearch = JobSearch(),
) {
    /**
     * Folds title, url, then jobSearchData with multiplier 31, which are the same fields the
     * generated equals compares.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + jobSearchData.hashCode()
        return result
    }
}
