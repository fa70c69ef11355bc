/*
 * Loads one of three lookups as a suspend block, chosen by kind, and resolves the given ids
 * against it. Kinds 0 and 1 fetch career levels or employment types through helpers that pass the
 * data to an IdToNameMapper, which posts the matching names. Other kinds fetch the account's
 * subscribers, post the whole body to subscribersStatus, and post only those whose id is among the
 * given ids. An exception, or for subscribers an unsuccessful response, posts an empty list
 * instead.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.components.helpers.forCoroutine.CareerLevelListHelper
import ro.cyvivan.app.components.helpers.forCoroutine.EmploymentTypeListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiService

class LoadLookupsCoroutine(
    private val viewModel: AddJobViewModel,
    private val ids: ArrayList<*>?,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> try {
                CareerLevelListHelper(AppStorage)
                    .getData(IdToNameMapper(ids, viewModel, 0))
            } catch (exception: Exception) {
                viewModel.levelsLiveData.postValue(ArrayList())
            }
            1 -> try {
                EmploymentTypeListHelper(AppStorage)
                    .getData(IdToNameMapper(ids, viewModel, 1))
            } catch (exception: Exception) {
                viewModel.typesLiveData.postValue(ArrayList())
            }
            else -> {
                val resolved = viewModel.subscribersLiveData
                try {
                    val result = (JobsApiClient.instance.getApi() as ApiService).getAccountSubscribers()
                    val subscribers = result.body()
                    if (result.raw().isSuccessful) {
                        viewModel.subscribersStatus.postValue(subscribers)
                        val filtered = ArrayList<SubscriberRead>()
                        (ids ?: ArrayList<Any?>()).forEach { id ->
                            val wanted = (id as Number).toInt()
                            subscribers.orEmpty().filter { it.id == wanted }.forEach { filtered.add(it) }
                        }
                        resolved.postValue(filtered)
                    } else {
                        resolved.postValue(ArrayList())
                    }
                } catch (exception: Exception) {
                    resolved.postValue(ArrayList())
                }
            }
        }
    }
}
