/*
 * Describes the company-side job filter over the same JobSearch type, stored under its own
 * preference key. Its defaults add a FilterBy value besides sort and radius. countActiveFilters
 * follows the candidate logic, while isEmpty looks only at keyword, location, sort and filter.
 */
package ro.cyvivan.app.components.helpers.filters

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.helpers.CompanyJobSort
import ro.cyvivan.app.components.helpers.FilterBy
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.storage.preferences.AppPreferences
import timber.log.Timber

class CompanyJobFilterHelper(override val localStorage: AppPreferences) : FilterInterface<JobSearch> {

    /**
     * These are the CREATION_DATE and ALL types. isEmpty compares against both, but
     * countActiveFilters only against defaultSort, so a filter other than ALL is never counted.
     */
    companion object {
        val defaultSort = CompanyJobSort.CREATION_DATE.type
        val defaultFilter = FilterBy.ALL.type
        const val DEFAULT_REMOTE: Int = 0
    }
    override val keyName: String
        get() =  "PREF_COMPANY_JOB_FILTERS"

    override val classType: Class<JobSearch>
        get() = JobSearch::class.java
    override fun defaultFilters(): JobSearch {

        val filter = JobSearch()
        filter.apply {
            sort = defaultSort
            this.filter = defaultFilter
            radiusInKm = 30
        }
        return filter
    }

    /**
     * Logs the whole filter, then counts the same fields as the candidate helper; neither
     * radiusInKm nor filter adds to the count.
     */
    override fun countActiveFilters(filters: JobSearch): Int {
        Timber.d("Filter ${filters.toString()}")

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

    override fun isEmpty(filters: JobSearch): Boolean {

        // For a null keyword the safe call yields null, which is not true, so the method returns
        // false; only a non-null blank keyword passes this check.
        if (filters.keyword?.isBlank() != true) return false
        // Career levels, domain, employment type, benefits, spoken languages and remote are never
        // checked, so setting only those still leaves this returning true.
        if (!filters.location.isNullOrEmpty()) return false
        if (filters.sort != defaultSort) return false
        if (filters.filter != defaultFilter) return false
        return true
    }

    /**
     * Same rules as the candidate title: a keyword together with joined locations fills
     * label_keyword_in_city, either one alone is shown as is, and neither gives the placeholder.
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
