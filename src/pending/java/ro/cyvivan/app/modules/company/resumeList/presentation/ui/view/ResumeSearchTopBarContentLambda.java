/*
 * Composes a ResumeSearchTopBar from literal inputs: a plain search hint, a title read from string
 * resources, and a two-item stats list. Three ProviderFunction objects and one ResumeKeyFunction
 * are kept in composition slots, so the top bar receives the same instances on every
 * recomposition. The body performs the usual skip check before any work and wraps the call in
 * trace events when tracing is active.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.util.UiText;
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem;
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction;

public final class ResumeSearchTopBarContentLambda implements Function2 {
    public static final ResumeSearchTopBarContentLambda INSTANCE = new ResumeSearchTopBarContentLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A changed mask of 6 gives 6 & 3 = 2, so the whole bar is skipped while the composer is
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1132437508, intValue, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ComposableSingletons$ResumeSearchTopBarKt.lambda$1132437508.<anonymous> (ResumeSearchTopBar.kt:233)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            UiText.DynamicString dynamicString = new UiText.DynamicString("Search something");
            // Unlike the hint, this title is resolved from resources on each run and then wrapped
            // as a DynamicString.
            UiText.DynamicString dynamicString2 = new UiText.DynamicString(StringResources_androidKt.stringResource(R.string.homepage_tab_workSearch, composer, 0));
            // Two JobApplicationStatsItem literals, labeled All and New, are rebuilt on every run
            // because the list is not remembered.
            List listOf = CollectionsKt.listOf(new JobApplicationStatsItem[]{new JobApplicationStatsItem(0, 111, "All", null, false, false, 56, null), new JobApplicationStatsItem(1, 222, "New", null, false, false, 56, null)});
            // Each of the four slots below is checked against the Empty marker and filled only
            // once. All four sit inside one replace group, which endReplaceGroup closes before the
            // top bar call.
            composer.startReplaceGroup(1849434622);
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion_2;
            if (rememberedValue == companion2.getEmpty()) {
                rememberedValue = new ProviderFunction(22);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedValue2 == companion2.getEmpty()) {
                rememberedValue2 = new ProviderFunction(23);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            Object rememberedValue3 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedValue3 == companion2.getEmpty()) {
                rememberedValue3 = new ProviderFunction(24);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            Object rememberedValue4 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedValue4 == companion2.getEmpty()) {
                // The fourth slot holds a ResumeKeyFunction, which is cast to Function2 at the
                // call; the first three slots are cast to Function0.
                rememberedValue4 = new ResumeKeyFunction(0);
                composer.updateRememberedValue(rememberedValue4);
            }
            composer.endReplaceGroup();
            // The remaining integers, the false and the null are passed as literals, so nothing
            // from this lambda reaches the bar beyond the values built above.
            ResumeSearchTopBarKt.ResumeSearchTopBar(companion, dynamicString, dynamicString2, function0, function02, 5, function03, listOf, 0, (Function2) rememberedValue4, false, null, composer, 907766790, 0, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
