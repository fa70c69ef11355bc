package ro.cyvivan.app.modules.company.addJob.repository

import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The reposting options of a job's activation (how many times it is posted again), for
 * RepostingListHelper, which keeps them in local storage.
 */
class RepostingRepository(val localStorage: AppStorage) {
    /**
     * Calls back only when the HTTP response is successful; a failure never calls back. A
     * successful response with no body passes an empty list.
     */
    suspend fun load(callback: (List<GeneralData>) -> Unit) {
        val response = JobsApiClient.instance.getApi().getRepostingNumbers()
        if (response.isSuccessful) callback(response.body() ?: ArrayList())
    }
}
