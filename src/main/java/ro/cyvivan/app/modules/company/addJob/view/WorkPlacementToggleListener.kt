/*
 * Turns the remote-work checkboxes into a WorkPlacement in the view model and keeps full and
 * partial remote mutually exclusive. Checking one box unchecks the other; if that box carries the
 * other mode of this listener, it then sees the first box already checked and sends nothing, so
 * only the new placement is reported. OFFICE is sent only when a box is cleared while the other is
 * also clear.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import ro.cyvivan.app.entity.openapi.WorkPlacement

class WorkPlacementToggleListener(
    private val activity: LocationSelectionActivity,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        when (mode) {
            // full remote checkbox
            0 -> {
                if (isChecked) {
                    (activity.binding.partialRemote as AppCompatCheckBox).isChecked = false
                    activity.viewModel.onWorkPlacementChanged(WorkPlacement.REMOTE)
                }
                else if(!(activity.binding.partialRemote as AppCompatCheckBox).isChecked) {
                    activity.viewModel.onWorkPlacementChanged(WorkPlacement.OFFICE)
                }
            }
            // partial remote checkbox
            1 -> {
                if (isChecked) {
                    (activity.binding.fullRemoteCheckbox as AppCompatCheckBox).isChecked = false
                    activity.viewModel.onWorkPlacementChanged(WorkPlacement.PARTIAL_REMOTE)
                }
                else if(!(activity.binding.fullRemoteCheckbox as AppCompatCheckBox).isChecked) {
                    activity.viewModel.onWorkPlacementChanged(WorkPlacement.OFFICE)
                }
            }
            // hiring relocate checkbox
            else -> {
                // The flag is changed inside the current helper without setting a new value, so
                // observers are not notified; a null helper drops the change.
                activity.viewModel.locationHelperClassAddJob.value?.hiringRelocate = isChecked
            }
        }
    }
}
