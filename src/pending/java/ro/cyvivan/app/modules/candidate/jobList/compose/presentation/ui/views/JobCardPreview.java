/*
 * Composable body that renders one JobCard filled with fixed sample data. Unless the change flags
 * and the composer allow skipping, it builds a JobData with four locations, a rating, salary text
 * and an active status. It then fetches or creates two remembered callbacks inside one replace
 * group and passes them with the data to JobCardViews.JobCard. A trace event brackets this work
 * only while tracing is active.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.entity.JobData;
import ro.cyvivan.app.entity.JobLocation;
import ro.cyvivan.app.entity.openapi.DispatchingSupplier;

public final class JobCardPreview implements Function2 {
    public static final JobCardPreview INSTANCE = new JobCardPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        // Rendering runs unless the low two bits of i equal 2, meaning no changed inputs, and the
        // composer is also skipping; in that case the else branch skips the group.
        if (((i & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-515771189, i, -1, "ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.ComposableSingletons$JobCardKt.lambda$-515771189.<anonymous> (JobCard.kt:501)");
            }
            // Four sample locations; only the first constructor argument differs between them.
            ArrayList<JobLocation> arrayList = CollectionsKt.arrayListOf(new JobLocation("Mountain View", null, null, 6, null), new JobLocation("New York", null, null, 6, null), new JobLocation("Bucuresti", null, null, 6, null), new JobLocation("Targu Mures", null, null, 6, null));
            JobData jobData = new JobData(1, null, "Software Engineer", Double.valueOf(3.5d), arrayList, "Google", "https://images.example/employer_logo/sample.png", "$100,000 - $150,000", "$120,000 - $140,000(estimated)", 0, "", null, true, false, false, true, null, null, false, null, false, false, null, null, null, "active", 33507330, null);
            // Both callbacks are remembered so they survive recomposition
            composer.startReplaceGroup(1849434622);
            // On first composition rememberedValue returns the Empty sentinel, so the action is
            // created and stored once. Later recompositions reuse it.
            Object rememberedAction = composer.rememberedValue();
            if (rememberedAction == Composer.Companion.getEmpty()) {
                rememberedAction = new DispatchingSupplier(18);
                composer.updateRememberedValue(rememberedAction);
            }
            Function0 action = (Function0) rememberedAction;
            // The second slot comes from a helper given the composer and the same group key. As
            // with the first slot, an Empty result means a new value is created and stored.
            Object rememberedCallback = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
            if (rememberedCallback == Composer.Companion.getEmpty()) {
                rememberedCallback = new okio.internal.ScreenLambdas(19);
                composer.updateRememberedValue(rememberedCallback);
            }
            Function1 callback = (Function1) rememberedCallback;
            // Closes the group opened by startReplaceGroup; starts and ends must pair up for the
            // composer's group bookkeeping.
            composer.endReplaceGroup();
            JobCardViews.JobCard(Modifier.Companion, jobData, 0, true, false, action, callback, composer, 1797510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
