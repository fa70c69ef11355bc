package ro.cyvivan.app.components.helpers

import android.content.Context
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.storage.GSONStorage
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.storage.preferences.AppPreferences

/**
 * [CvFilterHelper] is responsible for storing the default values
 * for [CvFilter] and saving values from there in local storage
 *
 * @property localStorage AppPreferences as a reference to the local storage
 */
class CvFilterHelper(private val localStorage: AppPreferences) {
    private val defaultKeyword = ""
    private val defaultLocation: ArrayList<String> = arrayListOf()
    private val defaultSort = "relevant"
    private val defaultTarget = "full"
    private val defaultDomains: ArrayList<GeneralData> = arrayListOf()
    private val defaultSearchInApplicants = 0
    private val defaultLastActivity = ""
    private val defaultCareerLevels: ArrayList<GeneralData> = arrayListOf()
    private val defaultSpokenLanguages: ArrayList<SpokenLanguage> = arrayListOf()
    private val defaultDriversLicense = 0
    private val defaultStudyTypes: ArrayList<GeneralData> = arrayListOf()
    private val defaultSpecialization = ""
    private val defaultGraduateStart = 0
    private val defaultGraduateEnd = 0
    private val defaultPresentExperience = 0
    private val defaultQueryFields: ArrayList<String> = arrayListOf()
    private val defaultRecommendedByAgent = 0
    private val defaultAnsweredMiniInterview = 0

    /**
     * Simple function responsible for confirming that no filters are selected.
     *
     * @param filters the CvFilters object from which we check for filters.
     * @return whether there are no filters selected (true) or there are (false).
     */
    fun isEmpty(filters: CvFilter): Boolean {
        // Whitespace-only keywords count as empty. A null location makes this false, because it
        // must be non-null and empty. sort and searchInApplicants are not checked, so filters
        // differing only there still count as empty. Lists are compared by content.
        return filters.keyword.isBlank()
                && filters.location?.isEmpty() == true
                && filters.target == defaultTarget
                && filters.domains == defaultDomains
                && filters.lastActivity == defaultLastActivity
                && filters.careerLevels == defaultCareerLevels
                && filters.spokenLanguages == defaultSpokenLanguages
                && filters.driversLicense == defaultDriversLicense
                && filters.studyLevels == defaultStudyTypes
                && filters.specialization == defaultSpecialization
                && filters.graduateStart == defaultGraduateStart
                && filters.graduateEnd == defaultGraduateEnd
                && filters.radiusInKm == DEFAULT_RADIUS_IN_KM
                && filters.presentExperience == defaultPresentExperience
                && filters.queryFields == defaultQueryFields
                && filters.recommendedByAgent == defaultRecommendedByAgent
                && filters.answeredMiniInterview == defaultAnsweredMiniInterview
    }

    /**
     * Provide default values for CvFilters.
     *
     * @return a CvFilters object with the default filters for resumes.
     */
    fun defaultFilters(): CvFilter {
        // Every field is set from the default values above. isEmpty returns true for the result.
        val filter = CvFilter()

        filter.keyword = defaultKeyword
        filter.location = defaultLocation
        filter.sort = defaultSort
        filter.target = defaultTarget
        filter.domains = defaultDomains
        filter.searchInApplicants = defaultSearchInApplicants
        filter.lastActivity = defaultLastActivity
        filter.careerLevels = defaultCareerLevels
        filter.spokenLanguages = defaultSpokenLanguages
        filter.driversLicense = defaultDriversLicense
        filter.studyLevels = defaultStudyTypes
        filter.specialization = defaultSpecialization
        filter.graduateStart = defaultGraduateStart
        filter.graduateEnd = defaultGraduateEnd
        filter.radiusInKm = DEFAULT_RADIUS_IN_KM
        filter.presentExperience = defaultPresentExperience
        filter.queryFields = defaultQueryFields
        filter.recommendedByAgent = defaultRecommendedByAgent
        filter.answeredMiniInterview = defaultAnsweredMiniInterview

        return filter
    }

    /**
     * Attempts to retrieve selected filters from storage based on [KEY_NAME].
     *
     * @return either a saved CvFilters object or the default CvFilters object.
     */
    fun getSavedFilters(): CvFilter {
        val savedFilters =
            GSONStorage.getObjectFromPreferences<CvFilter>(localStorage, KEY_NAME, CvFilter::class.java)

        // A missing or unreadable stored entry yields null, and callers then get defaultFilters().
        return savedFilters as CvFilter? ?: defaultFilters()
    }

    /**
     * Saves selected filters to local storage based on [KEY_NAME].
     *
     * @param filters CvFilters object we save.
     */
    fun saveFilters(filters: CvFilter) {
        GSONStorage.saveObjectToPreferences(localStorage, KEY_NAME, filters)
    }

    /**
     * Creates a string from the selected filters.
     *
     * @param filters the CvFilters object from which we build the title.
     * @param context the context used for `getString`.
     * @return a String based on selected filters.
     */
    fun buildSearchTitle(filters: CvFilter, context: Context): String {
        // Four cases. Blank keyword with empty location gives the placeholder label. Both present
        // gives the formatted label. Only location gives the joined cities. Otherwise the keyword
        // is returned. A null location skips the first two branches, giving "" when the keyword is
        // blank and the keyword otherwise.
        return if (filters.keyword.isBlank() && filters.location?.isEmpty() == true) {
            context.getString(R.string.label_no_keywords_or_city)
        } else if (filters.keyword.isBlank().not() && filters.location?.isEmpty() == false) {
            // The format string takes the keyword first, then the comma-joined locations. For
            // keyword "java" with locations ["A", "B"], the arguments are "java" and "A, B".
            val keywordCityString = context.getString(R.string.label_keyword_in_city)

            String.format(
                keywordCityString,
                filters.keyword,
                filters.location?.joinToString(", ")
            )
        } else if (filters.keyword.isBlank()) {
            filters.location?.joinToString(", ") ?: ""
        } else {
            filters.keyword
        }
    }

    /**
     * Creates a string to be used as the subtitle in job alerts
     *
     * @param filters the filters we use to build the string
     * @param context the context used for accessing strings.
     * @return a string of filters delimited by "; "
     */
    fun buildSubtitleForAlert(filters: CvFilter, context: Context): String {
        // Only domains, career levels, spoken languages, driver's licence and study levels appear
        // in the subtitle. Keyword, location and the other fields are left out.
        val subtitleArray: ArrayList<String> = arrayListOf()

        if (filters.domains.isNotEmpty()) {
            val subtitle: StringBuilder = StringBuilder()

            subtitle.append(context.getString(R.string.cv_job_domain))
            subtitle.append(": ")

            // The separator depends on indexOf, which finds the first equal element. A repeated
            // entry therefore gets no comma: [A, B, A] renders as "A, BA".
            filters.domains.forEach { data ->
                if (filters.domains.indexOf(data) != 0) {
                    subtitle.append(", ")
                }

                subtitle.append(data.name)
            }

            subtitleArray.add(subtitle.toString())
        }

        if (filters.careerLevels.isNotEmpty()) {
            val subtitle: StringBuilder = java.lang.StringBuilder()

            if (filters.careerLevels.isNotEmpty()) {
                subtitle.append(context.getString(R.string.jobs_careerlevel))
                subtitle.append(": ")

                filters.careerLevels.forEach { data ->
                    if (filters.careerLevels.indexOf(data) != 0) {
                        subtitle.append(", ")
                    }

                    subtitle.append(data.name)
                }

                subtitleArray.add(subtitle.toString())
            }
        }

        if (filters.spokenLanguages.isNotEmpty()) {
            val subtitle: StringBuilder = StringBuilder()

            subtitle.append(context.getString(R.string.jobs_spoken_languages))
            subtitle.append(": ")

            filters.spokenLanguages.forEach { data ->
                if (filters.spokenLanguages.indexOf(data) != 0) {
                    subtitle.append(", ")
                }

                subtitle.append(data.name)
            }

            subtitleArray.add(subtitle.toString())
        }

        // Any non-zero value adds the same single segment, whatever the value is.
        if (filters.driversLicense != this.defaultDriversLicense) {
            subtitleArray.add("${context.getString(R.string.global_filter_driver_licence)}: ${context.getString(R.string.global_filter_driver_licence)}")
        }

        if (filters.studyLevels.isNotEmpty()) {
            val subtitle: java.lang.StringBuilder = java.lang.StringBuilder()

            subtitle.append(context.getString(R.string.cv_studies))
            subtitle.append(": ")

            filters.studyLevels.forEach { data ->
                if (filters.studyLevels.indexOf(data) != 0) {
                    subtitle.append(", ")
                }

                subtitle.append(data.name)
            }

            subtitleArray.add(subtitle.toString())
        }

        // Segments keep this fixed order and are joined with "; ". Example: domains [A, B] and
        // studies [C] give "<domain label>: A, B; <studies label>: C". With no such filters set,
        // the result is "".
        return subtitleArray.joinToString("; ")
    }

    companion object {
        /**
         * Filters are saved and read under this key. Renaming it leaves earlier saved filters
         * unread, so getSavedFilters falls back to defaults.
         */
        const val KEY_NAME = "PREF_CV_FILTERS_V3"

        /**
         * isEmpty requires radiusInKm to equal exactly this value.
         */
        const val DEFAULT_RADIUS_IN_KM = 30
    }
}
