/*
 * Composable body that draws a 28 dp mute toggle icon tinted with the theme's dark grey custom
 * color. It reads the shared muted state each time it composes. When the flags' low two bits equal
 * 2 and the composer can skip, the group is skipped and nothing is redrawn. Otherwise the icon is
 * emitted, with trace calls only while tracing is in progress.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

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
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class MuteIconComposable implements Function2 {
    /**
     * State is owned by the caller; reading it inside invoke makes this body recompose whenever
     * the muted flag changes.
     */
    public final MutableState isMuted;

    public MuteIconComposable(MutableState mutableState) {
        isMuted = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        int changed = ((Number) flags).intValue();

        // Skipping requires both the flag pattern and the composer's permission; either failing
        // means the icon is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(900969132, changed, -1, "ro.cyvivan.app.modules.common.stories.presentation.ui.view.UserVideoItem.<anonymous>.<anonymous>.<anonymous> (UserVideoItem.kt:205)");
            }

            State state = isMuted;

            // When muted, the volume-off icon is shown with the description Unmute; when not
            // muted, the volume-up icon is shown with Mute.
            ImageVector volumeUp = ((Boolean) state.getValue()).booleanValue() ? VolumeOffKt.getVolumeOff(Icons.AutoMirrored.Filled.INSTANCE) : VolumeUpKt.getVolumeUp(Icons.AutoMirrored.Filled.INSTANCE);
            String str = ((Boolean) state.getValue()).booleanValue() ? "Unmute" : "Mute";
            Modifier companion_2 = Modifier.Companion_2;
            float sizeValue = Dp.constructor_impl(28);
            // The color is looked up from the app's custom palette on the current MaterialTheme,
            // so it follows whatever theme is in effect at this point of composition.
            long darkGrey_0d7_KjU = ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getDarkGrey_0d7_KjU();
            IconKt.Icon_ww6aTOc(volumeUp, str, SizeKt.size_3ABfNKs(companion_2, sizeValue), darkGrey_0d7_KjU, composer, 384, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
