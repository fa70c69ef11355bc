/*
 * Renders one JobSearchTopBar with fixed sample values: a literal title, a hint read from the
 * homepage_tab_workSearch string resource, at most 5 lines, enabled set to false and no filters or
 * filter-change callback. The three click callbacks are IndexedLambda objects kept in the
 * composer's remembered slots, so later recompositions reuse the same instances instead of
 * creating new ones. Like the other singletons, it skips its body when its flags and the composer
 * allow.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.util.UiText;
import ro.cyvivan.app.entity.openapi.IndexedLambda;

public final class SearchTopBarLambda implements Function2 {
    public static final SearchTopBarLambda instance = new SearchTopBarLambda();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1519676346, changed, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ComposableSingletons$JobSearchTopBarKt.lambda$-1519676346.<anonymous> (JobSearchTopBar.kt:205)");
            }
            Modifier.Companion companion = Modifier.Companion;
            UiText.DynamicString title = new UiText.DynamicString("Search something");
            UiText.DynamicString hint = new UiText.DynamicString(StringResources_androidKt.stringResource(R.string.homepage_tab_workSearch, composer, 0));
            // Opens the replace group that holds the three remembered callbacks; it is closed by
            // endReplaceGroup only after the third one, so the start and end calls must stay
            // paired.
            composer.startReplaceGroup(1849434622);
            Object rememberedBackClick = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // A slot still holding the composer's empty marker means first composition, so the
            // IndexedLambda is built with index 12 and written back; later passes reuse the stored
            // object.
            if (rememberedBackClick == composerCompanion.getEmpty()) {
                rememberedBackClick = new IndexedLambda(12);
                composer.updateRememberedValue(rememberedBackClick);
            }
            Function0 onBackClick = (Function0) rememberedBackClick;
            Object rememberedSearchClick = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            // Same empty-marker test as the back callback, giving index 13 on first composition
            // and index 14 for the filter callback below.
            if (rememberedSearchClick == composerCompanion.getEmpty()) {
                rememberedSearchClick = new IndexedLambda(13);
                composer.updateRememberedValue(rememberedSearchClick);
            }
            Function0 onSearchClick = (Function0) rememberedSearchClick;
            Object rememberedFilterClick = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedFilterClick == composerCompanion.getEmpty()) {
                rememberedFilterClick = new IndexedLambda(14);
                composer.updateRememberedValue(rememberedFilterClick);
            }
            Function0 onFilterClick = (Function0) rememberedFilterClick;
            composer.endReplaceGroup();
            JobSearchTopBarKt.JobSearchTopBar(companion, title, hint, onBackClick, onSearchClick, 5, onFilterClick, false, null, null, composer, 1797126, 896);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
