/*
 * Renders one resume in a list as a clickable, flat Card in the theme's custom surface color, and
 * hands its inner layout and the selected-state display to TalentCardContent.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.ResumeListActions

@Composable
internal fun TalentCard(
    modifier: Modifier,
    resume: ResumeDataForList,
    index: Int,
    isSelected: Boolean,
    onAction: (ResumeListActions) -> Unit
) {
    val talentCardElevation: CardElevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    val talentCardColors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.customColors.surface
    )
    // Because the click handler is keyed on onAction, resume and index, it keeps its identity when
    // only isSelected changes, so Card is not given a new onClick on every such recomposition.
    val onClick = remember(onAction, resume, index) {
        ResumeActionInvoker(onAction, resume, index, 0)
    }
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = talentCardColors,
        elevation = talentCardElevation
    ) {
        TalentCardContent(modifier, isSelected, resume, onAction, index)
    }
}
