/*
 * Collects flow case 1 while the lifecycle is at least STARTED. Collection stops on stop and
 * restarts on start.
 */
package ro.cyvivan.app.modules.common.jobDetail.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun JobDetailView.collectWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFlow(1)
    }
}
