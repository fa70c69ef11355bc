/*
 * Draws the job interview screens and the first how-it-works step through one Function2 that takes
 * a Composer and int change flags and switches on the variant set at construction. Each branch
 * either skips to the group end or draws its content between optional trace events. The screen
 * branches build a fresh UI state, remember their callbacks inside one replace group, and then
 * pass both to the audio, text or video screen. InterviewComposableSingletons wraps the first two
 * static instances in keyed composable lambdas.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.entity.openapi.DispatchingSupplier;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState;

/**
 * One class for four composable bodies, chosen by variant; the static instances fix the variants 0
 * to 3, and any value above 2 takes the video branch.
 */
public final class InterviewScreenLambdas implements Function2 {
    public static final InterviewScreenLambdas howItWorksConnectLambda = new InterviewScreenLambdas(0);
    public static final InterviewScreenLambdas audioInputLambda = new InterviewScreenLambdas(1);
    public static final InterviewScreenLambdas textScreenLambda = new InterviewScreenLambdas(2);
    public static final InterviewScreenLambdas videoScreenLambda = new InterviewScreenLambdas(3);
    /**
     * Picks the branch that invoke runs; it is fixed at construction and read on every call.
     */
    public final int variant;

    /**
     * Accepts any int. Besides values above 2, negative values also fall to the default video
     * branch, since the switch matches only 0, 1 and 2.
     */
    public InterviewScreenLambdas(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the change flags report nothing forced and the composer may skip, the
                // earlier output is reused.
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Trace events are sent only while a trace is in progress, and traceEventEnd
                    // is guarded by the same check so that it pairs with the start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2104256766, intValue, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobAudioInterviewScreenKt.lambda$-2104256766.<anonymous> (JobAudioInterviewScreen.kt:314)");
                    }
                    // Draws step 1 with the connect title and description strings. The composer is
                    // passed third, between the two resource ids.
                    JobAudioInterviewScreenKt.HowItWorksStep(1, R.string.audio_interview_how_it_works_connect, composer2, R.string.audio_interview_how_it_works_connect_description, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Mask 3 keeps bits 0 and 1, and equality with 2 needs bit 1 set and bit 0 clear.
                // For example, flags 6 give 2 and may skip, while flags 7 give 3 and always draw.
                if ((intValue2 & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(312116028, intValue2, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobAudioInterviewScreenKt.lambda$312116028.<anonymous> (JobAudioInterviewScreen.kt:326)");
                    }
                    JobAudioInterviewUiState jobAudioInterviewUiState = new JobAudioInterviewUiState(13);
                    // The replace group keyed 1849434622 holds the remembered slots.
                    // endReplaceGroup closes it before the screen is called, so the screen's own
                    // groups do not nest inside it.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    // Captures nothing, so it is created once per composition slot and then
                    // reused.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new okio.internal.ScreenLambdas(7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The callback goes in as the third argument. Flags 384 equal 3 << 7, setting
                    // bits 7 and 8, which in Compose's layout of three bits per parameter starting
                    // at bit 1 is that third parameter's slot.
                    Function1 function1 = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // The mask 9 sets bits 0 and 3, so the first and fourth parameters take their
                    // defaults, matching the two nulls.
                    JobAudioInterviewScreenKt.JobAudioInterviewScreen(null, jobAudioInterviewUiState, function1, null, composer, 384, 9);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-224223316, intValue3, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobTextInterviewScreenKt.lambda$-224223316.<anonymous> (JobTextInterviewScreen.kt:199)");
                    }
                    JobTextInterviewUiState jobTextInterviewUiState = new JobTextInterviewUiState();
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue2 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // Both callbacks capture nothing, so each is created once and reused on later
                    // recompositions.
                    if (rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new okio.internal.ScreenLambdas(8);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function12 = (Function1) rememberedValue2;
                    // A second remembered slot in the same group is checked against Empty the same
                    // way. Slots are read by position on each pass, so these two reads must keep
                    // their order.
                    Object rememberedValue3 = com.google.i18n.phonenumbers.a.f(composer, 1849434622);
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = new DispatchingSupplier(4);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function0 = (Function0) rememberedValue3;
                    composer.endReplaceGroup();
                    // 3456 is 384 + 3072, that is 3 << 7 plus 3 << 10, marking the slots of the
                    // third and fourth parameters, the two remembered callbacks. This call passes
                    // no default mask.
                    JobTextInterviewScreenKt.JobTextInterviewScreen(null, jobTextInterviewUiState, function12, function0, composer, 3456);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1989131676, intValue4, -1, "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.ComposableSingletons$JobVideoInterviewScreenKt.lambda$1989131676.<anonymous> (JobVideoInterviewScreen.kt:149)");
                    }
                    // The callback captures nothing, so it is created once and reused.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new okio.internal.ScreenLambdas(9);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    Function1 function13 = (Function1) rememberedValue4;
                    composer.endReplaceGroup();
                    // The mask 5 sets bits 0 and 2, so the first and third parameters take their
                    // defaults, matching the two nulls.
                    JobVideoInterviewScreenKt.JobVideoInterviewScreen(null, function13, null, composer, 48, 5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
