/*
 * Shows a candidate's videos on a black full-screen box and picks one branch from the view model's
 * state. Loading is checked first, then an error, and only then is the pager shown with the loaded
 * list, so a state that is both loading and failed shows the spinner.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.ResumeVideosViewModel

/**
 * A candidate's videos full screen (ResumeVideoItem's pager): a spinner while they load, the
 * error when they fail.
 */
@Composable
fun ResumeVideosScreen(
    viewModel: ResumeVideosViewModel,
    slug: String,
    onVideoTracked: (InterviewVideoItem, Long, Long) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Collecting the StateFlow recomposes this screen on each new state.
    val uiState by viewModel.uiState.collectAsState()
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        when {
            uiState.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            // uiState is a delegated local, so error gets no smart cast here; orEmpty hands Text a
            // String even though this branch runs only for a non-null error.
            uiState.error != null -> Text(uiState.error.orEmpty(), Modifier.align(Alignment.Center), color = Color.White)
            else -> ResumeVideoItem(Modifier.fillMaxWidth(), slug, uiState.videos, onVideoTracked, onBackPressed)
        }
    }
}
