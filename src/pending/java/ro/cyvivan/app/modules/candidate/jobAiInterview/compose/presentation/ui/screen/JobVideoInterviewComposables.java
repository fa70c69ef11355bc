/*
 * Holds the video interview screen's composable bodies as static singletons, each registered once
 * as a ComposableLambda under a fixed key. Three fields wrap existing function objects directly.
 * The stop icon entry is a lambda that delegates to the mic banner body.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class JobVideoInterviewComposables {
    public static final ComposableLambda micIconLambda = ComposableLambdaKt.composableLambdaInstance(2051087606, false, JobVideoInterviewMicIcon.instance);
    public static final ComposableLambda editIconLambda = ComposableLambdaKt.composableLambdaInstance(693425389, false, JobVideoInterviewEditIcon.instance);
    /**
     * The composer and change mask are passed on unchanged. This differs from the text screen's
     * item adapter, which masks the value first.
     */
    public static final ComposableLambda stopIconLambda = ComposableLambdaKt.composableLambdaInstance(333968636, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        MicBannerComposable.INSTANCE.invoke(composer, changed);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda speakerLambda = ComposableLambdaKt.composableLambdaInstance(1989131676, false, InterviewScreenLambdas.videoScreenLambda);
}
