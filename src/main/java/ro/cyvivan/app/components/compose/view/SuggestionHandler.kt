package ro.cyvivan.app.components.compose.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SearchItemClick

// Kind 0 handles typed text; any other kind handles a picked search result and closes the list.
class SuggestionHandler(
    private val kind: Int,
    private val expandedState: MutableState<Boolean>,
    private val onResult: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // A null or mismatched argument throws on this cast.
            0 -> handleTextChange(onResult, expandedState, it as TextFieldValue)
            else -> {
                val result = it as QueryResultItem
                onResult(SearchItemClick(result))
                // Runs only after onResult returns; if onResult throws, the list stays open.
                expandedState.value = false
            }
        }
    }
}
