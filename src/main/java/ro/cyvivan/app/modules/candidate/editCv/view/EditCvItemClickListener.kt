package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * A specialized [android.widget.AdapterView.OnItemClickListener] for [EditCvActivity].
 *
 * It handles item click events on `AdapterView` elements (like AutoCompleteTextViews)
 * in the UI of [EditCvActivity]: selecting a place or adding a spoken language.
 *
 * The functionality for each listener is selected based on the [kind] parameter.
 *
 * @param activity The [EditCvActivity] instance that the listener is associated with.
 * @param view A reference to a `MaterialAutoCompleteTextView` within the activity that is used
 *             by the listener logic (to read its adapter or clear its text).
 * @param kind An integer identifying the type of item click handling logic to execute.
 */
class EditCvItemClickListener(
    val activity: EditCvActivity,
    val view: MaterialAutoCompleteTextView,
    val kind: Int
) : AdapterView.OnItemClickListener {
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
                val viewModel = activity.formViewModel
                // The place is read from the adapter of the stored text view, not from parent.
                val place = this.view.adapter.getItem(position) as Place
                val placeName = place.name
                // locationName is written only when the name differs, which avoids notifying its
                // observers with an unchanged value. selectedPlace is set on every click.
                if (placeName != viewModel.resumeLocation.value) {
                    viewModel.resumeLocation.value = place.name
                }
                viewModel.place = place
            }
            else -> {
                // parent is asserted non-null, so a null parent throws.
                val language = parent!!.getAdapter().getItem(position) as SpokenLanguage
                val viewModel = activity.skillsViewModel
                // A language that is already present is not added a second time.
                if (!viewModel.hasLanguage(language.language.orEmpty())) {
                    viewModel.viewModelScope.launch(
                        kotlinx.coroutines.Dispatchers.IO,
                        block = coil3.EditCvSuspendLambdas(viewModel, language, null, 29) as suspend CoroutineScope.() -> Unit
                    )
                }
                // The input is cleared on every click, including when the language was already
                // present.
                this.view.text.clear()
            }
        }
    }
}
