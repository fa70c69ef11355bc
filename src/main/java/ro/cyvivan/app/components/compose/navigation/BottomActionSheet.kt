/*
 * Renders the body of a bottom sheet: a bold heading and three tappable options for starting a
 * video, audio or text conversation. Each option's tap goes to a private handler that reports the
 * matching BottomFabActions value to the caller and then closes the sheet. The three handlers
 * differ only in the action they pass. The caller owns the coroutine scope, the sheet state and
 * the visibility flag; this code only reads them and calls into them.
 */
package ro.cyvivan.app.components.compose.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * Declared on ColumnScope, so it can only be called from inside a column-scoped content lambda;
 * the inner Column fills the width of that parent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.BottomActionSheet(
    onFabItemClick: (BottomFabActions) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit
) {
    // Top padding is zero while start, end and bottom use largePadding, so the heading starts
    // flush with the top of the sheet's content area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimensions.largePadding,
                top = 0.dp,
                end = Dimensions.largePadding,
                bottom = Dimensions.largePadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.ai_conversation_start),
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.getCustomColors().onSurfaceStrong,
            fontSize = FontSizes.xlarge,
            fontWeight = FontWeight.Bold
        )
        // The trailing lambda is the option's click action; it forwards all four parameters
        // unchanged, so every option closes the same sheet through the same flag setter.
        BottomSheetOption(
            titleRes = R.string.ai_conversation_video,
            icon = Icons.Default.Videocam,
            backgroundColor = MaterialTheme.getCustomColors().secondary
        ) {
            onVideoInterviewClick(onFabItemClick, scope, sheetState, setShowBottomSheet)
        }
        Spacer(modifier = Modifier.height(16.dp))
        BottomSheetOption(
            titleRes = R.string.ai_conversation_audio,
            icon = Icons.Default.Phone,
            backgroundColor = MaterialTheme.getCustomColors().primary
        ) {
            onAudioInterviewClick(onFabItemClick, scope, sheetState, setShowBottomSheet)
        }
        Spacer(modifier = Modifier.height(16.dp))
        BottomSheetOption(
            titleRes = R.string.ai_conversation_text,
            icon = Icons.Default.Mic,
            backgroundColor = MaterialTheme.getCustomColors().onBackgroundFaded
        ) {
            onTextInterviewClick(onFabItemClick, scope, sheetState, setShowBottomSheet)
        }
        // This spacer follows the last option too, so 16.dp is added below it on top of the
        // column's bottom padding.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Reports the action first and only then starts closing the sheet. The caller can react at once,
 * without waiting for the hide animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun onVideoInterviewClick(
    onFabItemClick: (BottomFabActions) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit
) {
    onFabItemClick(BottomFabActions.VideoInterview)
    scope.launch {
        // hide() suspends until the sheet is hidden, so the flag is cleared only afterwards. If
        // the coroutine is cancelled during hide(), setShowBottomSheet(false) never runs.
        sheetState.hide()
        setShowBottomSheet.invoke(false)
    }
}

/**
 * Same sequence as the video handler, but reports AudioInterview.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun onAudioInterviewClick(
    onFabItemClick: (BottomFabActions) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit
) {
    onFabItemClick(BottomFabActions.AudioInterview)
    scope.launch {
        sheetState.hide()
        setShowBottomSheet.invoke(false)
    }
}

/**
 * Same sequence as the video handler, but reports TextInterview.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun onTextInterviewClick(
    onFabItemClick: (BottomFabActions) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit
) {
    onFabItemClick(BottomFabActions.TextInterview)
    scope.launch {
        sheetState.hide()
        setShowBottomSheet.invoke(false)
    }
}
