/*
 * Two Compose content lambdas for a resume-list screen, picked by mode, each taking a Composer and
 * a changed-flags number and returning Unit. The default mode draws BaseScreen with the activity's
 * loading state, title and a remembered back callback. It passes a remembered mode-0 instance as
 * the screen content, which in turn draws the activity's Content. So the activity is read anew on
 * every recomposition, and only the callback and the content lambda are kept across them.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.modules.common.compose.BaseScreenKt;

public final class BaseResumeListComposeLambda implements Function2 {
    public final int mode;
    public final BaseResumeListActivity activity;
    public BaseResumeListComposeLambda(final BaseResumeListActivity baseResumeListActivity, final int mode) {
        this.mode = mode;
        this.activity = baseResumeListActivity;
    }
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.mode) {
            case 0: {
                final Composer p2 = (Composer)p0;
                final int changed = ((Number)p1).intValue();
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // group is skipped. For example, changed 6 (binary 110) gives 2 and may skip,
                // while changed 1 gives 1 and always runs.
                if ((changed & 0x3) == 0x2 && p2.getSkipping()) {
                    p2.skipToGroupEnd();
                }
                else {
                    // Trace start and end calls come in pairs and run only while a composition
                    // trace is active; this key matches the one given to rememberComposableLambda
                    // below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(595022450, changed, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.BaseResumeListActivity.onCreate.<anonymous>.<anonymous> (BaseResumeListActivity.kt:186)");
                    }
                    this.activity.Content(p2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer p2 = (Composer)p0;
                final int changed = ((Number)p1).intValue();
                // Same skip test as mode 0: the body runs unless the low two bits are 2 and
                // skipping is allowed.
                if ((changed & 0x3) == 0x2 && p2.getSkipping()) {
                    p2.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1584400290, changed, -1, "ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.BaseResumeListActivity.onCreate.<anonymous> (BaseResumeListActivity.kt:178)");
                    }
                    final BaseResumeListActivity activity = this.activity;
                    // Loading and title are read on each recomposition, so BaseScreen shows the
                    // activity's values as they are when it recomposes.
                    final boolean loading = activity.isLoading();
                    final String title = activity.getScreenTitle();
                    // The back callback is kept in a replace group and rebuilt only when the
                    // activity instance changes or nothing is stored yet. Recompositions therefore
                    // reuse one ResumeFilterHelperFactory in back-action mode.
                    p2.startReplaceGroup(5004770);
                    final boolean changedInstance = p2.changedInstance(activity);
                    Object remembered = p2.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ResumeFilterHelperFactory(activity, 1);
                        p2.updateRememberedValue(remembered);
                    }
                    final Function0 onBack = (Function0)remembered;
                    p2.endReplaceGroup();
                    // The content lambda is remembered under key 595022450 with tracking on,
                    // matching the trace key in mode 0, so the same content group is reused across
                    // recompositions.
                    BaseScreenKt.BaseScreen(loading, true, title, onBack, null, null,
                            ComposableLambdaKt.rememberComposableLambda(595022450, true, new BaseResumeListComposeLambda(activity, 0), p2, 54),
                            p2, 1572864, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
