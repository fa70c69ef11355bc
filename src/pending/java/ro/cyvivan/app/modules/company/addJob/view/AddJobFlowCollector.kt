package ro.cyvivan.app.modules.company.addJob.view

import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.candidate.GeneralObject

/**
 * The remainder of AddJobFlowCollector (src/main/java), on another form of the editor's binding and
 * view model. Mode 0 rebuilds the choice chips, and any other value applies a salary suggestion.
 */
class AddJobFlowCollectorPending(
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

            // The salary suggestion (else) is built in src/main/java (same path).
            else -> throw IllegalStateException("mode $mode is not here")
        }
    }
}
