/*
 * Routes a callback value into CvSkillsViewModel by variant: 0 treats the value as a list and
 * processes it in a coroutine, 1 posts it to status, and any other variant posts it to phone.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.viewModelScope
import coil3.EditCvSuspendLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.components.network.api.ApiResponse

class EditCvResultHandler(val viewModel: CvSkillsViewModel, val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when(variant) {
            0 -> {
                // These casts throw if value is null or has another type, in this branch and in
                // the ApiResponse branches.
                val list = value as List<*>
                // the list is handled on the IO dispatcher
                @Suppress("UNCHECKED_CAST")
                val block = EditCvSuspendLambdas(viewModel, list, null, 26) as suspend CoroutineScope.() -> Unit
                // viewModelScope cancels this work when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = block)
            }
            1 -> {
                viewModel.status.postValue(value as ApiResponse<*>)
            }
            else -> {
                viewModel.phone.postValue(value as ApiResponse<*>)
            }
        }
    }
}
