/*
 * Supplies the live interview domains by always loading them from LiveInterviewRepository. Unlike
 * the cached helpers, getData neither reads nor writes the stored copy.
 */
package ro.cyvivan.app.components.helpers.forCoroutine

import ro.cyvivan.app.components.helpers.BaseStaticListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.liveInterview.repository.LiveInterviewRepository
import ro.cyvivan.components.mvvm.ServiceLocator

class LiveDomainListHelper(localStorage: AppStorage) : BaseStaticListHelper<GeneralData>(localStorage)
{
    override val keyName = "PREF_LIVE_DOMAIN_LIST"
    override val keyCreatedAt = "PREF_LIVE_DOMAIN_LIST_CREATED_AT"

    val repository = LiveInterviewRepository(localStorage)

    override suspend fun getData(success: (list: ArrayList<GeneralData>) -> Unit) {
        // The token held in ServiceLocator.apiConfig is refreshed from currentToken before each
        // load.
        ServiceLocator.apiConfig.token = ServiceLocator.currentToken()

        repository.loadLiveDomains { list: List<GeneralData> ->
            val arrayList = ArrayList(list)

            success(arrayList)
        }
    }
}
