/*
 * Shows a job's activation details in a modal bottom sheet and provides a one-line benefit row for
 * that content. The sheet is wrapped in AppTheme and passes dismissal to the caller through
 * onDismiss. Its body is drawn by building ActivationInfoBottomSheetContent from the job and
 * invoking it. The caller owns sheetState, so opening and hiding the sheet are driven from
 * outside.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.openapi.MyJobCard

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivationInfoBottomSheet(
    job: MyJobCard,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    AppTheme {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
        ) {
            // The content object is built again from job on each recomposition of the sheet body,
            // then invoked with itself as receiver.
            with(ActivationInfoBottomSheetContent(job)) { invoke() }
        }
    }
}

@Composable
fun ActivationInfoBenefit(benefit: String) {
    // The row fills the width, keeps 16dp between the icon and the text, and centres both
    // vertically, so a wrapped benefit text stays level with the check mark.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription the check mark is decorative, and accessibility services
        // read only the benefit text.
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = MaterialTheme.getCustomColors().secondary,
        )
        Text(
            text = benefit,
            color = MaterialTheme.getCustomColors().onSurfaceStrong,
            fontSize = FontSizes.small,
        )
    }
}
