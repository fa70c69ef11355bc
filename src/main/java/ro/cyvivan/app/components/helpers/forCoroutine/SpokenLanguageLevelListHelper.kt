/*
 * Supplies the spoken-language level list as GeneralData items: cached JSON from the base helper's
 * storage is decoded when present, otherwise SpokenLanguageLevelRepository loads the list, which
 * is saved and then passed on.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.editCv.repository.SpokenLanguageLevelRepository

class SpokenLanguageLevelListHelper(localStorage: AppStorage)  : BaseStaticListHelper<GeneralData>(localStorage) {
  override val keyName: String = "PREF_SPOKENLANGUAGELEVEL_LIST"
  override val keyCreatedAt: String = "PREF_SPOKENLANGUAGELEVEL_LIST_CREATED_AT"
  /**
   * 604,800,000 equals 7 × 24 × 60 × 60 × 1000, one week counted in milliseconds.
   */
  override val dataAvailability: Int = 604_800_000 // 1 week
  val repository: SpokenLanguageLevelRepository = SpokenLanguageLevelRepository(localStorage)
  
  override suspend fun getData(success:(ArrayList<GeneralData>) -> Unit) {
    val data = getDataFromStorage()
    if(data.isNotBlank()) {
      // The collection type makes Jackson build GeneralData elements rather than plain maps, and
      // the !! throws if the stored text is JSON null.
      val list: ArrayList<GeneralData> = objectMapper.readValue<ArrayList<GeneralData>>(
        data,
        objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
      )!!
      success.invoke(list)
      return
    }
    
    // Cache the loaded list before handing it over
    repository.loadLevels {
      saveDataToStorage(ArrayList<GeneralData>(it))
      success(ArrayList<GeneralData>(it))
    }
  }
}
