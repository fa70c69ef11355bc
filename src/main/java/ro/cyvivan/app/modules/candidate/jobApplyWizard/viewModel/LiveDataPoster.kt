package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import ro.cyvivan.components.network.api.ApiResponse

/**
 * Casts its argument by kind and posts it to one of the view model's LiveData: 0 to items, 1 to
 * primaryResult, 2 to secondaryResult, anything else to saveResult.
 */
class LiveDataPoster(private val viewModel: JobApplyWizardViewModel, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> viewModel.items.postValue(it as ArrayList<Any?>)
            1 -> viewModel.primaryResult.postValue(it as ApiResponse<*>)
            2 -> viewModel.secondaryResult.postValue(it as ApiResponse<*>)
            else -> viewModel.saveResult.postValue(it as ApiResponse<*>)
        }
    }
}
