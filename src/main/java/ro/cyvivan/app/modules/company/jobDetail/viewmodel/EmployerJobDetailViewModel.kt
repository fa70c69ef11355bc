/*
 * Holds an employer's job detail state: a reload flag, three LiveData results and a StateFlow for
 * the owner's job detail, all filled by JobDetailActionCoroutine requests run on this view model's
 * scope.
 */
package ro.cyvivan.app.modules.company.jobDetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.components.network.api.EmptyApiResult

class EmployerJobDetailViewModel : JobDetailViewModel() {
    @JvmField
    var reloadData: Boolean = false
    @JvmField
    val jobDetailResult = MutableLiveData<Any?>()
    @JvmField
    val suspendJobResult = MutableLiveData<Any?>()
    @JvmField
    val activateJobResult = MutableLiveData<Any?>()
    @JvmField
    val jobOwnerDetailResult = MutableStateFlow<ApiResponse<*>>(ModuleUtils.createEmptyUiState().value)

    /**
     * After the base setup, the applicant stats and owner detail requests start concurrently on
     * IO, with no order between their results.
     */
    override fun initialize() {
        super.initialize()
        viewModelScope.launch(Dispatchers.IO) {
            JobDetailActionCoroutine(0, this@EmployerJobDetailViewModel).run()
        }
        loadJobDetail()
    }

    fun loadJobDetail() {
        // Reset first so collectors see an empty state until the new response arrives.
        jobOwnerDetailResult.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            JobDetailActionCoroutine(1, this@EmployerJobDetailViewModel).run()
        }
    }
}
