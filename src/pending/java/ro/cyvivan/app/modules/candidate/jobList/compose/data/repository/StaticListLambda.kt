/*
 * Wraps one static-list request as a suspending no-argument function, whose integer type, fixed at
 * construction, picks the ApiService call run on each invoke.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

internal class StaticListLambda(
    private val type: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The client is looked up on every invoke, not when the object is built.
        val api = JobsApiClient.instance.getApi() as ApiService
        // Any type outside 0–4 falls through to education levels.
        return when (type) {
            0 -> api.getCareerLevels()
            1 -> api.getDomains("personal")
            2 -> api.getJobTypes("personal")
            3 -> api.getBenefits()
            4 -> api.getLanguages("")
            else -> api.getEducationLevels()
        }
    }
}
