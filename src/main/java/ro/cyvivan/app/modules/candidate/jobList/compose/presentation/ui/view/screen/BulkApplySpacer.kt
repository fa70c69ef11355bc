/*
 * Supplies a fixed 64dp empty item that follows the job cards, through one shared companion
 * instance; its invoke extends LazyItemScope, so it runs only inside a lazy list item.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BulkApplySpacer {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(64.dp))
    }

    companion object {
        @JvmStatic
        val instance: BulkApplySpacer = BulkApplySpacer()
    }
}
