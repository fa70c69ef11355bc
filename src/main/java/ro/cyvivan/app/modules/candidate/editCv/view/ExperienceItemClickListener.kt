package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import android.widget.AdapterView
import ro.cyvivan.app.entity.JobTitleAutocompleteResult

/**
 * A specialized [android.widget.AdapterView.OnItemClickListener] for [ExperienceActivity].
 *
 * It handles item click events on `AdapterView` elements (like AutoCompleteTextViews)
 * in the UI of [ExperienceActivity], such as selecting a job title from autocomplete suggestions.
 *
 * The functionality for each listener is selected based on the [kind] parameter.
 *
 * @param activity The [ExperienceActivity] instance that the listener is associated with.
 * @param kind An integer identifying the type of item click handling logic to execute.
 */
class ExperienceItemClickListener(val activity: ExperienceActivity, val kind: Int) : AdapterView.OnItemClickListener {
    /**
     * Callback method to be invoked when an item in this AdapterView has been clicked.
     * The specific action performed depends on the [kind] of listener.
     *
     * @param parent   The AdapterView where the click happened. This is the actual view that was clicked.
     * @param view     The view within the AdapterView that was clicked (this will be a view
     *                 provided by the adapter). This parameter may be null.
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // Name and id are set together, so the job title matches the chosen suggestion.
                val item = parent!!.getAdapter().getItem(position) as JobTitleAutocompleteResult
                activity.viewModel.setTitleAndOccupation(item.name.orEmpty(), item.id.orEmpty())
            }
            else -> {
                // The suggestion is used through its string form.
                val dateString = parent!!.getAdapter().getItem(position).toString()
                // A blank suggestion is ignored.
                if (!dateString.isBlank()) {
                    activity.viewModel.setCompanyName(dateString)
                }
            }
        }
    }
}
