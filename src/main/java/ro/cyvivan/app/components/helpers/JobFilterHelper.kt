/*
 * Saves and restores job-search filters in app preferences as JSON, keeping "candidate" and
 * "company" filters under separate keys. When nothing is stored for a role, reads fall back to
 * that role's defaults. The candidate default sort is chosen at the moment of reading from whether
 * the user is signed in. isEmpty applies company rules only for "company" and candidate rules for
 * every other role, while saveFilters writes nothing for unknown roles.
 */
package ro.cyvivan.app.components.helpers

import kotlin.text.isBlank
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.GSONStorage
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.storage.preferences.AppPreferences

class JobFilterHelper(
    private val localStorage: AppPreferences
) {

    // The signed-in state is AuthManager's.
    private val authManager: AuthManager by lazy { AuthManager.get() }

    /**
     * A getter, so each read builds a new JobSearch and calls defaultSort again; signing in or out
     * changes the next default from "distance" to "relevant" or back.
     */
    private val defaultCandidateFilters: JobSearch
        get() = JobSearch().apply {
            sort = defaultSort()
        }

    private val defaultCompanyFilters: JobSearch
        get() = JobSearch().apply {
            sort = defaultCompanySort
            filter = defaultFilter
        }

    /**
     * When the stored lookup yields null (nothing saved yet), the candidate defaults are returned,
     * and nothing is written back.
     */
    private val savedCandidateFilters: JobSearch
        get() = GSONStorage.getObjectFromPreferences<JobSearch>(localStorage, CANDIDATE_KEY_NAME, JobSearch::class.java)
            ?: defaultFilters("candidate")

    private val savedCompanyFilters: JobSearch
        get() = GSONStorage.getObjectFromPreferences<JobSearch>(localStorage, COMPANY_KEY_NAME, JobSearch::class.java)
            ?: defaultFilters("company")

    /**
     * Lists must be non-null and empty to count as unfiltered, so a null location makes this
     * false, while a null keyword and "" both count as empty. Sort is not compared, so a
     * candidate's sort choice never makes filters non-empty.
     */
    private fun JobSearch.isEmptyCandidateFilters(): Boolean {
        return keyword.isNullOrEmpty() &&
                location?.isEmpty() == true &&
                careerLevels?.isEmpty() == true &&
                domain?.isEmpty() == true &&
                employmentType?.isEmpty() == true &&
                benefits.isEmpty() &&
                spokenLanguages.isEmpty() &&
                remote == DEFAULT_REMOTE
    }

    /**
     * Here keyword must be non-null and blank: " " passes but null fails. Sort and filter must
     * still equal the company defaults, so choosing any other sort counts as a filter.
     */
    private fun JobSearch.isEmptyCompanyFilters(): Boolean {
        return keyword?.isBlank() == true &&
                location?.isEmpty() == true &&
                sort == defaultCompanySort &&
                filter == defaultFilter
    }

    private fun saveCandidateFilters(filters: JobSearch) {
        GSONStorage.saveObjectToPreferences(localStorage, CANDIDATE_KEY_NAME, filters)
    }

    private fun saveCompanyFilters(filters: JobSearch) {
        GSONStorage.saveObjectToPreferences(localStorage, COMPANY_KEY_NAME, filters)
    }

    fun defaultFilters(userRole: String): JobSearch {
        return when (userRole) {
            "candidate" -> defaultCandidateFilters
            "company" -> defaultCompanyFilters
            else -> {
                // Any unrecognised role gets a bare JobSearch with the constructor's own values.
                JobSearch()
            }
        }
    }

    fun defaultSort(): String {
        return if (authManager.isAuthenticated) {
            "relevant"
        } else {
            "distance"
        }
    }

    /**
     * For an unknown role this reaches defaultFilters, which returns a bare JobSearch, and nothing
     * is read from storage.
     */
    fun getSavedFilters(userRole: String): JobSearch {
        return when (userRole) {
            "candidate" -> savedCandidateFilters
            "company" -> savedCompanyFilters
            else -> {
                defaultFilters(userRole)
            }
        }
    }

    /**
     * Any role other than "company", including unknown ones, is checked with the candidate rules.
     */
    fun isEmpty(filters: JobSearch, userRole: String): Boolean {
        return if (userRole == "company") {
            filters.isEmptyCompanyFilters()
        } else {
            filters.isEmptyCandidateFilters()
        }
    }

    /**
     * Unknown roles fall through, so their filters are silently not stored.
     */
    fun saveFilters(filters: JobSearch, userRole: String) {
        when (userRole) {
            "candidate" -> saveCandidateFilters(filters)
            "company" -> saveCompanyFilters(filters)
            else -> {
            }
        }
    }

    companion object {

        private const val CANDIDATE_KEY_NAME = "PREF_CANDIDATE_JOB_FILTERS"
        private const val COMPANY_KEY_NAME = "PREF_COMPANY_JOB_FILTERS"

        val defaultCompanySort: String = CompanyJobSort.CREATION_DATE.type
        val defaultFilter: String = FilterBy.ALL.type

        /**
         * The remote value that the candidate emptiness check treats as unfiltered.
         */
        const val DEFAULT_REMOTE: Int = 0
    }
}
