/*
 * Renders one AutocompletePlaceRow for a fixed place built from the given primary and secondary
 * texts, with a no-op click handler.
 */
package ro.cyvivan.app.components.compose.view

import android.text.SpannableStringBuilder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ro.cyvivan.app.entity.AutocompletePlace

class LongRowsPreviewContent(
  private val primaryText: SpannableStringBuilder,
  private val secondaryText: SpannableStringBuilder
) {
  @Composable operator fun invoke() {
    val place = AutocompletePlace(
      "test_id",
      primaryText,
      secondaryText,
      150
    )
    // Remembered without keys, so the same no-op lambda is kept across recompositions.
    val onClick = remember<(AutocompletePlace) -> Unit> { { _ -> } }
    AutocompletePlaceRow(
      place,
      false,
      onClick,
      1,
      3,
      false
    )
  }
}
