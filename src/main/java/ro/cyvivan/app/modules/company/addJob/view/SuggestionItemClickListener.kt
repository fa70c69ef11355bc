/*
 * Handles a pick from a dropdown of suggestions: mode 0 job titles, mode 1 places, any other mode
 * spoken languages. The secondary constructor fixes mode 2, the spoken language case. Each branch
 * casts the picked adapter item to the type its mode expects and passes it to the view model.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.hideKeyboard
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite

class SuggestionItemClickListener(
    private val mode: Int,
    private val view: MaterialAutoCompleteTextView,
    private val activity: AddEditJobActivity
) : AdapterView.OnItemClickListener {

    constructor(activity: AddEditJobActivity, view: MaterialAutoCompleteTextView) : this(2, view, activity)

    override fun onItemClick(
        parent: AdapterView<*>,
        itemView: View?,
        position: Int,
        id: Long
    ) {
        when (mode) {
            0 -> {
                val place = parent.adapter.getItem(position) as JobTitleAutocompleteResult
                // With filter set to false, putting the chosen name into the field does not start
                // a new filter pass or reopen the dropdown.
                view.setText(place.name, false)
                activity.viewModel.onAutoCompleteResultSelected(place)
                activity.hideKeyboard()
            }
            1 -> {
                view.clearError()
                // This branch reads the item from the text view's own adapter rather than from the
                // parent's.
                val place: Place = view.adapter.getItem(position) as Place
                // A place with a null or blank name is ignored, and the typed text stays in the
                // field.
                if (!place.name.isNullOrBlank()){
                    activity.viewModel.addLocation(place.name!!)
                    view.text.clear()
                }
            }
            else -> {
                val lang = parent.adapter.getItem(position) as SpokenLanguage
                val viewModel = activity.viewModel
                // The level is stored by its id converted to a string, e.g. an id of 3 becomes
                // "3".
                val write = SpokenLanguageWrite(lang.language, lang.level.id.toString())
                val spokenLanguages = viewModel.spokenLanguages
                val current = spokenLanguages.value
                // Duplicates are found through SpokenLanguageWrite equality; when the list is null
                // nothing is added. Setting value to the same list instance still makes LiveData
                // notify its observers.
                if (current != null && !current.contains(write)) {
                    spokenLanguages.value = spokenLanguages.value?.apply {
                        if (!contains(write)) {
                            add(write)
                        }
                    }
                    viewModel.markChanged()
                }
                // The field is cleared in every case, including when the language was a duplicate.
                view.text.clear()
            }
        }
    }
}
