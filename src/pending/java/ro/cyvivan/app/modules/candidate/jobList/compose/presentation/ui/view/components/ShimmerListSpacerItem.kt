package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ShimmerListSpacerItem() {
    // Takes no parameters. One card per list item, and the width fills the parent.
    ShimmerJobCard(modifier = Modifier.fillMaxWidth())
}
