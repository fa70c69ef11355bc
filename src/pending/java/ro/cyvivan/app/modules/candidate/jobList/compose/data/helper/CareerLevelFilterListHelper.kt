/*
 * Supplies the career-level list used as a job filter. It reads the list from local storage under
 * the keys below when a value is stored, and otherwise requests it from the API. Either way the
 * result reaches the caller through the callback given to getData.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.helper

import io.livekit.android.room.ScreenFlowCollectors
import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobListRepository
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class CareerLevelFilterListHelper(localStorage: AppStorage, private val repository: JobListRepository) : BaseStaticListHelper(localStorage) {

    override val keyName: String = "PREF_CANDIDATE_CAREERLEVEL_FILTER_LIST"
    override val keyCreatedAt: String = "PREF_CANDIDATE_CAREERLEVEL_FILTER_LIST_CREATED_AT"
    override val dataAvailability: Int = 604800000 // 7 days

    override suspend fun getData(callback: (Any?) -> Unit) {
        val localData = getDataFromStorage()
        // A non-blank stored string is parsed as a JSON array of GeneralData, and if the mapper
        // returns null, the !! throws NullPointerException.
        if (localData.isNotBlank()) {
            val items: ArrayList<GeneralData> = if (localData.isNotBlank()) {
                getObjectMapper().readValue<ArrayList<GeneralData>>(
                    localData,
                    getObjectMapper().typeFactory.constructCollectionType(ArrayList::class.java, GeneralData::class.java)
                )!!
            } else {
                ArrayList()
            }
            callback(items)
        } else {
            // When nothing is stored, the getCareerLevels call runs through
            // repository.safeApiCall, and its flow is collected with a CallbackDispatcher that
            // holds this helper and the callback.
            val dispatcher = CallbackDispatcher(24, this, callback)
            repository.safeApiCall { (JobsApiClient.instance.getApi() as ApiService).getCareerLevels() }
                .collect(ScreenFlowCollectors(dispatcher, 6))
        }
    }
}
