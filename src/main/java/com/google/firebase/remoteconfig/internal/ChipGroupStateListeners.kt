package com.google.firebase.remoteconfig.internal

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity

/**
 * The shrinker's merged ChipGroup.OnCheckedStateChangeListener of the app's screens (app code,
 * not Firebase's). Kind 4: the apply wizard's gender chips; the checked chip's name becomes the
 * gender to save (none checked clears it).
 */
class ChipGroupStateListeners(private val owner: Any, private val kind: Int) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        when (kind) {
            4 -> {
                val activity = owner as JobApplyPersonalDataActivity
                val chip = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it) }
                activity.viewModel.gender.postValue(chip?.text?.toString())
            }
        }
    }
}
