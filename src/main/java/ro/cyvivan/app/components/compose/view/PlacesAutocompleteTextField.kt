/*
 * Draws a search field above a list of place suggestions and keeps no state of its own. The field
 * shows defaultValue, and every edit, including the clear icon, goes to onQueryChange. The caller
 * must therefore feed the new text back and refresh autocompletePlaces. A tapped row goes through
 * onPlaceSelected, which hides the keyboard and then calls onPlaceSelect.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.AutocompletePlace

/**
 * A text field over the autocomplete rows of a Places search: the text is [defaultValue], every
 * edit goes to [onQueryChange], the clear icon empties it, and a tapped row hides the keyboard
 * and goes to [onPlaceSelect].
 */
@Composable
fun PlacesAutocompleteTextField(
    defaultValue: String,
    autocompletePlaces: List<AutocompletePlace>,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onPlaceSelect: (AutocompletePlace) -> Unit = {},
    hint: String = "",
) {
    // Read during composition. It may be null, which onPlaceSelected allows for.
    val keyboard = LocalSoftwareKeyboardController.current
    Column(modifier.fillMaxWidth().padding(Dimensions.largePadding)) {
        OutlinedTextField(
            value = defaultValue,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            placeholder = { Text(hint) },
            trailingIcon = {
                if (defaultValue.isNotEmpty()) {
                    // Shown only while there is text. Clearing sends an empty string through
                    // onQueryChange instead of changing the field directly.
                    IconButton(onClick = { onQueryChange("") }) { PlacesAutocompleteClearIcon() }
                }
            }
        )
        // Rows are drawn in list order inside a plain Column, so all rows are composed at once. An
        // empty list draws only the field.
        autocompletePlaces.forEach { place ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable { onPlaceSelected(keyboard, onPlaceSelect, place) }
                    .padding(vertical = Dimensions.mediumPadding)
            ) {
                Text(place.primaryText.toString(), fontSize = FontSizes.normal)
                Text(place.secondaryText.toString(), fontSize = FontSizes.small)
            }
        }
    }
}

/**
 * Hides the keyboard first, then hands the place on. With a null controller, only the callback
 * runs.
 */
fun onPlaceSelected(keyboard: SoftwareKeyboardController?, onPlaceSelect: (AutocompletePlace) -> Unit, place: AutocompletePlace) {
    keyboard?.hide()
    onPlaceSelect(place)
}
