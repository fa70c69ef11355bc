package ro.cyvivan.app.components.compose.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R

// White microphone icon used for the AI interview action.
internal val micFabIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Mic,
        stringResource(R.string.ai_interview_cv_badge),
        Modifier.size(28.dp),
        Color.White
    )
}
