/*
 * Adds a fixed 64 dp blank item to a lazy list; because it extends LazyItemScope, it can only be
 * called from inside an item block.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.TextInterviewSpacerItem() {
    Spacer(
        modifier = 
            Modifier.height(
                64.dp
            )
    )
}
