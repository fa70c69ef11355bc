/*
 * Builds a location-based job search as a suspend function. invoke turns the stored coordinates,
 * type, limit and JobSearch fields into query values and asks JobSearchFilterRepository for the
 * selected filter id values. It sends them all in one searchJobs call and returns the Retrofit
 * response unchanged. Nothing is kept between calls, so each invoke repeats the repository lookups
 * and the request.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.network.api.JobsApiClient

internal class SearchJobsByLocationLambda(
    private val latitude: Double,
    private val longitude: Double,
    private val type: String,
    private val limit: Int,
    private val search: JobSearch,
    private val repository: JobSearchFilterRepository,
    private val category: String?,
    private val region: String?
) : suspend () -> Response<JobListResult> {
    override suspend fun invoke(): Response<JobListResult> {
        // Coordinates are always sent as their decimal text, 0.0 included, so 44.43 becomes
        // "44.43".
        val latPartial = latitude.toString()
        val lonPartial = longitude.toString()
        // This is the caller's type string. employmentTypePartial holds the employment-type ids, a separate
        // parameter.
        val typePartial = type
        val limitPartial = limit
        // A blank sort such as "  " fails the check and falls back to the empty string, so sort is
        // never null.
        val sortPartial = search.sort.takeIf { it.isNotBlank() } ?: ""
        val keywordPartial = search.keyword.takeIf { !it.isNullOrBlank() }
        val locationPartial = search.location?.getOrNull(0)
        val careerLevelPartial = repository.getCareerLevelIds(search)
        val domainPartial = repository.getDomainIds(search)
        val employmentTypePartial = repository.getEmploymentTypeIds(search)
        val aditionalBenefitPartial = repository.getSelectedBenefitIds(search)
        val spokenLanguagePartial = repository.getSpokenLanguageIds(search)
        // A remote value of 0 is sent as null, and any other value passes through.
        val outdoorPartial = search.remote.takeIf { it != 0 }
        val categoryPartial = category.takeIf { !it.isNullOrEmpty() }
        val domainNumPartial = 0
        val namePartial = null as String?
        val stateCodePartial = region.takeIf { !it.isNullOrEmpty() }
        val placeIdPartial = search.place?.placeId.takeIf { !it.isNullOrEmpty() }

        // Arguments go by position, so their order must match the searchJobs parameter list.
        return JobsApiClient.instance.getApi()
            .searchJobs(
                latPartial,
                lonPartial,
                typePartial,
                limitPartial,
                sortPartial,
                keywordPartial,
                locationPartial,
                careerLevelPartial,
                domainPartial,
                employmentTypePartial,
                aditionalBenefitPartial,
                spokenLanguagePartial,
                outdoorPartial,
                categoryPartial,
                domainNumPartial,
                namePartial,
                stateCodePartial,
                placeIdPartial
            )
    }
}
