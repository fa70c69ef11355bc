/*
 * Renders the interview options as a modal bottom sheet in Compose. Unless Compose can skip it,
 * each invocation reads the custom surface color and remembers a sheet state. It then shows the
 * sheet with the dismiss callback and a content lambda that receives the context, the selected
 * option state and both callbacks. When the call is skipped, nothing new is composed and the
 * earlier output is reused.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view;

import android.content.Context;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.components.compose.theme.ColorsPaletteKt;

public final class InterviewOptionsBottomSheetLambda implements Function2 {
    public final Context context;
    public final Function0 onDismiss;
    public final Function1 onOptionSelected;
    /**
     * Selection state held outside this lambda and handed unchanged to the sheet content.
     */
    public final MutableIntState selectedOption;

    public InterviewOptionsBottomSheetLambda(Context context, MutableIntState mutableIntState, Function0 function0, Function1 function1) {
        this.onDismiss = function0;
        this.onOptionSelected = function1;
        this.context = context;
        this.selectedOption = mutableIntState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the body is
        // bypassed through skipToGroupEnd; in every other case it runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1229573680, changed, -1, "ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view.JobApplyInterviewOptionsBottomSheet.<anonymous> (JobApplyInterviewOptionsBottomSheet.kt:68)");
            }
            // The surface color comes from the app's custom palette for the current MaterialTheme
            // and is re-read on every run of the body.
            long surface_0d7_KjU = ColorsPaletteKt.getCustomColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getSurface_0d7_KjU();
            // true sets skipPartiallyExpanded, so the sheet opens fully expanded; the default mask
            // 2 lets confirmValueChange, passed as null, take its default.
            SheetState sheetStateRememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2);
            Context context = this.context;
            MutableIntState mutableIntState = this.selectedOption;
            Function0 function0 = this.onDismiss;
            Function1 function1 = this.onOptionSelected;
            // The content lambda is remembered under key -1627891310 with tracking on, so it is
            // reused across recompositions; the sheet gets onDismiss as its dismiss callback, the
            // remembered state and the surface color read above.
            ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(function0, null, sheetStateRememberModalBottomSheetState, 0.0f, false, null, surface_0d7_KjU, 0L, 0.0f, 0L, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1627891310, true, new InterviewOptionsSheetContent(context, mutableIntState, function0, function1), composer, 54), composer, 0, 3072, 8122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
