/*
 * Runs a paged job search against an endpoint the caller chooses, as a suspend function. invoke
 * turns the stored coordinates, skip, limit, JobSearch fields, category, tag and region into query
 * values and fetches the selected filter id values from JobSearchFilterRepository. It passes
 * everything to searchJobsAtEndpoint and returns its Retrofit response. Unlike the location
 * search, this search can leave out the coordinates, and the tag fills the name slot.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.network.api.JobsApiClient

internal class SearchJobsWithFiltersLambda(
    private val endpoint: String,
    private val latitude: Double,
    private val longitude: Double,
    private val skip: Int,
    private val limit: Int,
    private val search: JobSearch,
    private val repository: JobSearchFilterRepository,
    private val category: String?,
    private val tag: String?,
    private val region: String?
) : suspend () -> Response<JobListResult> {
    override suspend fun invoke(): Response<JobListResult> {
        // If either coordinate is exactly 0.0, both are sent as null, so latitude 44.4 with
        // longitude 0.0 drops both.
        val latPartial = if (latitude == 0.0 || longitude == 0.0) null else latitude.toString()
        val lonPartial = if (latitude == 0.0 || longitude == 0.0) null else longitude.toString()
        val offsetPartial = skip
        val limitPartial = limit
        val sortPartial = search.sort.takeIf { it.isNotBlank() } ?: ""
        val keywordPartial = search.keyword.takeIf { !it.isNullOrBlank() }
        val locationPartial = search.location?.getOrNull(0)
        val careerLevelPartial = repository.getCareerLevelIds(search)
        val domainPartial = repository.getDomainIds(search)
        // Here the type slot carries the employment-type ids from the repository, not a string
        // from the caller.
        val typePartial = repository.getEmploymentTypeIds(search)
        val aditionalBenefitPartial = repository.getSelectedBenefitIds(search)
        val spokenLanguagePartial = repository.getSpokenLanguageIds(search)
        val outdoorPartial = search.remote.takeIf { it != 0 }
        // Null or empty category, region and place id values are sent as null rather than as empty
        // strings.
        val categoryPartial = category.takeIf { !it.isNullOrEmpty() }
        val domainNumPartial = 0
        val namePartial = tag
        val stateCodePartial = region.takeIf { !it.isNullOrEmpty() }
        val placeIdPartial = search.place?.placeId.takeIf { !it.isNullOrEmpty() }

        return JobsApiClient.instance.getApi()
            .searchJobsAtEndpoint(
                endpoint,
                latPartial,
                lonPartial,
                offsetPartial,
                limitPartial,
                sortPartial,
                keywordPartial,
                locationPartial,
                careerLevelPartial,
                domainPartial,
                typePartial,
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
