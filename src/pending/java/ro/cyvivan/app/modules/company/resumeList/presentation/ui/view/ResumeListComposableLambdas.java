/*
 * Holds two ComposableLambda singletons, built once at class load, that wrap resume-list header
 * content for reuse across compositions.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ResumeListComposableLambdas {
    // The button content is an object, not a function: the lambda calls its compiled RowScope operator.
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-618846718, false,
            (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                // Forwards the scope, composer and changed mask unchanged and returns Unit, as
                // Function3 requires.
                ResumeListHeaderButtonContent.INSTANCE.invoke(scope, composer, changed);
                return Unit.INSTANCE;
            });

    /**
     * Wraps the shared folderTitleContent instance under key 1598769210, the same key that body
     * passes to traceEventStart. The lambda is created untracked.
     */
    public static final ComposableLambda folderTitleLambda = ComposableLambdaKt.composableLambdaInstance(1598769210, false, ResumeListComposableLambda.folderTitleContent);
}
