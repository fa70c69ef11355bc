/*
 * Each extension property reads a field of ActivityActivationServiceListsBinding under another
 * name and casts it to the Material widget type the screen works with. The cast runs on every
 * read, so a field holding another view type throws ClassCastException there.
 */
package ro.cyvivan.app.modules.company.cvView.view

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding

// OperationJobActivity's views in the merged binding class: variant 9 of
// ActivityActivationServiceListsBinding (see the activity's constructor call).

val ActivityActivationServiceListsBinding.autocomplete get() = bottomSpacing as MaterialAutoCompleteTextView
val ActivityActivationServiceListsBinding.autocompleteWrapper get() = close as TextInputLayout
val ActivityActivationServiceListsBinding.done get() = fabSave as MaterialButton
val ActivityActivationServiceListsBinding.newJobWrapper get() = recyclerViewAgencySection as TextInputLayout
