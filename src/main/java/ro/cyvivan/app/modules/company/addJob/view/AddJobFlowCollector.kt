/*
 * Applies a salary suggestion response to the job editor. A loading result turns the spinner on, a
 * message result copies the suggested bounds and location into the view model, and an error result
 * shows a toast.
 */
package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.app.entity.openapi.SalarySuggestion
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Mode 0 rebuilds the choice chips, and any other value applies a salary suggestion. The salary
 * suggestion (AddJobFlowLauncher 2) is built here; mode 0 waits in src/pending (same path).
 */
class AddJobFlowCollector(
    val activity: AddEditJobActivity,
    val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(p1: Any?) {
        when (mode) {
            // 0 (the choice chips) waits in src/pending (same path).
            0 -> throw IllegalStateException("mode $mode is not in the build")

            else -> {
                // --- salarySuggestionCollector ---
                val response = p1 as ApiResponse<*>
                val vm = activity.viewModel

                // This runs for every value, so loading switches off again as soon as a message or
                // error result arrives.
                activity.setLoading(response is EmptyApiResult)

                // Any other response kind only changes the loading state.
                when (response) {
                    is ApiMessageResult -> {
                        val suggestion = response.data as SalarySuggestion?
                        if (suggestion != null) {
                            // The plain fields fall back to 0, but the LiveData below gets the raw
                            // bound. For example, min null and max 5000 gives minSalary 0 while
                            // salaryMin posts null.
                            vm.minSalary = suggestion.min ?: 0
                            vm.maxSalary = suggestion.max ?: 0
                            vm.salaryMin.postValue(suggestion.min)
                            vm.salaryMax.postValue(suggestion.max)

                            val loc = suggestion.location
                            if (loc.isNullOrBlank()) {
                                vm.markChanged()
                            } else {
                                vm.addLocation(suggestion.location ?: "")
                            }
                        }
                    }

                    is ApiErrorResult -> {
                        // The safe call passes null to showToast when the result has no error
                        // object.
                        activity.showToast(response.error?.firstErrorMessage)
                    }
                }
            }
        }
    }
}
