/*
 * Describes a resume search filter (CvFilter) and turns it into text, using localStorage, keyName
 * and classType as the storage details FilterInterface receives. defaultFilters fills a CvFilter
 * from the companion constants, and countActiveFilters and isEmpty compare against those same
 * constants, so changing one default changes all three. buildTitle, buildSubtitleForAlert and
 * buildSearchTitle only read the filter and turn it into display text, the last two through
 * Context string resources.
 */
package ro.cyvivan.app.components.helpers.filters

import android.content.Context
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.storage.preferences.AppPreferences

class ResumeFilterHelper(override val localStorage: AppPreferences) : FilterInterface<CvFilter> {
    override val keyName: String
        get() = "PREF_CV_FILTERS_V3"
    override val classType: Class<CvFilter>
        get() = CvFilter::class.java

    /**
     * The title depends only on keyword. A null or empty keyword gives the placeholder, while a
     * blank one such as " " is returned unchanged, and location has no effect on the result.
     */
    override fun buildTitle(filters: CvFilter, placeholder: String): UiText = with(filters) {
        val isKeywordEmpty = keyword.isNullOrEmpty()
        val isLocationEmpty = location.isNullOrEmpty()

        val locationText = location?.joinToString(", ")
        if (isKeywordEmpty) UiText.DynamicString(placeholder) else UiText.DynamicString(keyword ?: "")
    }

    /**
     * radiusInKm is set to a literal 30 instead of a companion constant, and isEmpty checks
     * against the same 30, so both must change together.
     */
    override fun defaultFilters(): CvFilter = CvFilter().apply {
        keyword = defaultKeyword
        location = defaultLocation
        sort = defaultSort
        target = defaultTarget
        domains = defaultDomains
        searchInApplicants = defaultSearchInApplicants
        lastActivity = defaultLastActivity
        careerLevels = defaultCareerLevels
        spokenLanguages = defaultSpokenLanguages
        driversLicense = defaultDriversLicense
        studyLevels = defaultStudyTypes
        specialization = defaultSpecialization
        graduateStart = defaultGraduateStart
        graduateEnd = defaultGraduateEnd
        radiusInKm = 30
        presentExperience = defaultPresentExperience
        queryFields = defaultQueryFields
        recommendedByAgent = defaultRecommendedByAgent
        answeredMiniInterview = defaultAnsweredMiniInterview
        videoInterviewOnly = defaultVideoInterviewOnly
    }

    /**
     * Each of the 19 checks adds at most one, so the result is between 0 and 19, and a list counts
     * once whatever its size. For example, keyword "java" plus two domains gives 2. radiusInKm is
     * not checked here, so a filter differing only in radius counts 0.
     */
    override fun countActiveFilters(filters: CvFilter) = with(filters) {
        var activeCount = 0

        if (keyword.isNotBlank()) activeCount++
        if (!location.isNullOrEmpty()) activeCount++
        if (sort != defaultSort) activeCount++
        if (target != defaultTarget) activeCount++
        if (domains.isNotEmpty()) activeCount++
        if (searchInApplicants != defaultSearchInApplicants) activeCount++
        if (lastActivity != defaultLastActivity) activeCount++
        if (careerLevels.isNotEmpty()) activeCount++
        if (spokenLanguages.isNotEmpty()) activeCount++
        if (driversLicense != defaultDriversLicense) activeCount++
        if (studyLevels.isNotEmpty()) activeCount++
        if (specialization.isNotBlank()) activeCount++
        if (graduateStart != defaultGraduateStart) activeCount++
        if (graduateEnd != defaultGraduateEnd) activeCount++
        if (presentExperience != defaultPresentExperience) activeCount++
        if (queryFields != defaultQueryFields) activeCount++
        if (recommendedByAgent != defaultRecommendedByAgent) activeCount++
        if (answeredMiniInterview != defaultAnsweredMiniInterview) activeCount++
        if (videoInterviewOnly != defaultVideoInterviewOnly)activeCount++

        activeCount


    }

    /**
     * This is true only when every listed field equals its default, and a null location counts as
     * empty. The field set differs from countActiveFilters: radiusInKm is checked here but
     * searchInApplicants is not, so a filter with only searchInApplicants changed still reports
     * empty while counting 1 active.
     */
    override fun isEmpty(filters: CvFilter): Boolean {
        with(filters) {
            return keyword.isNullOrBlank() && (location?: emptyList()).isEmpty() && target == defaultTarget && sort == defaultSort && domains == defaultDomains && lastActivity == defaultLastActivity && careerLevels == defaultCareerLevels && spokenLanguages == defaultSpokenLanguages && driversLicense == defaultDriversLicense && studyLevels == defaultStudyTypes && specialization == defaultSpecialization && graduateStart == defaultGraduateStart && graduateEnd == defaultGraduateEnd && radiusInKm == 30 && presentExperience == defaultPresentExperience && queryFields == defaultQueryFields && recommendedByAgent == defaultRecommendedByAgent && answeredMiniInterview == defaultAnsweredMiniInterview && videoInterviewOnly == defaultVideoInterviewOnly
        }
    }

    /**
     * Builds one "Label: a, b" section each for domains, career levels, spoken languages, driver's
     * licence and studies, in that order, and joins them with "; ". It returns an empty string
     * when none are set. For example, domains [IT, Sales] and language English give "<domain
     * label>: IT, Sales; <language label>: English".
     */
    fun buildSubtitleForAlert(filters: CvFilter, context: Context): String {
        val elements = mutableListOf<String>()


        if (filters.domains.isNotEmpty()) {
            val domainString = buildString {
                append(context.getString(R.string.cv_job_domain))
                append(": ")
                filters.domains.forEach { domain ->
                    if (filters.domains.indexOf(domain) != 0) append(", ")
                    append(domain.name)
                }
            }

            elements.add(domainString)
        }

        if (filters.careerLevels.isNotEmpty()) {
            val seniorityString = buildString {
                // This inner check repeats the outer one and is always true here.
                if (filters.careerLevels.isNotEmpty()) {
                    append(context.getString(R.string.jobs_careerlevel))
                    append(": ")
                    filters.careerLevels.forEach { careerLevel ->
                        if (filters.careerLevels.indexOf(careerLevel) != 0) append(", ")
                        append(careerLevel.name)
                    }
                }
            }
            elements.add(seniorityString)
        }

        if (filters.spokenLanguages.isNotEmpty()) {

            val languageString = buildString {
                append(context.getString(R.string.jobs_spoken_languages))
                append(": ")
                filters.spokenLanguages.forEach { language ->
                    if (filters.spokenLanguages.indexOf(language) != 0) append(", ")
                    append(language.name)
                }
            }
            elements.add(languageString)
        }

        // Any nonzero value adds a single entry, and the numeric value itself does not appear in
        // the text.
        if (filters.driversLicense.toInt() != 0) {
            elements.add("${context.getString(R.string.global_filter_driver_licence)}: ${context.getString(R.string.global_filter_driver_licence)}")
        }

        if (filters.studyLevels.isNotEmpty()) {
            val academicBackgroundString = buildString {
                append(context.getString(R.string.cv_studies))
                append(": ")
                filters.studyLevels.forEach { studyLevel ->
                    if (filters.studyLevels.indexOf(studyLevel) != 0) append(", ")
                    append(studyLevel.name)
                }
            }
            elements.add(academicBackgroundString)
        }

        return elements.joinToString("; ")
    }

    /**
     * These defaults serve as the reset values in defaultFilters and as the baseline that
     * countActiveFilters and isEmpty compare against. The list defaults are empty, so the
     * isNotEmpty checks in countActiveFilters match comparing against them.
     */
    companion object{
        private const val defaultKeyword = ""
        private val defaultLocation = ArrayList<String>()
        private const val defaultSort = "relevant"
        private const val defaultTarget = "full"
        private val defaultDomains = ArrayList<GeneralData>()
        private const val defaultSearchInApplicants = 0
        private const val defaultLastActivity = ""
        private val defaultCareerLevels = ArrayList<GeneralData>()
        private val defaultSpokenLanguages = ArrayList<SpokenLanguage>()
        private const val defaultDriversLicense = 0
        private val defaultStudyTypes = ArrayList<GeneralData>()
        private const val defaultSpecialization = ""
        private const val defaultGraduateStart = 0
        private const val defaultGraduateEnd = 0
        private const val defaultPresentExperience = 0
        private val defaultQueryFields = ArrayList<String>()
        private const val defaultRecommendedByAgent = 0
        private const val defaultAnsweredMiniInterview = 0
        private const val defaultVideoInterviewOnly = 0
    }

    fun buildSearchTitle(filters: CvFilter, context: Context): String{
        // The first case needs a non-null, empty location. With a blank keyword and a null
        // location, control falls through to the last return and yields "".
        if(filters.keyword.isNullOrBlank() && filters.location?.isEmpty() == true) return context.getString(R.string.label_no_keywords_or_city)

        // When both are present, the resource string is formatted with the keyword and the cities
        // joined by ", ". For example, "java" with [Cluj, Iasi] fills in "java" and "Cluj, Iasi".
        if(!filters.keyword.isNullOrBlank() && filters.location.isNullOrEmpty().not()) return context.getString(R.string.label_keyword_in_city).format(filters.keyword, filters.location?.joinToString(", "))

        // Only one of keyword and location is left here, so a keyword alone such as "java" returns
        // "java", and a blank keyword with [Cluj] returns "Cluj".
        return filters.keyword.ifBlank { filters.location?.joinToString(", ").orEmpty() }
    }
}
