/*
 * Renders a preview of MyJobsSearchTopBar with sample values. It passes one DynamicString from a
 * literal and one built from a string resource, three remembered callbacks, a count of 5, and null
 * for both the label and the value-change handler.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.util.UiText;
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction;

public final class SearchTopBarPreviewLambda implements Function2 {
    public static final SearchTopBarPreviewLambda INSTANCE = new SearchTopBarPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the low two bits of the flags equal 2 and the composer may skip.
        // For example, flags 2 while skipping ends at skipToGroupEnd.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2047979183, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$MyJobsSearchTopBarKt.lambda$-2047979183.<anonymous> (MyJobsSearchTopBar.kt:224)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            UiText.DynamicString dynamicString = new UiText.DynamicString("Search something");
            // The resource string is resolved during composition, through the current
            // configuration.
            UiText.DynamicString dynamicString2 = new UiText.DynamicString(StringResources_androidKt.stringResource(R.string.homepage_tab_workSearch, composer, 0));
            composer.startReplaceGroup(1849434622);
            // Each callback sits in its own replace group under the same key. The composer tells
            // these groups apart by their position, so the three blocks must keep their order.
            Object valueOf = composer.rememberedValue();

            Composer.Companion companion2 = Composer.Companion_2;
            // On the first pass rememberedValue returns the Empty sentinel, so the
            // ProviderFunction is created and stored. Later passes get the stored instance back.
            if (valueOf == companion2.getEmpty()) {
                valueOf = new ProviderFunction(17);
                composer.updateRememberedValue(valueOf);
            }
            Function0<Unit> function0 = (Function0<Unit>) valueOf;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849434622);
            Object valueOf2 = composer.rememberedValue();

            if (valueOf2 == companion2.getEmpty()) {
                valueOf2 = new ProviderFunction(18);
                composer.updateRememberedValue(valueOf2);
            }
            Function0<Unit> function02 = (Function0<Unit>) valueOf2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1849434622);
            Object valueOf3 = composer.rememberedValue();

            if (valueOf3 == companion2.getEmpty()) {
                valueOf3 = new ProviderFunction(19);
                composer.updateRememberedValue(valueOf3);
            }
            composer.endReplaceGroup();
            // The arguments follow the same slot order that SearchTopBarContent uses: modifier,
            // two texts, two callbacks, count 5, the third callback, then null label and null
            // onValueChange.
            MyJobsSearchTopBarKt.MyJobsSearchTopBar(companion, dynamicString, dynamicString2, function0, function02, 5, (Function0<Unit>) valueOf3, null, null, composer, 1797126, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
