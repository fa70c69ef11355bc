/*
 * Renders the extended floating apply button: a white checklist icon and a large white label on a
 * circular container in the theme's secondary color. A click is reported as
 * BulkApplyAction.ClickFab through the callback that BulkApplyContent passes in, the same callback
 * that receives card clicks.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.BulkApplyAction

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes

internal class BulkApplyFab(private val onFabClick: (BulkApplyAction) -> Unit) {

    /**
     * invoke is declared as an AnimatedVisibilityScope extension, so callers must be inside
     * AnimatedVisibility content, which is where BulkApplyContent places it.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        ExtendedFloatingActionButton(
            onClick = { onFabClick(BulkApplyAction.ClickFab) },
            icon = { BulkApplyChecklistIcon.instance() },
            text = { Text(stringResource(R.string.bulk_apply_text_button), color = Color.White, fontSize = FontSizes.large) },
            shape = CircleShape,
            modifier = Modifier.padding(Dimensions.mediumPadding),
            containerColor = MaterialTheme.customColors.secondary
        )
    }
}
