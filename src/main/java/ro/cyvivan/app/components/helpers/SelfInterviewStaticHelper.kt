/*
 * Supplies the list of self-interview questions, either from cached JSON read through the base
 * helper or from SelfInterviewRepository. On the network path the result is saved before it is
 * handed to the callback, so a later call in the default language can be served from storage.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.SelfInterviewQuestion
import ro.cyvivan.app.repository.SelfInterviewRepository

class SelfInterviewStaticHelper (localStorage: AppStorage, var language: String) : BaseStaticListHelper<SelfInterviewQuestion>(localStorage) {
    override val keyName = "PREF_AVAILABLE_SELF_INTERVIEW_QUESTIONS"
    override val keyCreatedAt = "PREF_AVAILABLE_SELF_INTERVIEW_QUESTIONS_CREATED_AT"
    private val repository = SelfInterviewRepository(localStorage, language)

    @Throws(JsonProcessingException::class)
    override suspend fun getData(success: (ArrayList<SelfInterviewQuestion>) -> Unit) {
        val dataByLanguage = getDataFromStorage()
        // Any language other than defaultLanguage always goes to the API, and that result is still
        // passed to saveDataToStorage.
        if(dataByLanguage.isBlank() || language != defaultLanguage){
            repository.loadQuestions { // step 1 load from API; step 2 save to storage; step 3 success to the caller object;
                saveDataToStorage(it)
                success(it)
            }
        }else{
            //convert and deliver the data
            val questions: ArrayList<SelfInterviewQuestion> = when {
                // Jackson needs the constructed ArrayList<SelfInterviewQuestion> type, because a
                // plain class literal would lose the element type.
                dataByLanguage.isNotBlank() -> objectMapper.readValue(
                    dataByLanguage,
                    objectMapper.typeFactory.constructCollectionType(
                        ArrayList::class.java,
                        SelfInterviewQuestion::class.java
                    )
                )
                else -> arrayListOf()
            }
            success(questions)
        }
    }
}
