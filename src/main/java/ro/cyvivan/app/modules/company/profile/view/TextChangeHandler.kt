package ro.cyvivan.app.modules.company.profile.view

import android.widget.AutoCompleteTextView

/** The name field's text, once typing pauses, is the employer's name. */
class TextChangeHandler(@Suppress("UNUSED_PARAMETER") field: AutoCompleteTextView, private val activity: EditProfileActivity) {
    fun onChange(text: String) {
        activity.viewModel.onTextFocusLost(text)
    }
}
