/*
 * Keeps the two "search in" checkboxes mutually exclusive and pushes the choice into the
 * activity's view model. The experience box shows or hides the experience filter list. The name
 * box switches the search target between "name" and "full".
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox

import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.company.GeneralData

class SearchInCheckedChangeListener(
    private val action: Int,
    private val activity: SearchInFilterActivity
): CompoundButton.OnCheckedChangeListener {
    /**
     * Action 0 handles the experience checkbox and any other action handles the name checkbox.
     * Checking one unchecks the other, and that change runs the other box's listener if one is
     * attached.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (action) {
            0 -> {
                // The experience list is visible exactly while the experience box is checked, so
                // unchecking it hides the list.
                val binding = activity.binding.rvExperienceFilters as RecyclerView
                binding.setVisible(checked)
                if (checked) (activity.binding.cbSearchInName as MaterialCheckBox).isChecked = false
                activity.onFiltersChanged()
            }
            else -> {
                // Only a check clears the experience box, so unchecking the name box never touches
                // the experience box.
                if (checked) (activity.binding.cbExperience as MaterialCheckBox).isChecked = false
                val map = activity.viewModel
                // Checked gives "name" and unchecked gives "full". The value goes into searchIn
                // first and is then copied into the live target value.
                val target = if (checked) "name" else "full"
                map.searchIn.target = target
                map.target.value = map.searchIn.target
                // Searching by name drops every experience choice: the present-experience flag
                // goes to 0, queryFields is emptied, and the current experience list (or an empty
                // one when it is null) is marked again.
                if (target == "name") {
                    map.presentExperience.value = 0
                    map.searchIn.queryFields?.clear()
                    map.markSelectedExperiences(map.searchInExperiences.value
                        ?: ArrayList<GeneralData>())
                }
            }
        }
    }

}
