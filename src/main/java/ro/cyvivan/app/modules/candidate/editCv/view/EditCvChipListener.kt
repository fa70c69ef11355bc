/*
 * Keeps one chip checked in a chip group and sends the chosen value to a view model. The `mode`
 * given at construction picks the target: 0 posts the tag's name to the form's `gender`, 1 posts
 * the tag's id to `privacyLevel`, and any other value saves driving skills through the skills view
 * model on a background coroutine. Every branch first unlocks all chips and then locks the checked
 * one. Each chip's tag must hold a `GeneralObject`, or the cast throws.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.DrivingSkillsWrite

/**
 * `mode` is fixed per instance and picks one branch of `onCheckedChanged`; `activity` only
 * supplies its view models.
 */
internal class EditCvChipListener(
    private val mode: Int,
    private val activity: EditCvActivity
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(chipGroup: ChipGroup, list: MutableList<Int>) {
        when (mode) {
            0 -> {
                // All chips are made clickable again first, so the chip locked by the previous
                // check is freed and only the newly checked chip ends up locked.
                for (i in 0 until chipGroup.childCount) {
                    chipGroup.getChildAt(i).isClickable = true
                }
                // When no chip is checked, `checkedChipId` is `View.NO_ID`, `findViewById` returns
                // null and nothing is posted.
                val chip = (chipGroup.findViewById(chipGroup.checkedChipId) as Chip?)
                if (chip != null) {
                    // Locking the checked chip stops a second tap from unchecking it, so the group
                    // keeps a selection.
                    chip.isClickable = false
                    val generalObject = chip.tag as GeneralObject
                    if (generalObject.name.isNotEmpty()) {
                        // `postValue` delivers on the main thread later, so if several posts
                        // arrive before delivery only the last one reaches observers. Chips with
                        // an empty name post nothing.
                        activity.formViewModel.gender.postValue(generalObject.name)
                    }
                }
            }
            1 -> {
                for (i in 0 until chipGroup.childCount) {
                    chipGroup.getChildAt(i).isClickable = true
                }
                val chip = (chipGroup.findViewById(chipGroup.checkedChipId) as Chip?)
                if (chip != null) {
                    chip.isClickable = false
                    val generalObject = chip.tag as GeneralObject
                    if (generalObject.name.isNotEmpty()) {
                        // The guard tests the tag's name, but the value posted is its id.
                        activity.formViewModel.privacyLevel.postValue(generalObject.id)
                    }
                }
            }
            else -> {
                for (i in 0 until chipGroup.childCount) {
                    chipGroup.getChildAt(i).isClickable = true
                }
                val chip = chipGroup.findViewById<Chip?>(chipGroup.checkedChipId)
                if (chip != null) {
                    chip.isClickable = false
                    val generalObject = chip.tag as GeneralObject
                    val skillsViewModel = activity.skillsViewModel
                    // The flag is true exactly when the tag's id is 0. For example, id 0 gives
                    // `true` and id 3 gives `false`.
                    val drivingSkillsWrite = DrivingSkillsWrite(generalObject.id == 0)
                    // The save runs on `viewModelScope`, so it is cancelled when the view model is
                    // cleared, not when the activity is destroyed.
                    skillsViewModel.viewModelScope.launch(Dispatchers.IO) {
                        skillsViewModel.saveDrivingSkills(drivingSkillsWrite)
                    }
                }
            }
        }
    }
}
