/*
 * Gives callers the spoken-language list: cached JSON is decoded when storage returns non-blank
 * text, otherwise SpokenLanguageRepository fetches the list, which is cached and handed over.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.editCv.repository.SpokenLanguageRepository

class SpokenLanguageListHelper(localStorage: AppStorage)  : BaseStaticListHelper<GeneralData>(localStorage) {
  override val keyName: String = "PREF_SPOKENLANGUAGE_LIST"
  override val keyCreatedAt: String = "PREF_SPOKENLANGUAGE_LIST_CREATED_AT"
  /**
   * Same span as the level list: 7 days × 86,400,000 ms = 604,800,000.
   */
  override val dataAvailability: Int = 604_800_000 // 1 week
  val repository: SpokenLanguageRepository = SpokenLanguageRepository(localStorage)
  
  override suspend fun getData(success:(ArrayList<GeneralData>) -> Unit) {
    val data = getDataFromStorage()
    if(data.isNotBlank()) {
      val list: ArrayList<GeneralData> = objectMapper.readValue<ArrayList<GeneralData>>(
        data,
        objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
      )!!
      success.invoke(list)
      return
    }
    
    // Cache the loaded list before handing it over
    repository.loadLanguages {
      saveDataToStorage(ArrayList<GeneralData>(it))
      success(ArrayList<GeneralData>(it))
    }
  }
}
