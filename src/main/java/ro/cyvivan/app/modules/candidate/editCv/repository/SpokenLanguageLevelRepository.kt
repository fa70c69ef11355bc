package ro.cyvivan.app.modules.candidate.editCv.repository

import com.fasterxml.jackson.core.JsonProcessingException

import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Provides spoken language levels in two ways. loadItems delegates to
 * SpokenLanguageLevelListHelper over the given storage, and loadLevels asks the API directly.
 */
class SpokenLanguageLevelRepository(val localStorage: AppStorage): StaticListRepository<Any?> {

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(cb: (Any?) -> Unit) =
        SpokenLanguageLevelListHelper(localStorage).getData(cb)

    /**
     * The callback runs only on a successful response, and a null body becomes an empty list. On
     * failure it is never called, and exceptions from the call propagate.
     */
    suspend fun loadLevels(callback: (ArrayList<GeneralData>) -> Unit) {
        val response = JobsApiClient.instance.getApi().getSpokenLanguageLevels()
        if (response.isSuccessful) {
            callback(response.body() ?: arrayListOf())
        }
    }
}
