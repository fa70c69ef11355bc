/*
 * Supplies the last-activity options as GeneralData. It serves them from the cached text under
 * keyName, or, when that text is blank, loads them through LastActivityListRepository and caches
 * them before the callback. The base class's dataAvailability is not overridden here.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.repository.mvvm.LastActivityListRepository

class LastActivityListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage) {
    override val keyName: String = "PREF_AVAILABLE_LAST_ACTIVITY"
    override val keyCreatedAt: String = "PREF_AVAILABLE_LAST_ACTIVITY_CREATED_AT"
    private val repository = LastActivityListRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralData>) -> Unit) {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isBlank()) {
            // Nothing cached yet: load from the repository and cache the result
            repository.loadLastActivities {
                // Saving before calling success means the data is stored by the time the caller
                // acts on it. The same list instance is used for both.
                saveDataToStorage(it)
                success(it)
            }
        } else {
            val list: ArrayList<GeneralData> = if (dataFromStorage.isNotBlank()) {
                // Without the explicit collection type, the erased generic would not tell the
                // mapper to build GeneralData elements.
                objectMapper.readValue<ArrayList<GeneralData>>(
                    dataFromStorage,
                    objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
                )!!
            } else {
                ArrayList()
            }
            success(list)
        }
    }
}
