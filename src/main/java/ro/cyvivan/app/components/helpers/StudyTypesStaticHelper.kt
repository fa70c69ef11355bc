/*
 * Supplies the study level list. It is served from cached JSON when that JSON is present;
 * otherwise it is fetched through StudyTypesRepository, saved, and then passed to the callback.
 * Unlike the self-interview helper, there is no language check, so any non-blank cache is always
 * used.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonProcessingException
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.repository.StudyTypesRepository

class StudyTypesStaticHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage) {
    override val keyName = "PREF_AVAILABLE_STUDY_LEVELS"
    override val keyCreatedAt = "PREF_AVAILABLE_STUDY_LEVELS_CREATED_AT"
    private val repository = StudyTypesRepository(localStorage)

    @Throws(JsonProcessingException::class)
    override suspend fun getData(success: (ArrayList<GeneralData>) -> Unit) {
        val dataByLanguage = getDataFromStorage()
        // Only a blank cached string triggers a network load; the age stored under keyCreatedAt is
        // not checked here.
        if(dataByLanguage.isBlank()){
            repository.loadStudyTypes { // step 1 load from API; step 2 save to storage; step 3 success to the caller object;
                saveDataToStorage(it)
                success(it)
            }
        }else{
            //convert and deliver the data
            val items: ArrayList<GeneralData> = when {
                dataByLanguage.isNotBlank() -> objectMapper.readValue(dataByLanguage, objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java))
                else -> arrayListOf()
            }
            success(items)
        }
    }
}
