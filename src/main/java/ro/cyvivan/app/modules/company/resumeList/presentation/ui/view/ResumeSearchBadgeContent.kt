/*
 * Holds a count and draws it as a badge through a BoxScope invoke extension, so an instance can be
 * called inside a Box to render error-colored badge content with white digits.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ro.cyvivan.app.components.compose.theme.customColors

class ResumeSearchBadgeContent(val count: Int) {
    @Composable
    operator fun BoxScope.invoke() {
        // A count of zero or less draws nothing, leaving the box without a badge.
        if (count > 0) {
            Badge(
                containerColor = MaterialTheme.customColors.error,
                contentColor = Color.White
            ) {
                Text(text = count.toString())
            }
        }
    }
}
