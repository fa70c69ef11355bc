/*
 * Clears the shared visibility flag three seconds after the controls are shown.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
internal fun ControlsAutoHide(
    controlsVisible: MutableState<Boolean>
) {
    val timeoutMillis = 3000L

    // Restarting on each flag change cancels a pending delay, so every reshow waits afresh.
    LaunchedEffect(controlsVisible.value) {
        if (controlsVisible.value) {
            delay(timeoutMillis)
            controlsVisible.value = false
        }
    }
}
