/*
 * Fetches the supported locales as spoken-language entries from the server or, through loadItems,
 * from a helper built on local storage.
 */
package ro.cyvivan.app.repository.mvvm

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.helpers.forCoroutine.SupportedLocalesListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient

class SupportedLocalesRepository(private val localStorage: AppStorage) : StaticListRepository<ArrayList<*>> {

    suspend fun loadSupportedLocales(callback: (ArrayList<SpokenLanguage>) -> Unit) {
        JobsApiClient.instance.getApi().getSupportedLocales().let { response ->
            if (response.raw().isSuccessful) {
                callback(response.body() ?: ArrayList())
            }
        }
    }

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(callback: (ArrayList<*>) -> Unit) {
        SupportedLocalesListHelper(localStorage).getData(callback)
    }
}
