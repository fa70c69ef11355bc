/*
 * Lays out one horizontal strip: a primary-colored label, then three clickable 24 dp icons for
 * video, audio and text interview, separated by equal padding and thin vertical divider bars. Each
 * icon's click handler is a BottomNavigationActionLambda built from the same onInterviewClick plus
 * its own integer constant. Each handler is wrapped in remember keyed on onInterviewClick, so one
 * instance per icon survives recompositions until the callback changes.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.navigation.BottomNavigationActionLambda
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * Interview action row with video, audio and text interview options.
 */
class InterviewActionsRow(
    val onInterviewClick: (String) -> Unit
) {
    /**
     * The instance holds only the callback, so every label, color and icon is resolved again on
     * each composition.
     */
    @Composable
    operator fun invoke() {
        // Start arrangement with vertical centering packs items from the leading edge and aligns
        // the text, the 24 dp icons and the 18 dp dividers on one center line.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // "mini interview" label
            Text(
                text = stringResource(R.string.cv_section_label_mini_interview),
                color = MaterialTheme.customColors.primary,
                fontSize = FontSizes.normal,
                maxLines = 1
            )
            
            // Dimensions.largePadding is the only gap width used, so all items are spaced evenly;
            // the video icon that follows is given the constant 13.
            Spacer(modifier = Modifier.width(Dimensions.largePadding))
            
            // Video interview button (videocam icon)
            Icon(
                imageVector = Icons.Filled.Videocam,
                contentDescription = stringResource(R.string.cv_view_video_interview_with_bestie),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(onInterviewClick) { BottomNavigationActionLambda(onInterviewClick, 13) }),
                tint = MaterialTheme.customColors.primary
            )
            
            // Each divider is a 1 dp wide, 18 dp tall Spacer filled with the primary color,
            // shorter than the icons, so it sits centered between them.
            Spacer(modifier = Modifier.width(Dimensions.largePadding))
            
            // Divider line
            Spacer(
                modifier = Modifier
                    .height(18.dp)
                    .width(1.dp)
                    .background(MaterialTheme.customColors.primary)
            )
            
            // The audio icon below shares the remember key with the video icon but uses the
            // constant 14, so the two handlers stay separate objects.
            Spacer(modifier = Modifier.width(Dimensions.largePadding))
            
            // Audio interview button (mic icon)
            Icon(
                imageVector = Icons.Filled.Mic,
                contentDescription = stringResource(R.string.ai_audio_interview),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(onInterviewClick) { BottomNavigationActionLambda(onInterviewClick, 14) }),
                tint = MaterialTheme.customColors.primary
            )
            
            // This gap and the divider after it mirror the pair between video and audio, keeping
            // the three icons symmetric.
            Spacer(modifier = Modifier.width(Dimensions.largePadding))
            
            // Divider line
            Spacer(
                modifier = Modifier
                    .height(18.dp)
                    .width(1.dp)
                    .background(MaterialTheme.customColors.primary)
            )
            
            // The text icon below is given the constant 15, and no spacer follows it, so the row
            // ends flush with this icon.
            Spacer(modifier = Modifier.width(Dimensions.largePadding))
            
            // Text interview button (edit icon)
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = stringResource(R.string.ai_text_interview),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = remember(onInterviewClick) { BottomNavigationActionLambda(onInterviewClick, 15) }),
                tint = MaterialTheme.customColors.primary
            )
        }
    }
}
