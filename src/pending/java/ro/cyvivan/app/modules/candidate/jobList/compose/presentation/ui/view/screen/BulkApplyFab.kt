package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * Stateless wrapper; every click reports BulkApplyAction.ClickFab through the callback given at
 * construction.
 */
internal class BulkApplyFab(private val onFabClick: (BulkApplyAction) -> Unit) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        ExtendedFloatingActionButton(
            onClick = { onFabClick(BulkApplyAction.ClickFab) },
            icon = BulkApplyScreenComposables.BulkApplyIconLambda,
            text = BulkApplyScreenComposables.BulkApplyTextLambda,
            shape = CircleShape,
            modifier = Modifier.padding(Dimensions.mediumPadding),
            containerColor = MaterialTheme.customColors.secondary
        )
    }
}
