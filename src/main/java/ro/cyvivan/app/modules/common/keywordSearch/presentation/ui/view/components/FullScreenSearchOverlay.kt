package ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.view.BackArrowIcon
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState

/**
 * The keyword search over a list screen: a back arrow (onDismiss), the query field with the
 * screen's hint and a clear button, and the suggestions of [searchState] below (SearchContent).
 * Each typed text goes to onQueryChange, the keyboard's search action to onSearch and a picked
 * row to onSuggestionClick. SearchContent rows have no remove action, so onSuggestionRemove is
 * only kept for the callers that pass one.
 */
@Composable
fun FullScreenSearchOverlay(
    modifier: Modifier? = null,
    @StringRes searchHintRes: Int,
    searchState: SearchUiState?,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    onSearch: () -> Unit,
    onSuggestionClick: (QueryResultItem) -> Unit,
    onSuggestionRemove: (QueryResultItem) -> Unit,
    onDismiss: () -> Unit,
) {
    val state = searchState ?: SearchUiState("", emptyList(), false, null, false)
    val queryState = remember { mutableStateOf(TextFieldValue(state.query, TextRange(state.query.length))) }
    // A query set from outside (a picked suggestion, a reset) shows in the field.
    LaunchedEffect(state.query) {
        if (queryState.value.text != state.query) queryState.value = TextFieldValue(state.query, TextRange(state.query.length))
    }
    Column((modifier ?: Modifier).fillMaxSize().background(MaterialTheme.customColors.surface)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onDismiss) { BackArrowIcon() }
            BasicTextField(
                value = queryState.value,
                onValueChange = {
                    queryState.value = it
                    onQueryChange(it.text)
                },
                modifier = Modifier.weight(1f),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                decorationBox = SearchPlaceholderField(searchHintRes, queryState)
            )
            if (queryState.value.text.isNotEmpty()) {
                IconButton(onClick = {
                    queryState.value = TextFieldValue("")
                    onClear()
                }) { Icon(Icons.Filled.Clear, contentDescription = null) }
            }
        }
        SearchContent(searchState = state, onResultClick = onSuggestionClick)
    }
}
