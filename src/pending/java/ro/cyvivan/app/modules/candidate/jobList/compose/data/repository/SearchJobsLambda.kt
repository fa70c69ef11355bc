/*
 * Packs one of two job queries into a suspend function. The string constructor selects
 * getSimilarJobs and the JobSearch constructor selects getMyJobs. The choice is stored as type 0
 * or 1 and read back in invoke, which casts the stored arguments.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

internal class SearchJobsLambda private constructor(
    private val type: Int,
    private val page: Int,
    private val firstArgument: Any,
    private val secondArgument: Any
) : suspend () -> Any? {

    constructor(page: Int, firstValue: String, secondValue: String) : this(0, page, firstValue, secondValue)

    constructor(page: Int, search: JobSearch, cvFilterRepository: CvFilterRepository) : this(1, page, search, cvFilterRepository)

    /**
     * Locations are joined with commas, so ["A","B"] becomes "A,B". An empty join, a null list or
     * an empty place id is sent as null.
     */
    override suspend fun invoke(): Any? = when (type) {
        0 -> (JobsApiClient.instance.getApi() as ApiService).getSimilarJobs(firstArgument as String, page, 0, secondArgument as String)
        else -> (JobsApiClient.instance.getApi() as ApiService).getMyJobs(page, (firstArgument as JobSearch).sort, (firstArgument as JobSearch).filter, (firstArgument as JobSearch).location?.joinToString(",").takeIf { it?.isNotEmpty() ?: false }, (firstArgument as JobSearch).keyword, (firstArgument as JobSearch).place?.placeId.takeIf { it?.isNotEmpty() ?: false })
    }
}
