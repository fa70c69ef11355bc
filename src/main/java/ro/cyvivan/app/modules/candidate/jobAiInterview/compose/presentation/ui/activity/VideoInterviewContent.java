/*
 * Supplies the composable content of JobVideoInterviewActivity as a function of a Composer and
 * change flags, and the variant picks the layer it draws. Any non-zero variant is the outer layer:
 * it collects the view model's state flow, starts two once-only coroutine effects, and wraps the
 * screen in AppTheme through a remembered lambda that is a variant 0 instance over the same
 * activity. Variant 0 is the inner layer: it builds two callbacks from the activity, keeps them
 * across recompositions, and passes them to JobVideoInterviewScreen. Both layers return Unit.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.livekit.android.audio.ViewModelSuspendLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.theme.ThemeKt;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobVideoInterviewScreenKt;

public final class VideoInterviewContent implements Function2 {
    /**
     * 0 selects the inner screen layer and every other value selects the outer host layer; the
     * outer layer always creates its inner layer with 0.
     */
    public final int variant;
    public final JobVideoInterviewActivity activity;

    public VideoInterviewContent(JobVideoInterviewActivity jobVideoInterviewActivity, int variant) {
        this.variant = variant;
        this.activity = jobVideoInterviewActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The low two bits equal 2 when no input has changed; if the composer also allows
                // skipping, the previous output is kept and nothing below runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are emitted only while a trace is active, and they must
                    // stay paired around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1728283447, changed, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity.onCreate.<anonymous>.<anonymous> (JobVideoInterviewActivity.kt:64)");
                    }
                    JobVideoInterviewActivity jobVideoInterviewActivity = this.activity;
                    // Each remembered callback lives in its own replace group. The start and end
                    // calls must pair, and the group order must stay fixed because remembered
                    // values are read back by slot position.
                    composer.startReplaceGroup(5004770);
                    boolean changedInstance = composer.changedInstance(jobVideoInterviewActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // A new callback is built only on first composition or when a different
                    // activity instance arrives; otherwise the stored one is reused, so the screen
                    // receives the same object across recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new com.stripe.android.shoppay.ValueCallbackLambdas(jobVideoInterviewActivity, 29);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onAction = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(5004770);
                    boolean changedInstance2 = composer.changedInstance(jobVideoInterviewActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new com.stripe.hcaptcha.webview.ScreenActionLambdas(jobVideoInterviewActivity, 16);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onBack = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    // onAction is a one-argument callback and onBack a no-argument one, and both
                    // are tied to this activity.
                    JobVideoInterviewScreenKt.JobVideoInterviewScreen(null, onAction, onBack, composer, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer hostComposer = (Composer) composerArg;
                int hostChanged = ((Number) changedArg).intValue();
                if ((hostChanged & 3) == 2 && hostComposer.getSkipping()) {
                    hostComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(887620973, hostChanged, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity.onCreate.<anonymous> (JobVideoInterviewActivity.kt:36)");
                    }
                    JobVideoInterviewActivity jobVideoInterviewActivity2 = this.activity;
                    // Subscribes to the view model's state flow while this content is composed;
                    // the returned State is not read here.
                    SnapshotStateKt.collectAsState(jobVideoInterviewActivity2.viewModel.getValue().state, null, hostComposer, 0, 1);
                    Unit unit = Unit.INSTANCE;
                    hostComposer.startReplaceGroup(1849434622);
                    Object rememberedValue3 = hostComposer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The only condition is the empty-slot check, so this lambda is built once and
                    // reused on every later recomposition.
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = new NoOpSuspendLambda(2, null);
                        hostComposer.updateRememberedValue(rememberedValue3);
                    }
                    Function2 noOpEffect = (Function2) rememberedValue3;
                    hostComposer.endReplaceGroup();
                    // The key is Unit, which never changes, so the effect's coroutine starts once
                    // when this content enters composition. Recomposition does not restart it, and
                    // it is cancelled when the content leaves.
                    EffectsKt.LaunchedEffect(unit, noOpEffect, hostComposer, 6);
                    hostComposer.startReplaceGroup(5004770);
                    boolean changedInstance3 = hostComposer.changedInstance(jobVideoInterviewActivity2);
                    Object rememberedValue4 = hostComposer.rememberedValue();
                    // The lambda is rebuilt when the activity instance changes, but the effect key
                    // stays Unit, so a rebuilt lambda does not restart the effect that is already
                    // running.
                    if (changedInstance3 || rememberedValue4 == companion.getEmpty()) {
                        rememberedValue4 = new ViewModelSuspendLambdas(jobVideoInterviewActivity2, null, 9);
                        hostComposer.updateRememberedValue(rememberedValue4);
                    }
                    Function2 collectEffects = (Function2) rememberedValue4;
                    hostComposer.endReplaceGroup();
                    EffectsKt.LaunchedEffect(unit, collectEffects, hostComposer, 6);
                    // The inner content is kept as a remembered composable lambda, so the theme
                    // receives a stable function across recompositions.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1728283447, true, new VideoInterviewContent(jobVideoInterviewActivity2, 0), hostComposer, 54), hostComposer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
