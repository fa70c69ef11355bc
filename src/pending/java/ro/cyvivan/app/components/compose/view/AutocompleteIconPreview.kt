/*
 * Previews the autocomplete icon with a fixed sample distance label.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.runtime.Composable

@Composable
fun AutocompleteIconPreview() {
    AutocompleteIcon("463 km")
}
