/*
 * Draws a white 40 dp play or pause icon whose image and content description follow a shared
 * playing state read during composition.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayPauseIconComposable implements Function2 {
    /**
     * Holds a Boolean; true shows the pause icon, false the play arrow.
     */
    public final MutableState isPlayingState;

    public PlayPauseIconComposable(MutableState mutableState) {
        this.isPlayingState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // body is skipped and the earlier output kept; flags 6 (binary 110) give low bits 2, so
        // skipping is possible.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a composition trace is recording; start and end are
            // checked separately and must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1324600176, intValue, -1, "ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.FullScreenVideoPlayer.<anonymous>.<anonymous> (FullScreenVideoPlayer.kt:353)");
            }
            State state = this.isPlayingState;
            // The state is read twice so icon and label agree: true gives the Pause icon labelled
            // Pause, false gives PlayArrow labelled Play.
            IconKt.Icon_ww6aTOc(((Boolean) state.getValue()).booleanValue() ? PauseKt.getPause(Icons.INSTANCE.getDefault()) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault()), ((Boolean) state.getValue()).booleanValue() ? "Pause" : "Play", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(40)), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
