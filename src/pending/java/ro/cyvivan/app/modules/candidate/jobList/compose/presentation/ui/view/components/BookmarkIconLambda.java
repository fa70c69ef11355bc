/*
 * Draws the default filled bookmarks icon in the onSurfaceStrong color from the app's custom
 * palette, as a stateless singleton that JobSearchTopBarComposables registers under key 932196625,
 * the same key this class uses for its trace event.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BookmarksKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class BookmarkIconLambda implements Function2 {
    public static final BookmarkIconLambda instance = new BookmarkIconLambda();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // Skips the whole body only when the low two flag bits equal 2 and the composer allows
        // skipping; for example changed 6 gives 6 & 3 = 2 and may skip, while changed 1 gives 1
        // and always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(932196625, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ComposableSingletons$JobSearchTopBarKt.lambda$932196625.<anonymous> (JobSearchTopBar.kt:152)");
            }
            IconKt.Icon_ww6aTOc(BookmarksKt.getBookmarks(Icons.INSTANCE.getDefault()), "", null, ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getOnSurfaceStrong_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
