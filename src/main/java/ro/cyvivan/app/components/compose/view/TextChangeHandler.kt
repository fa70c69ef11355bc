package ro.cyvivan.app.components.compose.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryChanged

/**
 * Typed text of a search field with suggestions (SuggestionHandler kind 0): the text goes to the
 * caller as a QueryChanged action, and the suggestion list is open while there is text.
 */
fun handleTextChange(onResult: (Any?) -> Unit, expandedState: MutableState<Boolean>, value: TextFieldValue) {
    onResult(QueryChanged(value.text))
    expandedState.value = value.text.isNotEmpty()
}
