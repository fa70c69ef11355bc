/*
 * Describes the candidate job search filter: it builds the default JobSearch, counts which fields
 * differ from those defaults, decides whether the search is unfiltered, and turns keyword and
 * location into a title. The preference key, JobSearch class and AppPreferences it supplies are
 * what the FilterInterface contract receives, and it keeps no other state.
 */
package ro.cyvivan.app.components.helpers.filters

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.storage.preferences.AppPreferences

class CandidateJobFilterHelper(override val localStorage: AppPreferences) : FilterInterface<JobSearch> {

    /**
     * A null remote is read as DEFAULT_REMOTE, so null and 0 both mean no remote filter.
     */
    companion object {
        val defaultSort = "relevant"
        const val DEFAULT_REMOTE: Int = 0
    }

    override val keyName: String
        get() = "PREF_CANDIDATE_JOB_FILTERS"

    override val classType: Class<JobSearch>
        get() = JobSearch::class.java

    override fun defaultFilters(): JobSearch {

        val filter = JobSearch()
        filter.apply {
            sort = defaultSort
            radiusInKm = 30
        }
        return filter
    }

    /**
     * Adds one for each non-empty field among keyword, location and the five list fields, one for
     * a non-zero remote, and one for any sort other than "relevant". radiusInKm is never counted,
     * so a keyword plus a changed sort gives 2.
     */
    override fun countActiveFilters(filters: JobSearch): Int {

        var count = if (filters.keyword.isNullOrEmpty()) 0 else 1
        if (!filters.location.isNullOrEmpty()) count++

        if (!filters.careerLevels.isNullOrEmpty()) count++

        if (!filters.domain.isNullOrEmpty()) count++

        if (!filters.employmentType.isNullOrEmpty()) count++

        if (!filters.benefits.isNullOrEmpty()) count++

        if (!filters.spokenLanguages.isNullOrEmpty()) count++

        if ((filters.remote ?: DEFAULT_REMOTE) != DEFAULT_REMOTE) count++

        if (filters.sort != defaultSort) count++

        return count
    }

    /**
     * Checks the same fields as countActiveFilters except sort, so a changed sort alone counts as
     * 1 while this still returns true.
     */
    override fun isEmpty(filters: JobSearch): Boolean {

        return filters.keyword.isNullOrEmpty() && filters.location.isNullOrEmpty() && filters.careerLevels.isNullOrEmpty() && filters.domain.isNullOrEmpty() && filters.employmentType.isNullOrEmpty() && filters.benefits.isEmpty() && filters.spokenLanguages.isNullOrEmpty() && (filters.remote ?: DEFAULT_REMOTE) == DEFAULT_REMOTE
    }

    /**
     * With keyword "driver" and locations ["Cluj", "Iasi"], the resource gets "driver" and "Cluj,
     * Iasi". If only one is set, that text is shown alone; if neither is set, the caller's
     * placeholder is used.
     */
    override fun buildTitle(filters: JobSearch, placeholder: String): UiText {

        val isEmptyKey = filters.keyword.isNullOrEmpty()
        val isEmptyLoc = filters.location.isNullOrEmpty()
        val loc = filters.location?.joinToString(", ") ?: ""

        return when {
            !isEmptyKey && !isEmptyLoc -> {
                UiText.StringResource(
                    R.string.label_keyword_in_city, filters.keyword.orEmpty(), loc
                )
            }

            !isEmptyKey -> UiText.DynamicString(filters.keyword.orEmpty())
            !isEmptyLoc -> UiText.DynamicString(loc)
            else -> UiText.DynamicString(placeholder)
        }
    }

}
