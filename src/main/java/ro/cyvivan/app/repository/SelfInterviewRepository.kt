/*
 * Loads self-interview questions either from the server in a chosen language or, through
 * loadItems, from a static helper built on local storage and the same language. loadQuestions
 * always invokes its callback exactly once. On success it turns each server record into a
 * question, using empty strings for a missing id or name. Any unsuccessful response gives an empty
 * list.
 */
package ro.cyvivan.app.repository

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.helpers.SelfInterviewStaticHelper
import ro.cyvivan.app.components.helpers.StaticListRepository
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.SelfInterviewQuestion
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.network.api.JobsApiClient

class SelfInterviewRepository(
    private val localStorage: AppStorage,
    private val language: String
) : StaticListRepository<ArrayList<*>> {

    suspend fun loadQuestions(callback: (ArrayList<SelfInterviewQuestion>) -> Unit) {
        val api = JobsApiClient.instance
        // The language is set on the shared client instance before the request is made.
        api.language = language
        api.getApi()
            .getSelfInterviewQuestions().let { response ->
                if (response.raw().isSuccessful) {
                    callback(
                        ArrayList((response.body() ?: ArrayList<GeneralData>()).map { question ->
                            SelfInterviewQuestion(question.id ?: "", question.name ?: "")
                        })
                    )
                }
                else {
                    callback(ArrayList())
                }
            }
    }

    @Throws(JsonProcessingException::class)
    override suspend fun loadItems(callback: (ArrayList<*>) -> Unit) {
        SelfInterviewStaticHelper(localStorage, language).getData(callback)
    }
}
