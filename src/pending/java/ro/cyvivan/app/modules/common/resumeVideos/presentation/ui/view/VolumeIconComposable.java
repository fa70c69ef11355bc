/*
 * Draws a 28 dp volume icon in the theme's dark grey whose image and label follow a shared muted
 * state: the volume-off image labelled Unmute when muted, volume-up labelled Mute otherwise, so
 * the label names the opposite of the current state.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.VolumeOffKt;
import androidx.compose.material.icons.automirrored.filled.VolumeUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class VolumeIconComposable implements Function2 {
    /**
     * Boolean state read during composition; true selects the muted appearance.
     */
    public final MutableState isMutedState;

    public VolumeIconComposable(MutableState mutableState) {
        this.isMutedState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the composer permits it and the change flags' low two bits
        // equal 2; flags of 1 give low bits 1, so the icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing brackets the drawing only while a trace is recording; start and end are
            // checked separately and must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1509972029, intValue, -1, "ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.ResumeVideoItem.<anonymous>.<anonymous>.<anonymous> (ResumeVideoItem.kt:145)");
            }
            State state = this.isMutedState;
            // Reading the state twice keeps the image and label consistent within one composition.
            IconKt.Icon_ww6aTOc(((Boolean) state.getValue()).booleanValue() ? VolumeOffKt.getVolumeOff(Icons.AutoMirrored.Filled.INSTANCE) : VolumeUpKt.getVolumeUp(Icons.AutoMirrored.Filled.INSTANCE), ((Boolean) state.getValue()).booleanValue() ? "Unmute" : "Mute", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)), ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getDarkGrey_0d7_KjU(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
