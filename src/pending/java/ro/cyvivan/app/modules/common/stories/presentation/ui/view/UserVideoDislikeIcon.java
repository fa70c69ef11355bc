/*
 * Composable content lambda drawing the 28 dp flag icon of a user video. The resume's
 * disliked-by-me state, read on each pass, picks both the accessibility label and the tint from
 * the app's custom palette.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FlagKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;
import ro.cyvivan.app.entity.openapi.ResumeDataForList;

/**
 * Draws the dislike flag icon of a user video, tinted by the current dislike state.
 */
public final class UserVideoDislikeIcon implements Function2 {
    public final ResumeDataForList resume;

    public UserVideoDislikeIcon(ResumeDataForList resume) {
        this.resume = resume;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed carries Compose's change flags; for example, changed 2 gives 2 & 3 = 2, so the
        // body is skipped if the composer can skip and the previous output stays, while changed 1
        // gives 1 and the icon is drawn.
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events bracket the drawing only while a composition trace is being recorded,
            // and the start and the end are both guarded by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1641425757, changed, -1,
                        "ro.cyvivan.app.modules.common.stories.presentation.ui.view.UserVideoItem.<anonymous>.<anonymous>.<anonymous> (UserVideoItem.kt:225)");
            }
            ImageVector flag = FlagKt.getFlag(Icons.INSTANCE.getDefault());
            ResumeDataForList resume = this.resume;
            // Disliked gives the label Undo Dislike and the palette's grey; not disliked gives
            // Dislike and dark grey.
            String contentDescription = resume.getDislikedByMe() ? "Undo Dislike" : "Dislike";
            long iconColor;
            if (resume.getDislikedByMe()) {
                // Each branch opens its own replace group with a distinct key, and the single
                // endReplaceGroup after the if closes whichever one was opened; dropping either
                // start or the end would unbalance the composer's groups.
                composer.startReplaceGroup(-1157146329);
                iconColor = ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable)
                        .getGrey_0d7_KjU();
            } else {
                composer.startReplaceGroup(-1157145141);
                iconColor = ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable)
                        .getDarkGrey_0d7_KjU();
            }
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(flag, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)),
                    iconColor, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
