/*
 * Holds the composable lambdas for the interview screens as static constants, so each is built
 * once when the class loads and then shared. Every field pairs a key with a body. The icon bodies
 * come from singleton instances. The two button bodies pass their RowScope on to content
 * functions. The last two reuse InterviewScreenLambdas instances, whose variant selects what they
 * draw.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Shared composable lambdas built once at class load. Each key must equal the trace key inside the
 * body it wraps, for example -1265018985 for AudioVideocamIcon.
 */
public abstract class InterviewComposableSingletons {
    public static final ComposableLambda audioVideocamIconLambda = ComposableLambdaKt.composableLambdaInstance(-1265018985, false, AudioVideocamIcon.INSTANCE);
    public static final ComposableLambda audioEditIconLambda = ComposableLambdaKt.composableLambdaInstance(872461184, false, AudioEditIcon.INSTANCE);
    /**
     * The lambda passes the RowScope and composer through. changed & 14 (binary 1110) keeps bits 1
     * to 3 of the flags and clears bit 0 and every bit above 3.
     */
    public static final ComposableLambda audioStartButtonLambda = ComposableLambdaKt.composableLambdaInstance(389209272, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        AudioStartButtonContentKt.AudioStartButtonContent(scope, composer, changed & 14);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda audioExitButtonLambda = ComposableLambdaKt.composableLambdaInstance(59817549, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        AudioExitButtonContentKt.AudioExitButtonContent(scope, composer, changed & 14);
        return Unit.INSTANCE;
    });
    /**
     * Key -2104256766 equals the trace key in variant 0 of InterviewScreenLambdas, and 312116028
     * on the next field equals the one in variant 1.
     */
    public static final ComposableLambda audioHowItWorksConnectLambda = ComposableLambdaKt.composableLambdaInstance(-2104256766, false, InterviewScreenLambdas.howItWorksConnectLambda);
    public static final ComposableLambda audioScreenPreviewLambda = ComposableLambdaKt.composableLambdaInstance(312116028, false, InterviewScreenLambdas.audioInputLambda);
}
