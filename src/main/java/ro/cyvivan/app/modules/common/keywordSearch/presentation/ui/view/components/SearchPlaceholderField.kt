package ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes

/**
 * Search bar `decorationBox` placeholder. Renders the localised
 * placeholder text when the query field is empty, followed by the
 * inner text field.
 * Falls back to `R.string.jobs_type_keyword` when the resource id is
 * `0` or less (no per-bar override).
 *
 * @param placeholderRes String resource id, or `0` for the default.
 * @param queryState     Live text-field value.
 */
fun SearchPlaceholderField(
  placeholderRes: Int,
  queryState: MutableState<TextFieldValue>
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
  if (queryState.value.text.isEmpty()) {
    // The placeholder shows only while the text is empty, but innerTextField is drawn in both
    // cases so the field stays editable.
    Text(
      text = stringResource(
        when {
          // Negative ids fall back to the default just like 0.
          placeholderRes <= 0 -> R.string.jobs_type_keyword
          else -> placeholderRes
        }
      ),
      color = colorResource(R.color.onSurfaceMedium),
      fontSize = FontSizes.normal
    )
  }
  innerTextField()
}
