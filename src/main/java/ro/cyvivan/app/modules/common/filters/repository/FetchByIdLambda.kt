/*
 * Wraps a job-search API call for a fixed id as a suspending, argument-free function.
 */
package ro.cyvivan.app.modules.common.filters.repository

import ro.cyvivan.components.network.api.JobsApiClient

class FetchByIdLambda(private val itemId: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return JobsApiClient.instance.getApi().getJobSearch(itemId)
    }
}
