package ro.cyvivan.app.modules.candidate.jobList.filters.view

import androidx.compose.runtime.MutableState
import okhttp3.ResponseBody
import retrofit2.Response
import ro.cyvivan.app.components.helpers.ConsentModeHelper
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * R8 merged several one-argument callbacks of the app into this class: [caseId] picks the case,
 * [target] and [argument] are what it captured. Only the settings part's cases are written:
 * - 22: the consent switch (ConsentModeContent): applies and stores the choice, then shows it.
 * - 24: the terms' answer (FetchCvStateLambda): the page's text for the screen, the result, and the
 *   end of loading.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val caseId: Int, val target: Any?, val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
            22 -> {
                val enabled = value as Boolean
                (target as ConsentModeHelper).setEnabled(enabled)
                (argument as MutableState<Boolean>).value = enabled
            }
            24 -> {
                val response = target as Response<*>
                val viewModel = argument as CvViewModel
                viewModel.inputText.value = (response.body() as ResponseBody?)?.string() ?: ""
                viewModel.mutableStateFlow.value = value as? ApiMessageResult ?: ApiMessageResult(null, null, null, "")
                viewModel.loading.value = false
            }
            else -> throw IllegalStateException("case $caseId is not in the build")
        }
    }
}
