/*
 * Holds the text interview screen's composable bodies as static singletons. Each is wrapped once
 * as a ComposableLambda under its own fixed key, so the same instance is reused every time it is
 * read. Four fields wrap existing function objects directly. One adapts a lazy-list item call.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class JobTextInterviewComposables {
    public static final ComposableLambda videocamIconLambda = ComposableLambdaKt.composableLambdaInstance(2139628582, false, TextVideocamIcon.instance);
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(2019676317, false, TextMicIcon.INSTANCE);
    /**
     * Forwards the lazy item scope and keeps only bits 1 to 3 of the change mask before passing it
     * on. For example, a mask of 31 becomes 31 & 14 = 14.
     */
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(-1062385913, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        TextInterviewSpacerItemKt.TextInterviewSpacerItem(scope, composer, changed & 14);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda saveTextLambda = ComposableLambdaKt.composableLambdaInstance(787968538, false, JobTextInterviewSaveText.instance);
    public static final ComposableLambda stopIconLambda = ComposableLambdaKt.composableLambdaInstance(-224223316, false, InterviewScreenLambdas.textScreenLambda);
}
