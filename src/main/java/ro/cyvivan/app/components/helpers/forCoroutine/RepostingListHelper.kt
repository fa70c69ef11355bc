/*
 * Supplies the reposting list, using a cached copy in AppStorage when one exists and asking
 * RepostingRepository otherwise. getData reads the stored string through the base helper. A
 * non-blank value is deserialized into an ArrayList of GeneralData and returned at once. With no
 * value, the repository loads the list, and the list is saved before it reaches the callback.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.repository.RepostingRepository

class RepostingListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage) {

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, which fits in an Int.
     */
    override val dataAvailability = 7 * 24 * 60 * 60 * 1000

    override val keyName = "PREF_REPOSTING_LIST"
    override val keyCreatedAt = "PREF_REPOSTING_LIST_CREATED_AT"

    val repository = RepostingRepository(localStorage)

    override suspend fun getData(success: (ArrayList<GeneralData>) -> Unit) {
        val dataFromStorage = getDataFromStorage()
        if (dataFromStorage.isNotBlank()) {
            val list: ArrayList<GeneralData> = if (dataFromStorage.isNotBlank()) {
                // Jackson needs an explicit collection type here, because ArrayList::class alone
                // would not tell it the element type GeneralData.
                objectMapper.readValue(
                    dataFromStorage,
                    objectMapper.typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
                )
            } else ArrayList()
            success(list)
            return
        }

        repository.load { list: List<GeneralData> ->
            saveDataToStorage(ArrayList(list))
            success(ArrayList(list))
        }
    }
}
