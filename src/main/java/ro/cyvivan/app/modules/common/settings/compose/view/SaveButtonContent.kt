/*
 * Holds a label and draws it as large white text inside a RowScope, such as a button's content
 * slot.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ro.cyvivan.app.components.compose.theme.FontSizes

class SaveButtonContent(val text: String) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = text,
            color = Color.White,
            fontSize = FontSizes.large
        )
    }
}
