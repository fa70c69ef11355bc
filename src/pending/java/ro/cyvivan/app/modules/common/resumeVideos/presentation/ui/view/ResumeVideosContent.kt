/*
 * Renders the resume-videos body from a State holder, so reading uiState.value inside invoke makes
 * the composition follow state changes. Each pass picks exactly one branch: error text with a
 * button, the padded video list, or a centred empty message. The title, item content and add
 * callback pass straight through to ResumeVideoItem.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.state.ResumeVideosUiState

// Screen body: shows the error, the list of videos or an empty message.
class ResumeVideosContent(
    private val verticalPadding: Dp,
    private val uiState: State<ResumeVideosUiState>,
    private val title: String,
    private val itemContent: @Composable (Int) -> Unit,
    private val onAddVideo: () -> Unit
) {

    /**
     * The instance is called like a composable function, for example content(), so the
     * constructor's parameters reach the composition.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The error is checked first, so it wins even when videos are loaded. isLoading is
            // never read, so a load in progress with no videos shows the empty message.
            if (uiState.value.error != null) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("Error: ${uiState.value.error}", color = MaterialTheme.customColors.error)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = {}) {
                        Text("Retry")
                    }
                }
            } else if (uiState.value.videos.isNotEmpty()) {
                // This box fills the space and pads only the top and bottom by verticalPadding.
                // For example, 16.dp puts 16.dp above and below the list.
                Box(
                    modifier = Modifier.fillMaxSize().padding(vertical = verticalPadding)
                ) {
                    ResumeVideoItem(
                        modifier = Modifier.fillMaxWidth(),
                        title = title,
                        videos = uiState.value.videos,
                        itemContent = itemContent,
                        onAddVideo = onAddVideo
                    )
                }
            } else {
                // This branch is reached whenever there is no error and the list is empty,
                // including the initial state before any load.
                val textColor = MaterialTheme.customColors.onSurfaceStrong
                Text(
                    "No videos available",
                    modifier = Modifier.align(Alignment.Center).background(MaterialTheme.customColors.surface),
                    color = textColor
                )
            }
        }
    }
}
