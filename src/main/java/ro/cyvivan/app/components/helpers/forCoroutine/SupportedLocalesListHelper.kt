/*
 * Provides the supported locales as SpokenLanguage items with the same read-cache-or-fetch flow:
 * stored JSON is decoded when present, otherwise SupportedLocalesRepository loads the list, which
 * is saved before success receives it.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.repository.mvvm.SupportedLocalesRepository

class SupportedLocalesListHelper(localStorage: AppStorage) : BaseStaticListHelper<SpokenLanguage>(localStorage) {
  override val keyName: String = "PREF_SUPPORTED_LOCALES"
  /**
   * dataAvailability is not overridden here, so the inherited value governs this cache.
   */
  override val keyCreatedAt: String = "PREF_SUPPORTED_LOCALES_CREATED_AT"
  
  private val repository : SupportedLocalesRepository = SupportedLocalesRepository(localStorage)
  
  override suspend fun getData(success: (ArrayList<SpokenLanguage>) -> Unit) {
    val data = getDataFromStorage()
    // A blank string means nothing usable was stored, so control falls through to the repository.
    if(data.isNotBlank()) {
      val list: ArrayList<SpokenLanguage> = objectMapper.readValue<ArrayList<SpokenLanguage>>(
        data,
        objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, SpokenLanguage::class.java)
      )!!
      success.invoke(list)
      return
    }
    
    // Cache the loaded list before handing it over
    repository.loadSupportedLocales {
      saveDataToStorage(ArrayList<SpokenLanguage>(it))
      success(ArrayList<SpokenLanguage>(it))
    }
  }
}
