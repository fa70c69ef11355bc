/*
 * Renders a sample of the interview options sheet as a singleton composable body. It remembers
 * three callbacks inside one replaceable group, creating each only when its composer slot is
 * empty. It then passes them to the sheet composable, so recompositions reuse the same callback
 * objects instead of allocating new ones.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.openapi.DispatchingSupplier;

public final class InterviewOptionsPreviewLambda implements Function2 {
    /**
     * Shared instance that captures nothing, which lets ComposableSingletons wrap it once.
     */
    public static final InterviewOptionsPreviewLambda INSTANCE = new InterviewOptionsPreviewLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(561528501, changed, -1, "ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view.ComposableSingletons$JobApplyInterviewOptionsBottomSheetKt.lambda$561528501.<anonymous> (JobApplyInterviewOptionsBottomSheet.kt:214)");
            }
            composer.startReplaceGroup(1849434622);
            Object rememberedFirst = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // An empty slot means first composition, so the callback is created and stored; later
            // passes read the stored one back.
            if (rememberedFirst == companion.getEmpty()) {
                rememberedFirst = new DispatchingSupplier(9);
                composer.updateRememberedValue(rememberedFirst);
            }
            Function0 function0 = (Function0) rememberedFirst;
            Object rememberedSecond = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedSecond == companion.getEmpty()) {
                rememberedSecond = new okio.internal.ScreenLambdas(10);
                composer.updateRememberedValue(rememberedSecond);
            }
            Function1 function1 = (Function1) rememberedSecond;
            Object rememberedThird = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedThird == companion.getEmpty()) {
                rememberedThird = new DispatchingSupplier(10);
                composer.updateRememberedValue(rememberedThird);
            }
            // startReplaceGroup and endReplaceGroup must pair up, because an unbalanced group
            // corrupts the composer's slot table.
            composer.endReplaceGroup();
            // The callbacks go in remembered order, a Function0, a Function1 and a Function0, and
            // 438 is the changed mask for those arguments.
            com.facebook.appevents.ml.InterviewSheetAndCssColor.InterviewOptionsSheet(function0, function1, (Function0) rememberedThird, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
