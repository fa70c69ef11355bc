/*
 * Renders a preview of the company job card. On each pass that is not skipped, it builds a fixed
 * sample MyJobCard, fetches or creates one remembered callback, and hands both, with the empty
 * Modifier, to companyJobCard.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.MyJobCard;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.ScreenFunction;

public final class CompanyJobCardPreviewLambda implements Function2 {
    public static final CompanyJobCardPreviewLambda INSTANCE = new CompanyJobCardPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(767089057, ((Number) obj2).intValue(), -1, "ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ComposableSingletons$CompanyJobCardKt.lambda$767089057.<anonymous> (CompanyJobCard.kt:559)");
            }
            // The sample card is rebuilt on every run rather than remembered. Only the callback
            // below is kept across passes.
            MyJobCard myJobCard = new MyJobCard(1, "Software Engineer", null, null, "Bucuresti, Brasov etc", null, 0, 0, 0, 0, 0, 0, 0, false, null, "Google", "1500 - 2000", null, null, "active", 425964, null);
            Modifier.Companion companion = Modifier.Companion_2;
            composer.startReplaceGroup(1849434622);
            // rememberedValue returns the Empty sentinel on the first pass, so the ScreenFunction
            // is created once and stored. Later passes reuse the same instance, which keeps the
            // argument given to companyJobCard the same object.
            Object valueOf = composer.rememberedValue();

            Composer.Companion companion2 = Composer.Companion_2;
            if (valueOf == companion2.getEmpty()) {
                valueOf = new ScreenFunction(4);
                composer.updateRememberedValue(valueOf);
            }
            // endReplaceGroup must stay paired with the startReplaceGroup above, before
            // companyJobCard adds its own groups.
            composer.endReplaceGroup();
            CompanyJobCardKt.companyJobCard(companion, myJobCard, (Function1) valueOf, composer, 390);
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
