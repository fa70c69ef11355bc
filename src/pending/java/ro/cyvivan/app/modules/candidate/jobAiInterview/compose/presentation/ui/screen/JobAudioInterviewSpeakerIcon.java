/*
 * Draws the speaker toggle's icon as a composable body that takes a Composer and a change mask. It
 * reads the speaker flag from the UI state captured at construction. When the flag is set it shows
 * a volume-up icon labelled "Speaker on", otherwise a volume-down icon labelled "Speaker off". The
 * icon is 24 dp square and tinted white. Drawing is bracketed by trace events only while tracing
 * is active.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.VolumeDownKt;
import androidx.compose.material.icons.automirrored.filled.VolumeUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState;

public final class JobAudioInterviewSpeakerIcon implements Function2 {
    /**
     * This field is final and read on every invoke. A different state object is only seen through
     * a new instance.
     */
    public final JobAudioInterviewUiState state;

    public JobAudioInterviewSpeakerIcon(JobAudioInterviewUiState jobAudioInterviewUiState) {
        this.state = jobAudioInterviewUiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the mask's low two bits equal 2 and the composer reports
        // it may skip. For example, a mask of 6 gives 6 & 3 = 2 and can skip, while 7 gives 3 and
        // always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(108137405, changed, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobAudioInterviewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JobAudioInterviewScreen.kt:221)");
            }
            JobAudioInterviewUiState jobAudioInterviewUiState = this.state;
            // The flag is read separately for the image and for the content description. Both
            // reads happen in the same call, so the spoken label always matches the image shown.
            IconKt.Icon_ww6aTOc(jobAudioInterviewUiState.isSpeakerOn ? VolumeUpKt.getVolumeUp(Icons.AutoMirrored.INSTANCE.getDefault()) : VolumeDownKt.getVolumeDown(Icons.AutoMirrored.INSTANCE.getDefault()), jobAudioInterviewUiState.isSpeakerOn ? "Speaker on" : "Speaker off", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
