package com.google.android.material.chip

import android.widget.CompoundButton
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.EditJobTypePreferencesActivity

/**
 * Merged class of the minified build (not Material's): its kind stands for one of the app's
 * checked-change listeners. Only the job preferences' kind is written here:
 * - 2: the salary kept confidential or not.
 */
class CheckedChangeListeners(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            2 -> {
                val salary = (owner as EditJobTypePreferencesActivity).viewModel.salary
                salary.value?.let {
                    if (it.confidential != checked) {
                        it.confidential = checked
                        salary.postValue(it)
                    }
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
