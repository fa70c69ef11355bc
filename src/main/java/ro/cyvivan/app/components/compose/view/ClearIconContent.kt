/*
 * Shows a clear button while the query holds non-blank text; tapping it sends an empty string to
 * onQueryChanged.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ClearIconContent(private val queryText: String, private val onQueryChanged: (String)->Unit) {
  @Composable operator fun invoke() {
    if(queryText.isNotBlank()) {
      // Keyed on the callback, so the lambda is rebuilt only when it changes.
      val onClick = remember(onQueryChanged) { { onQueryChanged("") } }
      IconButton(onClick) {
        Icon(Icons.Filled.Clear, contentDescription = null)
      }
    }
  }
}
