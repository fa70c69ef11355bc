/*
 * Composable body that draws a 40 dp white play/pause icon chosen from the shared playing state,
 * which it reads on every composition. When the flags' low two bits equal 2 and the composer can
 * skip, the group is skipped and the earlier icon stays. Otherwise the icon is emitted, wrapped in
 * trace start and end calls only while tracing is in progress.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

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
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayPauseIconComposable implements Function2 {
    /**
     * State is owned by the caller; reading it inside invoke makes this body recompose whenever
     * the playing flag flips.
     */
    public final MutableState isPlaying;

    public PlayPauseIconComposable(MutableState mutableState) {
        isPlaying = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        int changed = ((Number) flags).intValue();

        // Both conditions must hold to skip, so a composer that cannot skip always redraws the
        // icon.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2134146006, changed, -1, "ro.cyvivan.app.modules.common.stories.presentation.ui.view.StoryFullScreenVideoPlayer.<anonymous>.<anonymous> (StoryFullScreenVideoPlayer.kt:354)");
            }

            State state = isPlaying;

            // While playing, the pause icon is shown with the description Pause; while stopped,
            // the play arrow is shown with Play.
            ImageVector playArrow = ((Boolean) state.getValue()).booleanValue() ? PauseKt.getPause(Icons.INSTANCE.getDefault()) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault());
            String str = ((Boolean) state.getValue()).booleanValue() ? "Pause" : "Play";
            Modifier companion_2 = Modifier.Companion_2;
            float sizeValue = Dp.constructor_impl(40);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            IconKt.Icon_ww6aTOc(playArrow, str, SizeKt.size_3ABfNKs(companion_2, sizeValue), white_0d7_KjU, composer, 3456, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
