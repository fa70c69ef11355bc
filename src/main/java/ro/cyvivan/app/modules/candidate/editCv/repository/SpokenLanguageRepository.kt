package ro.cyvivan.app.modules.candidate.editCv.repository

import com.fasterxml.jackson.core.JsonProcessingException

import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.components.helpers.forCoroutine.SpokenLanguageListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Provides spoken languages in two ways. loadItems delegates to SpokenLanguageListHelper over the
 * given storage, and loadLanguages asks the API directly.
 */
class SpokenLanguageRepository(val localStorage: AppStorage): StaticListRepository<Any?> {

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(cb: (Any?) -> Unit) =
        SpokenLanguageListHelper(localStorage).getData(cb)

    /**
     * The callback runs only on a successful response, and a missing body becomes an empty list.
     * Failures skip the callback, and exceptions are not caught here.
     */
    suspend fun loadLanguages(callback: (ArrayList<GeneralData>) -> Unit) {
        val response = JobsApiClient.instance.getApi().getSpokenLanguageList()
        if (response.isSuccessful) {
            callback(response.body() ?: arrayListOf())
        }
    }
}
