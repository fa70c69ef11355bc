/*
 * Collects one page's response flow for loadResumes, and every emission overwrites the shared Ref,
 * so loadResumes returns the last one. A successful answer with data for the first page, at offset
 * 0 or with an empty cursor, also copies its saved search into the UI state.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class ResumeListCollector(
    private val resultRef: Ref.ObjectRef<ApiResponse<*>>,
    private val viewModel: BaseResumeListViewModel,
    private val searchArg: Any?,
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        resultRef.element = value
        if (value is ApiMessageResult) {
            val data = value.data as TalentApplicantListResumeData?
            if (data != null) {
                // The saved search is only taken from the first page of results
                val expectPersistedSearch =
                    (!viewModel.isRecommendationMode && searchArg == 0) || (viewModel.isRecommendationMode && searchArg == "")
                if (expectPersistedSearch) {
                    // A null saved search in the answer clears the one held in state.
                    viewModel.uiState.update { state ->
                        state.copy(savedResumeSearch = data.savedResumeSearch)
                    }
                }
            }
        }
    }
}
