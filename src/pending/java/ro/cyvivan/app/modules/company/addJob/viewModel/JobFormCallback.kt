/*
 * Routes a result value to the view model by kind. Kind 0 marks selected language children and
 * posts the list, and kind 2 starts a further coroutine on the list. Every other kind casts the
 * value to ApiResponse and hands it to a matching live data.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.components.network.api.ApiResponse

class JobFormCallback(
    private val viewModel: AddJobViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<GeneralObject>
                list.forEach { general ->
                    general.childList.forEach { child ->
                        child.selected = viewModel.selectedIdsLiveData.value?.contains(child.id) == true
                    }
                }
                viewModel.languagesLiveData.postValue(ArrayList(list))
            }
            1 -> viewModel.error.postValue(value as ApiResponse)
            2 -> {
                val list = value as List<*>
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ListResultCoroutine(viewModel, list, null, 0))
            }
            // This assigns through value rather than postValue, so LiveData requires this kind to
            // be invoked on the main thread.
            3 -> viewModel.jobResult.value = value as ApiResponse
            4 -> viewModel.supportLiveData.postValue(value as ApiResponse)
            5 -> viewModel.activationLiveData.postValue(value as ApiResponse)
            6 -> viewModel.regionLiveData.postValue(value as ApiResponse)
            else -> viewModel.levelLiveData.postValue(value as ApiResponse)
        }
    }
}
