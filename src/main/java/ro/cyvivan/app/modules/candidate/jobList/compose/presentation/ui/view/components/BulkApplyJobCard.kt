/*
 * Stacks two layers in one Box: a clickable Card holding the job's content, and a selection icon
 * drawn over its top-end corner. Both layers read job.selected. The Box's semantics announce the
 * job to accessibility services once, as a title plus a selected state.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.JobData

/**
 * One job of the bulk apply list: its card (BulkApplyJobCardContent) with a mark in the corner
 * that shows whether the job is chosen; a tap chooses it or lets it go.
 */
@Composable
internal fun BulkApplyJobCard(modifier: Modifier, job: JobData, index: Int, onClick: () -> Unit) {
    // Null locations give an empty string, and entries without a prefLabel are dropped; labels
    // "Cluj", null and "Iasi" give "Cluj, Iasi".
    val location = job.locations?.mapNotNull { it.prefLabel }?.joinToString(", ").orEmpty()
    // The semantics sit on the Box, not the Card, so the title and selected state describe the
    // whole tile, including the icon.
    Box(modifier.semantics {
        contentDescription = job.title.orEmpty()
        selected = job.selected
    }) {
        // The whole card is the tap target; the icon has no click handler of its own.
        Card(
            onClick = onClick,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.getCustomColors().surface),
        ) {
            BulkApplyJobCardContent(Modifier, job, location)
        }
        // The icon is declared after the Card, so it draws on top of it. It is a tinted check when
        // the job is selected and an outline circle otherwise.
        Icon(
            imageVector = if (job.selected) Icons.Default.CheckCircle else Icons.Outlined.Circle,
            contentDescription = null,
            tint = if (job.selected) MaterialTheme.getCustomColors().secondary else MaterialTheme.getCustomColors().onSurfaceLight,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
        )
    }
}
