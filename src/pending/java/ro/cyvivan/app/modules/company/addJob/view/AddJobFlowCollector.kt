package ro.cyvivan.app.modules.company.addJob.view

import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.SalarySuggestion
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Mode 0 rebuilds the choice chips, and any other value applies a salary suggestion.
 */
class AddJobFlowCollector(
    val activity: AddEditJobActivity,
    val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // --- chipOptionsCollector ---
                val chips = p1 as ArrayList<GeneralObject>

                // The group is cleared first so that repeated emissions replace the chips instead
                // of adding to them.
                activity.binding.extra.chipGroup.removeAllViews()
                for (item in chips) {
                    // Passing false gives the chip the group's layout params without attaching it,
                    // because addView below adds it.
                    val chip = LayoutInflater.from(activity).inflate(
                        R.layout.item_choice_chip,
                        activity.binding.extra.chipGroup,
                        false
                    ) as Chip
                    chip.id = item.id
                    chip.text = item.label
                    chip.tag = item
                    // Only the chip whose name equals fixValue starts checked.
                    chip.isChecked = item.name == activity.viewModel.fixValue
                    activity.binding.extra.chipGroup.addView(chip)
                }
                activity.viewModel.refreshJobData()
            }

            else -> {
                // --- salarySuggestionCollector ---
                val response = p1 as ApiResponse
                val vm = activity.viewModel

                // Loading shows only for EmptyApiResult, and every other result hides it.
                activity.setLoading(response is EmptyApiResult)

                when (response) {
                    is ApiMessageResult<*> -> {
                        val suggestion = response.data as SalarySuggestion?
                        if (suggestion != null) {
                            // Missing bounds are stored as 0 here, while the LiveData receives the
                            // raw values, nulls included.
                            vm.salaryMin = suggestion.min ?: 0
                            vm.salaryMax = suggestion.max ?: 0
                            vm.salaryMinData.postValue(suggestion.min)
                            vm.salaryMaxData.postValue(suggestion.max)

                            val loc = suggestion.location
                            // A blank or missing location only marks the form changed.
                            if (loc.isNullOrBlank()) {
                                vm.markChanged()
                            } else {
                                vm.addLocation(suggestion.location ?: "")
                            }
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showToast(response.error?.firstErrorMessage)
                    }
                }
            }
        }
    }
}
