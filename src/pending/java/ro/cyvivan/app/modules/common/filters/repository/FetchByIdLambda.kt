package ro.cyvivan.app.modules.common.filters.repository

import ro.cyvivan.components.network.api.CyviVanApi
import ro.cyvivan.components.network.api.CyviVanApi2

/**
 * Wraps a job search lookup by id as a value of type suspend () -> Any?.
 */
class FetchByIdLambda(private val itemId: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (CyviVanApi2.serviceProvider.getService() as CyviVanApi).getJobSearch(itemId)
    }
}
