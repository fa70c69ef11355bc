/*
 * Renders one autocomplete place row with fixed sample data for preview.
 */
package ro.cyvivan.app.components.compose.view

import android.text.SpannableString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ro.cyvivan.app.entity.AutocompletePlace

@Composable
fun PlacesAutocompleteRowPreview() {
    // The primary and secondary texts are SpannableStrings that carry no spans.
    val place = AutocompletePlace(
        "test_id",
        SpannableString("this is a primary test"),
        SpannableString("this is a secondary test"),
        150,
    )

    AutocompletePlaceRow(
        place,
        false,
        // The preview ignores place clicks
        remember { { _: AutocompletePlace -> } },
        1,
        3,
        false
    )
}
